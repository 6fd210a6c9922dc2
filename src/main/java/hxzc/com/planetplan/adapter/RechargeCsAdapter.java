/*
 * Shows recharge amounts in a RecyclerView as a single-choice list and reports the tapped row to a
 * listener. Selection is kept in two places: selectedMap, keyed by position, sets the selected
 * state of each row's views, and each RechargeMoney carries its own selected flag. A tap updates
 * both, redraws every row and then calls the listener.
 */
package hxzc.com.planetplan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.entry.RechargeMoney;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeCsAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindRechargeCs((RechargeCsViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createRechargeCsViewHolder(viewGroup, viewType);
    }

    private Context context;
    private List<RechargeMoney> rechargeMoneyList;

    /**
     * Owned by the caller and changed in place. It must hold an entry for every position, because
     * each Boolean is unboxed when passed to setSelected.
     */
    private HashMap<Integer, Boolean> selectedMap;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public RechargeCsAdapter(Context context, List<RechargeMoney> rechargeMoneyList, HashMap<Integer, Boolean> selectedMap) {
        this.context = context;
        this.rechargeMoneyList = rechargeMoneyList;
        this.selectedMap = selectedMap;
    }

    public class RechargeCsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recharge_txt)
        TextView mItemRechargeTxt;
        @BindView(R.id.item_recharge_linear)
        LinearLayout mItemRechargeLinear;

        public RechargeCsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RechargeCsViewHolder createRechargeCsViewHolder(ViewGroup viewGroup, int viewType) {
        return new RechargeCsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_cs, viewGroup, false));
    }

    public void bindRechargeCs(RechargeCsViewHolder rechargeCsViewHolder, final int pos) {

        rechargeCsViewHolder.mItemRechargeTxt.setText(rechargeMoneyList.get(pos).getMoney());
        rechargeCsViewHolder.mItemRechargeTxt.setSelected(selectedMap.get(pos));
        rechargeCsViewHolder.mItemRechargeLinear.setSelected(selectedMap.get(pos));
        rechargeCsViewHolder.mItemRechargeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is overwritten by selectItem below. With the map at 0=true, 1=false,
                // 2=false, tapping row 2 ends with only 2=true, and tapping an already selected
                // row leaves it selected.
                selectedMap.put(pos, !selectedMap.get(pos));
                // Clears every entry's flag before marking the tapped one, so exactly one
                // RechargeMoney is flagged afterwards.
                for (int i = 0; i < rechargeMoneyList.size(); i++) {
                    rechargeMoneyList.get(i).setSelected(false);
                }
                rechargeMoneyList.get(pos).setSelected(true);
                notifyDataSetChanged();
                selectItem(pos);

                // The listener is invoked without a null check, so setOnItemClickListener must run
                // before the first tap.
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    int selectedPosition;

    /**
     * Sets every existing key to false and then the given position to true, adding that key if it
     * was absent. notifyDataSetChanged then rebinds all rows from the new state.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            entry.setValue(false);
        }
        selectedMap.put(selectedPosition, true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rechargeMoneyList.size();
    }
}
