/*
 * Shows a list of CalculateForce.DataBean entries in a RecyclerView, one item_calculation_force
 * row per entry. onCreateViewHolder and onBindViewHolder delegate to typed helpers. Each row fills
 * three text views from the entry's source, addtime and money values. Holders bind their views
 * with ButterKnife when they are built.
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
import hxzc.com.planetplan.entry.CalculateForce;

import java.util.List;

public class CalculationForceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CalculateForce.DataBean> items;

    public CalculationForceAdapter(Context context, List<CalculateForce.DataBean> items) {
        this.context = context;
        // The list is kept by reference; the row count and contents follow it once the adapter is
        // notified.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCalculationForceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        bindCalculationForceViewHolder((CalculationForceViewHolder) holder, position);
    }

    public CalculationForceViewHolder createCalculationForceViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_calculation_force, parent, false);
        return new CalculationForceViewHolder(view);
    }

    /**
     * Reads the entry at position for each field, writing source into the task view, addtime into
     * the explain view and money into the remuneration view.
     */
    public void bindCalculationForceViewHolder(CalculationForceViewHolder holder, int position) {
        holder.mCfTask.setText(items.get(position).getSource());
        holder.mCfExplain.setText(items.get(position).getAddtime());
        holder.mCfRemuneration.setText(items.get(position).getMoney());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CalculationForceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cfTask)
        TextView mCfTask;
        @BindView(R.id.cfExplain)
        TextView mCfExplain;
        @BindView(R.id.cfRemuneration)
        TextView mCfRemuneration;
        @BindView(R.id.finishTask)
        TextView mFinishTask;

        public CalculationForceViewHolder(View itemView) {
            super(itemView);
            // Runs once per holder, so a recycled holder keeps its bound views across rebinds.
            ButterKnife.bind(this,itemView);
        }
    }
}
