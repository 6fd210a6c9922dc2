/*
 * Keeps an activity's content above the soft keyboard. On every global layout it sets the content
 * root's height to the distance from the content frame's top to the bottom of the visible window
 * area. assistActivity must be called after setContentView, because it takes the first child of
 * android.R.id.content.
 */
package hxzc.com.planetplan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时把内容缩到可见区域内，避免输入框被遮挡
 */
public class SoftKeyInputHidWidget {
    private View mContentChild;
    private int mLastHeight;

    public static void assistActivity(Activity activity) {
        // The instance is not stored anywhere; the layout listener registered in the constructor
        // is what keeps it alive.
        new SoftKeyInputHidWidget(activity);
    }

    private SoftKeyInputHidWidget(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mContentChild = content.getChildAt(0);
        mContentChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
    }

    private void resizeContent() {
        Rect visible = new Rect();
        mContentChild.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        ((View) mContentChild.getParent()).getLocationOnScreen(location);
        // Example: a content frame top at 80 px on screen and a visible bottom at 1200 px with the
        // keyboard up give a height of 1120.
        int height = visible.bottom - location[1];
        // Relaying out only on a change stops requestLayout from starting an endless chain of
        // layout passes.
        if (height != mLastHeight) {
            mContentChild.getLayoutParams().height = height;
            mContentChild.requestLayout();
            mLastHeight = height;
        }
    }
}
