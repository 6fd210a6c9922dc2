/*
 * Lets the signed-in user edit nickname, sex, area and avatar, and shows identity, phone and bank
 * details loaded from the server. initView reads the uid from preferences and sets up the pickers.
 * initData builds the OSS client and, when online, loads the profile and the upload directory.
 * Saving is a chain of async steps: checkAndSave validates the form, uploadAvatar puts the chosen
 * image into OSS under uploadDir plus a hashed name, and only a successful upload callback leads
 * to submitUserInfo posting the profile. province, city, selectedImages, uploadDir and the bank
 * strings are shared between click handlers and network callbacks, and a RefreshUserInfo event
 * reloads the profile.
 */
package hxzc.com.planetplan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.RefreshLogo;
import hxzc.com.planetplan.entry.RefreshUserInfo;
import hxzc.com.planetplan.utils.ActivityManager;
import hxzc.com.planetplan.utils.DialogUtil;
import hxzc.com.planetplan.utils.FileUtils;
import hxzc.com.planetplan.utils.GlideImageLoader;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.STSGetter;
import hxzc.com.planetplan.utils.ToastUtil;
import hxzc.com.planetplan.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:设置页面
 */

public class SettingActivity extends BaseActivity {

    /**
     * These view fields are assigned by the SettingActivity_ViewBinding constructor and set back
     * to null by its unbind.
     */
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.titleview_btnRight)
    Button mTitleviewBtnRight;
    @BindView(R.id.img_user)
    CircleImageView mImgUser;
    @BindView(R.id.setting_txt_nickName)
    EditText mNickName;
    @BindView(R.id.setting_txt_sex)
    TextView mSex;
    @BindView(R.id.setting_txt_area)
    TextView mSettingArea;
    @BindView(R.id.setting_txt_truename)
    TextView mTruename;
    @BindView(R.id.setting_txt_idCard)
    TextView mIdCard;
    @BindView(R.id.setting_txt_phone)
    TextView mPhone;
    @BindView(R.id.setting_txt_bankCode)
    TextView mBankCode;
    @BindView(R.id.setting_binding_name)
    RelativeLayout mBindingName;
    @BindView(R.id.setting_binding_idCard)
    RelativeLayout mBingingCard;


    /**
     * Created in initData through initOss; uploadAvatar calls it, so a save depends on initData
     * having run first.
     */
    private OSS ossClient;
    /**
     * Initialised in initView and given its listener in initListener; a fresh CityConfig is
     * applied each time the area row is tapped.
     */
    private CityPickerView cityPicker = new CityPickerView();
    /**
     * Holds the most recent picker result. checkAndSave refuses to save while it is empty and
     * uploads only element 0.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Filled either from the server profile or from the city picker, and sent unchanged by
     * submitUserInfo.
     */
    private String city, province;
    /**
     * One image at a time. The value is re-applied to the shared ImagePicker instance before every
     * launch.
     */
    private int selectLimit = 1;

    /**
     * uploadDir is the raw body of the get_up_dir reply and becomes the object key prefix.
     * objectName is regenerated for every upload.
     */
    private String uploadDir, objectName;
    private String ossEndpoint = "https://oss-cn-beijing.aliyuncs.com";
    /**
     * Copied from the profile response and only forwarded to BindingBankActivity through the
     * bundle.
     */
    private String bankCard, bankAddress, bankHolder, bankName;
    /**
     * Created in checkAndSave just before the upload starts, and dismissed by the upload failure
     * path or once the save request completes.
     */
    private Dialog loadingDialog;
    /**
     * Rebuilt on each showPhotoPopup call, so the button listeners always dismiss the most recent
     * popup.
     */
    private PopupWindow popupWindow;
    /**
     * Read from the "uid" preference and sent with both the profile fetch and the save request.
     */
    private String userId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mTitleviewTitle.setText("个人设置");
        mTitleviewBtnRight.setText("退出");
        mTitleviewBtnRight.setVisibility(View.VISIBLE);
        // Registering here lets the logout branch's finishAllActivity close this screen as well.
        ActivityManager.getInstance().addActivity(this); // 加入管理器

        // PreferenceUtil must be initialised before the getString call below. The fallback it
        // passes is the field's current value, which is null at this point.
        PreferenceUtil.init(this);  //初始化
        userId = PreferenceUtil.getString("uid", userId);

        // The picker needs this context before showCityPicker can be called from the click
        // handler.
        cityPicker.init(this); //初始化地址选择器
        initImagePicker();

        // Required for userEventBus to receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Configures the process-wide ImagePicker instance for one image, with a camera tile and
     * cropping. The crop frame is 800x800 and the saved output is 1000x1000. It also creates
     * selectedImages, which onActivityResult and checkAndSave rely on.
     */
    private void initImagePicker() {

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(selectLimit);  //选取图片的数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        selectedImages = new ArrayList<>();
    }


    @Override
    protected void initData() {
        // The client is built even when offline, so ossClient is never null by the time the save
        // button can be used.
        initOss(ossEndpoint);
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadUserDetail();
            // Asks for the upload directory with state "2"; the reply is stored as-is in uploadDir
            // by handleUploadDir.
            fetchUploadDir("2");
        }
    }


    @Override
    protected void initListener() {

        // Each field is overwritten only when the picker returns a non-null value, so an earlier
        // value is kept otherwise. The label is a plain concatenation: "湖南省" and "长沙市" display as
        // "湖南省长沙市".
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //判断省份市级是否为空
                if (province != null) {
                    SettingActivity.this.province = province.getName();
                }

                if (city != null) {
                    SettingActivity.this.city = city.getName();
                }

                mSettingArea.setText(SettingActivity.this.province + SettingActivity.this.city);
            }

            @Override
            public void onCancel() {
                ToastUtil.showToast(SettingActivity.this, "已取消");
            }
        });

    }

    /**
     * Single dispatcher for every bound click. btn_login_out runs checkAndSave, while the right
     * title button is the one that clears preferences and returns to login.
     */
    @OnClick({R.id.titleview_btnLeft, R.id.setting_chooice_protrait, R.id.setting_binding_idCard, R.id.setting_binding_name,
            R.id.btn_login_out, R.id.titleview_btnRight, R.id.setting_chooice_sex, R.id.setting_chooice_area, R.id.txt_chooice_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_out:
                checkAndSave();
                break;

            case R.id.titleview_btnLeft:
                finish();
                break;
            case R.id.titleview_btnRight:
                // Preferences, including the uid, are cleared before LoginActivity opens. The
                // tracked activities are finished afterwards.
                PreferenceUtil.clear();
                openActivity(LoginActivity.class);
                ActivityManager.getInstance().finishAllActivity();
                break;
            case R.id.setting_chooice_protrait:   //选择照片
                showPhotoPopup();
                // Dims this window; the popup's dismiss listener restores full alpha on every
                // close path.
                setWindowAlpha(SettingActivity.this, 0.5f);
                break;
            case R.id.setting_chooice_sex:    //选择性别
                Intent intent = new Intent(this, ChooiceSexActivity.class);
                // Request code 1 pairs with the check in onActivityResult, which accepts the sex
                // only when the result code is 2.
                startActivityForResult(intent, 1);
                break;
            // Both certification rows open the same screen. parseUserDetail disables both rows
            // once an ID card and a real name are on file.
            case R.id.setting_binding_name:
                openActivity(NameCertificationActivity.class);
                break;
            case R.id.setting_binding_idCard:
                openActivity(NameCertificationActivity.class);
                break;
            case R.id.setting_chooice_area:    //选择地区
                // A new config is built on every tap, so the picker always opens with 湖南省 as the
                // default province rather than the last choice.
                CityConfig cityConfig = new CityConfig.Builder().build();
                cityConfig.setDefaultProvinceName("湖南省");
                cityPicker.setConfig(cityConfig);
                cityPicker.showCityPicker();
                break;
            case R.id.txt_chooice_bank:   //选择银行卡
                // Passes the current bank fields so BindingBankActivity can show them for editing.
                Bundle bundle = new Bundle();
                bundle.putString("bank_name", bankName);
                bundle.putString("code", bankCard);
                bundle.putString("bank_address", bankAddress);
                bundle.putString("bank_user", bankHolder);
                openActivityWithBundle(BindingBankActivity.class,bundle);
                break;
            default:
                break;
        }
    }

//获取用户头像+昵称+银行卡信息
    private void loadUserDetail() {
        OkHttpUtils.post()
                .url("https://api.example/appapi/user/get_user_detail")
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseUserDetail(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }


                    // Only status 1 updates anything. The raw text is searched for "bank_address"
                    // to choose between the placeholder branch and the detailed one. In the
                    // detailed branch, org.json's getString throws on any missing key, and the
                    // catch then skips every view update that follows.
                    public void parseUserDetail(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            if (status == 1) {
                                if (!response.contains("bank_address")){
                                    mTruename.setText("未认证");
                                    mIdCard.setText("未认证");
                                    mPhone.setText("未填写");
                                } else {
                                    JSONObject jsonObject = object.getJSONObject("data");  //用户详情
                                    // The error drawable is shown when the logo URL is empty or
                                    // fails to load.
                                    Glide.with(SettingActivity.this).load(jsonObject.getString("logo")).error(R.drawable.icon_portrait).into(mImgUser);

                                    bankName = jsonObject.getString("bank_user");
                                    bankCard = jsonObject.getString("bank_card");
                                    bankAddress = jsonObject.getString("bank_address");
                                    bankHolder = jsonObject.getString("bank_name");
                                    // Nickname and sex overwrite the view only when non-empty, so
                                    // the layout's default text remains otherwise.
                                    if (!TextUtils.isEmpty(jsonObject.getString("nickname"))) {     //昵称
                                        mNickName.setText(jsonObject.getString("nickname"));
                                    }
                                    if (!TextUtils.isEmpty(jsonObject.getString("sex"))) {        //性别
                                        mSex.setText(jsonObject.getString("sex"));

                                    }
                                    // The area is taken only when both parts are present; this
                                    // also seeds province and city for a later save.
                                    if (!TextUtils.isEmpty(jsonObject.getString("province")) && !TextUtils.isEmpty(jsonObject.getString("city"))) {  //地区
                                        province = jsonObject.getString("province");
                                        city = jsonObject.getString("city");
                                        mSettingArea.setText(province + city);
                                    }

                                    mPhone.setText(jsonObject.getString("mobile"));   //手机号

                                    if (TextUtils.isEmpty(jsonObject.getString("bank_card"))) {   //银行卡号
                                        mBankCode.setText("暂未绑定");
                                    } else {
                                        mBankCode.setText(jsonObject.getString("bank_card"));
                                    }
                                    // Both values must be present. The rows are then made
                                    // non-clickable, so certification cannot be opened again.
                                    if (!TextUtils.isEmpty(jsonObject.getString("id_card")) && !TextUtils.isEmpty(jsonObject.getString("realname"))) {
                                        mIdCard.setText(jsonObject.getString("id_card"));     //身份证号
                                        mTruename.setText(jsonObject.getString("realname"));  //姓名
                                        mBindingName.setClickable(false);
                                        mBingingCard.setClickable(false);
                                    } else {
                                        mIdCard.setText("未认证");
                                        mTruename.setText("未认证");
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    // OSS 操作  开始=========================================================

    //初始化阿里云OSS
    public void initOss(String endpoint) {
        String stsServer = "https://api.example/appapi/aliyun/get_app_config";
        STSGetter stsGetter = new STSGetter(stsServer);

        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries per
        // failed request. enableLog turns on the SDK's own logging.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();

        ossClient = new OSSClient(getApplicationContext(), endpoint, stsGetter, conf);
    }

    //获取阿里云OSS图片存储路径
    private void fetchUploadDir(String state) {
        OkHttpUtils.post()
                .url("https://api.example/appapi/Aliyun/get_up_dir")
                .addParams("state", state)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleUploadDir(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void handleUploadDir(String response, int id) {
                        uploadDir = response;
                    }
                });
    }

    /**
     * 弹出选择图片对话框
     */
    private void showPhotoPopup() {
        View contentView = View.inflate(this, R.layout.layout_bottom_img, null);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The PopupWindow needs a background drawable for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        // Anchored at the bottom of the root view R.id.setting, shifted 20 pixels on x.
        popupWindow.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM, 20, 0);
        //相册
        TextView albums = contentView.findViewById(R.id.ablum);
        //相机
        TextView camera = contentView.findViewById(R.id.carmea);
        //取消
        TextView cancle = contentView.findViewById(R.id.cancle);
        //相册选取
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker instance is shared, so the limit is set again in case another screen
                // changed it.
                ImagePicker.getInstance().setSelectLimit(selectLimit);
                Intent intent = new Intent(SettingActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 100);
                popupWindow.dismiss();
            }
        });
        //拍照
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.getInstance().setSelectLimit(selectLimit);
                Intent intent1 = new Intent(SettingActivity.this, ImageGridActivity.class);
                // Same activity and request code 100 as the album path; this extra makes it open
                // the camera directly.
                intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent1, 100);
                popupWindow.dismiss();
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(SettingActivity.this, 1.0f);
            }
        });

    }


    /**
     * Handles three cases: a sex result (request 1, result 2), a picked image (RESULT_CODE_ITEMS
     * from request 100) and a preview return (RESULT_CODE_BACK from request 101). A picked image
     * replaces selectedImages and is only shown locally. Uploading waits until the user saves.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            mSex.setText(data.getStringExtra("sex"));
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回

            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selectedImages.clear();
                    selectedImages.addAll(images);
                    Glide.with(SettingActivity.this).load(images.get(0).path).into(mImgUser);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {     //预览图片返回
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selectedImages.clear();
                    selectedImages.addAll(images);
                    Glide.with(SettingActivity.this).load(images.get(0).path).into(mImgUser);
                }
            }
        }
    }

    /**
     * 保存数据
     */
    private void checkAndSave() {
        if (TextUtils.isEmpty(mNickName.getText().toString())) {
            ToastUtil.showToast(SettingActivity.this, "请设置昵称");
            return;
        }
        if (mSex.getText().toString().contains("选择")) {
            ToastUtil.showToast(SettingActivity.this, "请选择性别");
            return;
        }
        if (mSettingArea.getText().toString().contains("选择")) {
            ToastUtil.showToast(SettingActivity.this, "请选择地区");
            return;
        }
        if (selectedImages.size() > 0) {
            loadingDialog = DialogUtil.createLoadingDialog(SettingActivity.this, "保存中", false);
            uploadAvatar(selectedImages.get(0).path);
        } else {
            ToastUtil.showToast(SettingActivity.this, "请上传用户头像");
        }
    }

    /**
     * 上传用户头像到OSS,文件名经过MD5处理
     *
     * @param imagePath 图片路径
     */
    private void uploadAvatar(String imagePath) {

        // A new hashed name is made for every upload, so repeated saves create separate objects.
        objectName = encryptMd5(FileUtils.getFileName());

        //上传回调
        Map<String, String> callbackParam = new HashMap<String, String>() {
            {
                put("callbackUrl", "https://api.example/Alioss/callback.php");
                put("callbackBody", "filename=${object}");
            }
        };
        //将 CallbackParam 传入到 putObjectRequest 中
        PutObjectRequest putRequest = new PutObjectRequest("xygdir", uploadDir + objectName, imagePath);
        putRequest.setCallbackParam(callbackParam);

        ossClient.asyncPutObject(putRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult putObjectResult) {
                // This reply uses "Status" with a capital S, unlike the other endpoints. Its
                // "file" value is the logo path passed to submitUserInfo.
                String response = putObjectResult.getServerCallbackReturnBody().toString();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("Status");
                    if (status == 1) {
                        String filepath = object.getString("file");
                        submitUserInfo(filepath);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onFailure(request, null, null);   // 回调未确认保存，按上传失败处理
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // OSS completion callbacks run off the main thread, so the dialog and toast are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(SettingActivity.this, "上传失败");
                    }
                });
            }
        });


    }

    /**
     * 提交用户信息
     * @param filepath 头像文件路径
     */
    private void submitUserInfo(String filepath) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        if (!TextUtils.isEmpty(filepath)) {
            map.put("logo", filepath);
        }
        map.put("nickname", mNickName.getText().toString());
        map.put("sex", mSex.getText().toString());
        map.put("province", province);
        map.put("city", city);
        OkHttpUtils.post()
                .url("https://api.example/appapi/user/edit_user_info")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleSaveResult(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtil.showToast(SettingActivity.this, "保存失败,请重试");
                    }

                    // Only status 1 shows success, posts RefreshLogo so other screens reload the
                    // avatar, and closes this screen. Any other status leaves the user here with
                    // no message.
                    public void handleSaveResult(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            if (status == 1) {
                                ToastUtil.showToast(SettingActivity.this, "保存成功");
                                EventBus.getDefault().post(new RefreshLogo("refresh"));  //通知刷新头像
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        loadingDialog.dismiss();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so it can update views directly. Only the "refresh" message
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(RefreshUserInfo userInfo) {
        if (userInfo.getMessage().equals("refresh")) {
            loadUserDetail();
        }
    }
}
