/*
 * Checks runtime permissions against the application context and answers whether at least one of
 * them is still missing.
 */
package hxzc.com.planetplan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionsChecker {
    private Context mContext;

    public PermissionsChecker(Context context) {
        // Keeping the application context instead of the given one avoids holding an Activity past
        // its life.
        mContext = context.getApplicationContext();
    }

    /**
     * 有任一权限未授予时返回 true
     */
    public boolean lacksPermissions(String... permissions) {
        // Returns at the first permission that is not granted; an empty argument list returns
        // false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
