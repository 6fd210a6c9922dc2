/*
 * Builds a loading dialog in code: a vertical, centred LinearLayout with a ProgressBar above a
 * TextView holding msg, placed in a Dialog that is shown before it is returned. Callers only keep
 * the reference so they can dismiss it later.
 */
package hxzc.com.planetplan.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class DialogUtil {

    /**
     * 创建并显示加载对话框
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        layout.addView(tvMsg);

        Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, or the platform throws;
        // that is why this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
