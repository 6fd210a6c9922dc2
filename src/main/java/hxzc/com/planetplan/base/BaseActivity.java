/*
 * Common base for the app's screens. onCreate sets the layout from getLayoutId, binds ButterKnife
 * fields, then calls initView, initData and initListener in that order. Subclasses can therefore
 * use bound views in initView and attach listeners to adapters built there; the binding is
 * released in onDestroy. Helpers start screens with or without extras, show toasts, open the
 * dialer, set window transparency, hash text with MD5 and swap fragments within a container.
 */
package hxzc.com.planetplan.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import java.security.MessageDigest;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import hxzc.com.planetplan.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * The fragment most recently shown by switchFragment, and the only record of what to hide on
     * the next switch.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must happen before initView, since ShoppingCenterActivity reads its @BindView
        // fields there.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 设置窗口透明度，弹窗时变暗
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        // alpha runs from 0, fully transparent, to 1, opaque; for example, 0.5 dims the window
        // behind a popup and 1 restores it.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public String encryptMd5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each digest byte is masked to 0 to 255 and written as two lowercase hex digits,
            // giving 32 characters for the 16-byte MD5; for example, byte -1 becomes "ff".
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // On any failure the input text is returned unchanged instead of a hash.
            return text;
        }
    }

    /**
     * 切换显示的 Fragment，已添加的只显示不重建
     */
    public void switchFragment(Fragment fragment, int containerId, int index, boolean addToBackStack) {
        // Passing the fragment already shown does nothing.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment that is already added is only shown, keeping its view and state. A new one is
        // added under the tag String.valueOf(index), for example "2".
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, String.valueOf(index));
        }
        if (addToBackStack) {
            transaction.addToBackStack(String.valueOf(index));
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, but
        // such a change can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
