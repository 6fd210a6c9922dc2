/*
 * Hosts a web page from the "url" extra in a WebView with JavaScript and DOM storage enabled, and
 * mirrors each page's title into the title bar. BaseActivity.onCreate binds the views with
 * ButterKnife before initView runs, so the fields are ready there. The left button walks back
 * through the page history before closing, the right button labelled close exits at once, and the
 * network image reloads the page.
 */
package hxzc.com.planetplan.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;

/**
 * 商城界面，网页显示传入的 url
 */
public class ShoppingCenterActivity extends BaseActivity {
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.titleview_btnRight)
    Button mTitleviewRight;
    @BindView(R.id.network)
    ImageView mNetwork;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_center;
    }

    @Override
    protected void initView() {
        mTitleviewRight.setText("关闭");
        mTitleviewRight.setVisibility(View.VISIBLE);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The title bar has no fixed text; it follows each page's title as WebChromeClient reports
        // it.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleviewTitle.setText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.titleview_btnRight, R.id.network, R.id.titleview_btnLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_btnLeft:
                // Back steps through the page history first, and only finishes the screen when no
                // earlier page remains.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.titleview_btnRight:
                finish();
                break;
            case R.id.network:
                mWebView.reload();
                break;
        }
    }
}
