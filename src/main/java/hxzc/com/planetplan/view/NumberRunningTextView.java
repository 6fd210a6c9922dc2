/*
 * Animates a numeric string from 0 up to its value over 800 ms, formatting each frame with as many
 * decimals as the string has. At the end it sets the original string, so the final text matches
 * the input exactly.
 */
package hxzc.com.planetplan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 滚动到目标值的 TextView
 */
public class NumberRunningTextView extends TextView {

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(final String content) {
        // Example: "12.50" has its point at index 2 and length 5, so 5 - 2 - 1 = 2 decimals; "300"
        // gives 0.
        final int decimals = content.contains(".") ? content.length() - content.indexOf(".") - 1 : 0;
        // Float.parseFloat throws NumberFormatException for text that is not a number, so content
        // must be numeric.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Float.parseFloat(content));
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.format("%." + decimals + "f", animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting the input string itself keeps its exact form, including digits a float
                // cannot hold.
                setText(content);
            }
        });
        animator.start();
    }
}
