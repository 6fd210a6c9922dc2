/*
 * Lists RedPackageNote.DataBean entries in a RecyclerView, with no click handling; each row shows
 * remark, time and money text. onCreateViewHolder inflates item_rp_note, and ButterKnife fills the
 * holder. onBindViewHolder copies the entry at the bound position into the three views. The list
 * comes from the caller by reference.
 */
package hxzc.com.planetplan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.entry.RedPackageNote;

import java.util.List;

public class RPNoteAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindRPNote((RPViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createRPViewHolder(viewGroup, viewType);
    }

    private Context context;
    private List<RedPackageNote.DataBean> noteList;

    public RPNoteAdapter(Context context, List<RedPackageNote.DataBean> noteList) {
        this.context = context;
        this.noteList = noteList;

    }



    public class RPViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_remark)
        TextView mItemRemark;
        @BindView(R.id.item_time)
        TextView mItemTime;
        @BindView(R.id.item_goldcoin_money)
        TextView mItemGoldcoinMoney;

        public RPViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RPViewHolder createRPViewHolder(ViewGroup viewGroup, int viewType) {

        // The parent is passed for layout parameters only; attachToRoot false leaves adding the
        // row to RecyclerView.
        return new RPViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rp_note, viewGroup, false));
    }

    public void bindRPNote(RPViewHolder noteViewHolder, final int pos) {
        noteViewHolder.mItemRemark.setText(noteList.get(pos).getRemark());
        noteViewHolder.mItemTime.setText(noteList.get(pos).getAddtime());
        // Appending an empty string makes the value a String. The call therefore never reaches the
        // setText(int) overload, which reads its argument as a resource id.
        noteViewHolder.mItemGoldcoinMoney.setText(noteList.get(pos).getMoney() + "");

    }


    @Override
    public int getItemCount() {
        return noteList.size();
    }
}
