/*
 * Feeds branch entries to a RecyclerView, with each row showing a branch name in the
 * layout_spinner row. A click on a row's layout reports that row's position through
 * OnItemClickListener. The framework methods delegate to typed helpers. Each holder binds its
 * views with ButterKnife when it is built.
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
import hxzc.com.planetplan.entry.BankBranchData;

import java.util.List;

public class BranchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BankBranchData.DataBean.ListBean> items;
    /**
     * Set through setOnItemClickListener. It must be set before any row is clicked, because the
     * click handler calls it without a null check.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BranchAdapter(Context context, List<BankBranchData.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBranchViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a BranchViewHolder.
        bindBranchViewHolder((BranchViewHolder) holder, position);
    }

    public BranchViewHolder createBranchViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_spinner, parent, false);
        return new BranchViewHolder(view);
    }

    /**
     * position is the value at bind time. Each bind sets a new listener, which replaces the one a
     * recycled row had for its earlier item.
     */
    public void bindBranchViewHolder(BranchViewHolder holder, final int position) {
        holder.mTxt.setText(items.get(position).getBranchname());
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BranchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt)
        TextView mTxt;
        @BindView(R.id.linear_spinner)
        LinearLayout mLayout;

        public BranchViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder here, so rebinding a row only updates text and
            // listener.
            ButterKnife.bind(this,itemView);

        }
    }
}
