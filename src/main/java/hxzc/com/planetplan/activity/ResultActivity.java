/*
 * Shows a scanned result passed in as the "result" extra. A value that starts with "http" and
 * contains ".com" is loaded into a WebView, with a loading dialog driven by page progress and the
 * title taken from the page. Any other value is shown as plain text under a fixed title. The
 * WebViewClient takes every navigation: tel: links go to ACTION_VIEW and all other URLs load in
 * the same WebView.
 */
package hxzc.com.planetplan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.DialogUtil;

/**
 * 扫描结果界面
 */

public class ResultActivity extends BaseActivity {
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.txtResult)
    TextView mTxtResult;
    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras with a non-null "result" string, or the calls
        // below fail.
        Bundle bundle = getIntent().getExtras();
        String result = bundle.getString("result");
        // Only created here; onProgressChanged shows it while loading and dismisses it, and the
        // text branch dismisses it at once.
        loadingDialog = DialogUtil.createLoadingDialog(this, "", false);
        if (result.startsWith("http") && result.contains(".com")) {
            mWeb.setVisibility(View.VISIBLE);
            mTxtResult.setVisibility(View.GONE);
            WebSettings settings = mWeb.getSettings();
            settings.setSupportZoom(false);//不支持放大或缩小
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);//支持javascript
            settings.setDefaultTextEncodingName("utf-8");
            settings.setLoadsImagesAutomatically(true);
            settings.setAllowFileAccess(true);
            settings.setBuiltInZoomControls(false);//不显示控件
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setSavePassword(false);//不保存密码
            //webview获取焦点
            mWeb.requestFocusFromTouch();
            mWeb.loadUrl(result);
            mWeb.setWebViewClient(new MyWebViewClient());
            mWeb.setWebChromeClient(new MyWebChromClient());
        } else {
            mTitleviewTitle.setText("扫描结果");
            loadingDialog.dismiss();
            mTxtResult.setText("扫描结果：" + result);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.titleview_btnLeft)
    public void onViewClicked() {
        finish();
    }


    private class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Reaching 60% progress counts as loaded; any lower value shows the dialog again, so
            // it can reappear when a new page starts loading.
            if (newProgress >= 60) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } else {
                loadingDialog.show();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title.matches("[\\u4e00-\\u9fa5]+")) {
                mTitleviewTitle.setText(title);
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent();
            if (url.startsWith("tel:")) {
                String url1 = url.replace("//", "");
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url1));
                startActivity(intent);
            } else if (null != url && url.contains("")) {
                view.loadUrl(url);
            }
            // Returning true tells the WebView that the client has handled every URL itself.
            return true;
        }
    }

}
