/*
 * Fills the about screen's title and shows the installed app's version name, read from the package
 * manager; the title bar's back button simply closes the screen.
 */
package hxzc.com.planetplan.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleview_title)).setText("关于我们");
        try {
            // Flag 0 asks for no extra package details, because only versionName of this app's own
            // package is needed; if the lookup fails, the version text stays as the layout set it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_txt_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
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
}
