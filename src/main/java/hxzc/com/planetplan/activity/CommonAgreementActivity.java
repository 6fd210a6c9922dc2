/*
 * Shows an agreement or notice page in a WebView, chosen by the "flag" extra. Flag 4 takes both
 * the title and the url from the extras. Flags 1 to 3 set a fixed title and load the agreement
 * endpoint with the flag as its type parameter.
 */
package hxzc.com.planetplan.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;

/**
 * 协议/通知界面：flag 1 用户协议，2 授权协议，3 充值协议，4 通知（title、url）
 */
public class CommonAgreementActivity extends BaseActivity {
    private TextView mTitleviewTitle;
    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_agreement;
    }

    @Override
    protected void initView() {
        mTitleviewTitle = findViewById(R.id.titleview_title);
        mWebView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());

        Bundle bundle = getIntent().getExtras();
        int flag = bundle.getInt("flag");
        if (flag == 4) {
            mTitleviewTitle.setText(bundle.getString("title"));
            mWebView.loadUrl(bundle.getString("url"));
        } else {
            // Any flag other than 1 to 4, including 0 when the extra is absent, sets no title but
            // still loads the endpoint with that number as the type.
            if (flag == 1) {
                mTitleviewTitle.setText("用户协议");
            } else if (flag == 2) {
                mTitleviewTitle.setText("授权协议");
            } else if (flag == 3) {
                mTitleviewTitle.setText("充值协议");
            }
            mWebView.loadUrl("https://api.example/appapi/info/get_agreement?type=" + flag);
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
