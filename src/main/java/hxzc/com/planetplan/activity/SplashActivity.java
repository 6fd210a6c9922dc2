/*
 * Routes the app on launch: a non-empty stored "uid" preference opens MainActivity, otherwise
 * LoginActivity opens. The splash then finishes right away, so back does not return to it.
 */
package hxzc.com.planetplan.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.PreferenceUtil;

/**
 * 启动页：已登录进入首页，否则进入登录
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.imgSplash)
    ImageView mImgSplash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // init is called before the "uid" read that follows, because this is the first screen the
        // app runs.
        PreferenceUtil.init(this);
        if (!TextUtils.isEmpty(PreferenceUtil.getString("uid", ""))) {
            openActivity(MainActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
