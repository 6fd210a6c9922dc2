/*
 * Lists RechargeNote.DataBean records in a RecyclerView; each row shows a type icon, type text,
 * pay time, order number and amount. onCreateViewHolder inflates item_recharge_cs_note, and
 * ButterKnife fills the holder. onBindViewHolder picks the icon from the trade type and formats
 * the remaining fields. There is no click handling, and the list is used by reference from the
 * constructor.
 */
package hxzc.com.planetplan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.entry.RechargeNote;

import java.util.List;

public class RechargeScNoteAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindNote((NoteViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createNoteViewHolder(viewGroup, viewType);
    }

    private Context context;
    private List<RechargeNote.DataBean> noteList;

    public RechargeScNoteAdapter(Context context, List<RechargeNote.DataBean> noteList) {
        this.context = context;
        this.noteList = noteList;

    }


    public class NoteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recharge_note_type)
        ImageView mItemRechargeNoteType;
        @BindView(R.id.recharge_type_name)
        TextView mRechargeTypeName;
        @BindView(R.id.rechargeTime)
        TextView mRechargeTime;
        @BindView(R.id.rechargeCode)
        TextView mRechargeCode;
        @BindView(R.id.rechargeMoeny)
        TextView mRechargeMoeny;

        public NoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public NoteViewHolder createNoteViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflating against the parent without attaching gives the row its layout parameters and
        // leaves adding it to RecyclerView.
        return new NoteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_cs_note, viewGroup, false));
    }

    public void bindNote(NoteViewHolder noteViewHolder, final int pos) {
        // Only a trade type of 1 selects icon_wx_pay; any other value selects icon_zhb. Both
        // branches set a drawable, so a recycled row never keeps the previous record's icon. The
        // drawable is set as the background rather than the image content.
        if (noteList.get(pos).getOut_trade_type() == 1) {
            noteViewHolder.mItemRechargeNoteType.setBackgroundResource(R.drawable.icon_wx_pay);
        } else {
            noteViewHolder.mItemRechargeNoteType.setBackgroundResource(R.drawable.icon_zhb);

        }
        noteViewHolder.mRechargeTypeName.setText(noteList.get(pos).getOut_trade_type_remark());
        noteViewHolder.mRechargeTime.setText(noteList.get(pos).getPaytime());
        // The order number follows a fixed label prefix.
        noteViewHolder.mRechargeCode.setText("交易号：" + noteList.get(pos).getOrder_sn());
        // The amount gets a leading plus sign, so a money value of 30 reads +30.
        noteViewHolder.mRechargeMoeny.setText("+" + noteList.get(pos).getMoney());
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }
}
