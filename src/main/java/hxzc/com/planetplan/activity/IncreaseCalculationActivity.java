/*
 * Shows the user's total computing power and whether real-name verification is done. initView
 * reads the stored uid and, only when the network is available, fires two independent requests:
 * one fills the total, and the other marks the verification item finished when an id card is on
 * record. Four items on the screen all open the same explanation popup at the bottom and pass 0.5f
 * to setWindowAlpha, and the popup's dismiss listener passes 1.0f back. Failed requests and
 * unparsable replies leave the views as the layout set them.
 */
package hxzc.com.planetplan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PreferenceUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IncreaseCalculationActivity extends BaseActivity {
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.txt_rna_finish)     //实名认证
    TextView mTxtRnaFinish;
    @BindView(R.id.total)
    TextView mTotal;
    /**
     * Stored user id, read in initView before either request because both send it.
     */
    private String uid;
    /**
     * Built on the first popup request and reused afterwards, so its size and content view are
     * fixed by that first call.
     */
    private PopupWindow popupWindow; //规则弹窗



    @Override
    public int getLayoutId() {
        return R.layout.activity_increase_calculation;
    }

    @Override
    protected void initView() {
        mTitleviewTitle.setText("增加算力");
        PreferenceUtil.init(this);
        uid = PreferenceUtil.getString("uid", "");
        // With no network neither request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadIndexInfo(uid);
            loadUserDetail();
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

    }

    private void loadUserDetail() {
        OkHttpUtils.post().url("https://api.example/appapi/user/get_user_detail").addParams("uid", uid).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String id_card = data.getString("id_card");
                        // An empty id_card leaves the item untouched; a non-empty one selects it
                        // and changes its text to finished.
                        if (!TextUtils.isEmpty(id_card)){
                            mTxtRnaFinish.setSelected(true);
                            mTxtRnaFinish.setText("已完成");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void loadIndexInfo(String uid) {
        OkHttpUtils.post().url("https://api.example/appapi/index/get_index_info").addParams("uid", uid).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The total is shown as the server's string, without parsing.
                        String total_calculate = data.getString("total_calculate");
                        mTotal.setText(total_calculate);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @OnClick({R.id.titleview_btnLeft, R.id.activity_increase_rna, R.id.activity_increase_bank, R.id.activity_increase_backups,R.id.realetive_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_btnLeft:
                finish();
                break;
            // All four ids take the same action. setWindowAlpha is called after the popup is
            // shown, and the popup's dismiss listener undoes it with 1.0f.
            case R.id.activity_increase_rna:
                showExplainPopup();
                setWindowAlpha(this,0.5f);
                break;
            case R.id.activity_increase_bank:
                showExplainPopup();
                setWindowAlpha(this,0.5f);
                break;
            case R.id.activity_increase_backups:
                showExplainPopup();
                setWindowAlpha(this,0.5f);
                break;
            case R.id.realetive_login:
                showExplainPopup();
                setWindowAlpha(this,0.5f);
                break;
        }
    }

    //显示说明信息
    private void showExplainPopup() {
        View popupView = View.inflate(this, R.layout.pop_calculation_explain, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Focusable plus outside-touchable with a background drawable lets a tap outside the popup
        // or the back key close it, which then fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        // The view with id increase supplies the window to show in; the popup sits at the bottom
        // with an x offset of 20.
        popupWindow.showAtLocation((View) findViewById(R.id.increase), Gravity.BOTTOM, 20, 0);
        ImageView mImgClose = popupView.findViewById(R.id.imgClose);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Any dismissal sets the alpha back to 1.0f through this listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(IncreaseCalculationActivity.this,1.0f);
            }
        });
    }

}
