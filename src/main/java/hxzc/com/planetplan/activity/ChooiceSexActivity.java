/*
 * Lets the user pick a sex from two text options. The tapped option's displayed text is returned
 * under "sex" with result code 2, while the back button closes without a result.
 */
package hxzc.com.planetplan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;

/**
 * 选择性别，结果码 2 返回 sex
 */
public class ChooiceSexActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_chooice_sex;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleview_title)).setText("选择性别");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.titleview_btnLeft).setOnClickListener(this);
        findViewById(R.id.sex_txt_man).setOnClickListener(this);
        findViewById(R.id.sex_txt_woman).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three views share this handler. Any view other than the back button is one of the
        // two TextView options, so its on-screen text becomes the returned value.
        if (v.getId() != R.id.titleview_btnLeft) {
            setResult(2, new Intent().putExtra("sex", ((TextView) v).getText().toString()));
        }
        finish();
    }
}
