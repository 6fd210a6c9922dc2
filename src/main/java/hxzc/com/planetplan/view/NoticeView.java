/*
 * Shows notice titles in a ViewFlipper, one single-line, end-ellipsized TextView per Notice,
 * vertically centred. Once flipping is running it moves to the next notice every 3000 ms. Tapping
 * a notice reports its list index and its displayed title, trimmed, to the listener.
 */
package hxzc.com.planetplan.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import hxzc.com.planetplan.entry.Notice;

import java.util.List;

/**
 * 首页滚动公告
 */
public class NoticeView extends ViewFlipper {
    private OnNoticeClickListener mOnNoticeClickListener;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This only sets the interval; flipping itself starts through startFlipping or the
        // autoStart attribute.
        setFlipInterval(3000);
    }

    public void setNoticeList(List<Notice> noticeList) {
        // Clearing first makes each call replace the old notices instead of adding to them.
        removeAllViews();
        for (int i = 0; i < noticeList.size(); i++) {
            // Copied into a final local so that each anonymous listener keeps its own index.
            final int position = i;
            final TextView tvNotice = new TextView(getContext());
            tvNotice.setText(noticeList.get(i).getTitle());
            tvNotice.setSingleLine();
            tvNotice.setEllipsize(TextUtils.TruncateAt.END);
            tvNotice.setGravity(Gravity.CENTER_VERTICAL);
            tvNotice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens. The title passed on is the
                    // trimmed text shown, not a field of the Notice.
                    mOnNoticeClickListener.onNoticeClick(position, tvNotice.getText().toString().trim());
                }
            });
            addView(tvNotice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL));
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        mOnNoticeClickListener = onNoticeClickListener;
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(int position, String title);
    }
}
