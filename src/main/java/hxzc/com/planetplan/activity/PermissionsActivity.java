/*
 * Requests the runtime permissions passed as a string array extra and reports the outcome to its
 * caller as a result code. startForResult builds the Intent. On the first resume the screen either
 * requests the permissions or, if all are already held, returns PERMISSIONS_GRANTED at once. The
 * system's answer arrives in onRequestPermissionsResult, which sets the final code and closes the
 * screen. Leaving early with the back button keeps the denial code that initView set.
 */
package hxzc.com.planetplan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.PermissionsChecker;


/**
 * 权限申请界面：申请传入的权限，结果码 0 全部授予，1 被拒绝
 */
public class PermissionsActivity extends BaseActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Internal code for the system permission request, separate from the caller's requestCode.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Limits the check to the first onResume. The system permission dialog can pause and resume
     * this screen, and without the flag each return would request again.
     */
    private boolean isRequireCheck = true;

    /**
     * requestCode belongs to the caller and comes back unchanged in its onActivityResult;
     * CaptureActivity passes 4.
     */
    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permissions;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleview_title)).setText("权限申请");
        // 未授权前离开即为拒绝
        setResult(PERMISSIONS_DENIED);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.titleview_btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck) {
            isRequireCheck = false;
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            if (new PermissionsChecker(this).lacksPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                setResult(PERMISSIONS_GRANTED);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被取消时结果为空，按拒绝处理
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        setResult(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
        finish();
    }
}
