/*
 * Lays out collectable balls as round TextViews in a FrameLayout, one per WaterBallBean, placed by
 * cycling through nine gravity slots. Balls that are still growing show their text and take no
 * clicks. Ready balls show their number and report a tap to the listener, along with their current
 * index in the shared list. The host then either calls removeBall, which drops the bean from that
 * list and floats the view away, or calls setViewAnimation to shake it.
 */
package hxzc.com.planetplan.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.entry.WaterBallBean;

import java.util.List;

/**
 * 首页可收取的水晶球
 */
public class AntForestView extends FrameLayout {
    //球的分布位置，超过 9 个时循环使用
    private static final int[] POSITIONS = {
            Gravity.CENTER,
            Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT,
            Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
            Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.CENTER_VERTICAL | Gravity.RIGHT};

    /**
     * This is the very list passed to setData, so removeBall also shrinks the caller's list.
     */
    private List<WaterBallBean> mBalls;
    private OnClickBallListener mOnClickBallListener;

    public AntForestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<WaterBallBean> balls) {
        mBalls = balls;
        // Clearing first makes each setData call replace the balls instead of stacking new views
        // on top of old ones.
        removeAllViews();
        for (int i = 0; i < balls.size(); i++) {
            // Example: the tenth ball (i = 9) takes slot 9 % 9 = 0, the centre, the same slot as
            // the first ball.
            addBall(balls.get(i), POSITIONS[i % POSITIONS.length]);
        }
    }

    private void addBall(final WaterBallBean ball, int gravity) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(getResources().getColor(R.color.text_blue));

        TextView tvBall = new TextView(getContext());
        tvBall.setBackground(background);
        tvBall.setGravity(Gravity.CENTER);
        tvBall.setTextColor(Color.WHITE);
        tvBall.setText(ball.isGrowing ? ball.text : ball.number);
        if (!ball.isGrowing) {
            tvBall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at click time, because earlier removals shift
                    // positions in mBalls. The listener is also read at click time, so it must be
                    // set before a ready ball is tapped.
                    mOnClickBallListener.onClickBall(v, ball, mBalls.indexOf(ball));
                }
            });
        }
        // Width and height are equal so the oval background draws as a circle: 56 dp is 168 px at
        // density 3.0.
        int size = dp(56);
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.setMargins(dp(10), dp(10), dp(10), dp(10));
        addView(tvBall, params);
    }

    /**
     * 收取后球向上飘走并移除
     */
    public void removeBall(final View view, WaterBallBean ball, int position) {
        // The bean leaves the list right away, before the animation ends, so later indexOf lookups
        // already see the shorter list.
        mBalls.remove(ball);
        // Disabling clicks stops a second tap while the view fades out.
        view.setClickable(false);
        // Moves up 100 dp and fades to transparent over 500 ms; the view is removed only once the
        // animation has ended.
        view.animate().translationY(-dp(100)).alpha(0f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(view);
            }
        }).start();
    }

    /**
     * 收取失败时抖动
     */
    public void setViewAnimation(View view) {
        // Shakes 5 dp right, left, right, left and back to 0 over 400 ms, so the view ends where
        // it started.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, dp(5), -dp(5), dp(5), -dp(5), 0).setDuration(400).start();
    }

    public void setOnClickBallListener(OnClickBallListener onClickBallListener) {
        mOnClickBallListener = onClickBallListener;
    }

    private int dp(int value) {
        // Converts dp to px by screen density and truncates: 10 dp at density 2.75 is 27.5, which
        // gives 27.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface OnClickBallListener {
        void onClickBall(View view, WaterBallBean ball, int position);
    }
}
