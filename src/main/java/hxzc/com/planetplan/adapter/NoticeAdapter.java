/*
 * Lists notices in a RecyclerView, one title per row, and forwards taps on a title to a listener.
 * onCreateViewHolder inflates item_notice, and onBindViewHolder writes the notice's title; both go
 * through the typed helper methods below. The list is held by reference, so items the caller adds
 * or removes appear only after the caller notifies the adapter.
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
import hxzc.com.planetplan.entry.Notice;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindNotice((NoticeViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createNoticeViewHolder(viewGroup, viewType);
    }

    private Context context;
    private List<Notice> noticeList;
    private OnItemClickListener onItemClickListener;

    public NoticeAdapter(Context context, List<Notice> noticeList) {
        this.context = context;
        this.noticeList = noticeList;

    }

    public interface OnItemClickListener {
        /**
         * pos is the position the row had when it was bound.
         */
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notice_title)
        TextView mNoticeTitle;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public NoticeViewHolder createNoticeViewHolder(ViewGroup viewGroup, int viewType) {

        // The parent supplies layout parameters, and false leaves adding the row to RecyclerView.
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice, viewGroup, false));
    }

    public void bindNotice(NoticeViewHolder noticeViewHolder, final int pos) {
        noticeViewHolder.mNoticeTitle.setText(noticeList.get(pos).getTitle());
        // Only the title view is clickable. The click calls the listener without a null check, so
        // setOnItemClickListener must run first.
        noticeViewHolder.mNoticeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }
}
