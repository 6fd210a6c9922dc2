/*
 * Shows a short Toast with the given text; show only delegates to showToast.
 */
package hxzc.com.planetplan.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示工具
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }
}
