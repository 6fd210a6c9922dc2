/*
 * Runs the real-name verification screen. The user enters a name and an ID number and picks three
 * photos (front, back, and holding the card) from the gallery or the camera. One of three pending
 * flags records which slot the next picture belongs to; onActivityResult reads it to store the
 * file and show a preview. On submit, the server first checks the name and ID, then the three
 * files are uploaded in parallel to OSS under a server-provided directory. When every upload
 * callback reports success, the object keys go out in a final request, and the latest audit record
 * is loaded at start and after submission to prefill and possibly lock the form.
 */
package hxzc.com.planetplan.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.entry.ThreeImageParmas;
import hxzc.com.planetplan.entry.VerificationResult;
import hxzc.com.planetplan.utils.FileStorage;
import hxzc.com.planetplan.utils.FileUtils;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PermissionsChecker;
import hxzc.com.planetplan.utils.PreferenceUtil;
import hxzc.com.planetplan.utils.STSGetter;
import hxzc.com.planetplan.utils.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NameCertificationActivity extends BaseActivity {
    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;//标题
    @BindView(R.id.activity_na_idcard1)
    ImageView mIdcardOne;
    @BindView(R.id.activity_na_idcard2)
    ImageView mIdcardTwo;
    @BindView(R.id.activity_na_idcard3)
    ImageView mIdcardThree;
    @BindView(R.id.realName)
    TextView mRealName;
    @BindView(R.id.activity_na_edtName)
    EditText mEdtIdName;
    @BindView(R.id.realIdCard)
    TextView mRealIdCard;
    @BindView(R.id.activity_na_edtIdCard)
    EditText mEdtIdCardCode;
    @BindView(R.id.activity_na_sure)
    Button mBtnSure;

    /**
     * At most one of the three pending flags is true. Each image click sets exactly one and clears
     * the others, and a filled slot clears its own flag, so a result that arrives with no flag set
     * changes nothing.
     */
    private boolean pendingIdcardOne;//标志是否该选择身份证正面
    private boolean pendingIdcardTwo;//标志是否该选择身份证反面
    private boolean pendingIdcardThree;//用户手持身份证
    /**
     * Holds the capture target while the camera runs. Gallery results overwrite it with the picked
     * URI, so it always reflects the most recent source.
     */
    private Uri cameraUri; //相册或者相机 回调得到的 uri
    private Uri frontUri;
    private Uri backUri;
    private Uri handUri;
    private String picturePath; //开启相册的Intent 回调得到的 pathPath

    private String frontPath;
    private String backPath;
    private String handPath;
    /**
     * checkAndSubmit only requires these File fields to be non-null. The matching path strings are
     * filled only by gallery results; camera results set the File and the Uri instead.
     */
    private File frontFile;
    private File backFile;
    private File handFile;
    //拍照保存的临时文件
    private File capturedFile;
    private PopupWindow popupWindow;
    private PermissionsChecker permissionsChecker;
    /**
     * Records which picker was chosen so the permission result (request 4) can reopen it. It is
     * set right after the click handler asks for permissions, which is still before
     * PermissionsActivity reports back.
     */
    private boolean cameraRequested;
    /**
     * Both pickers request storage and camera together. If any one of them is missing, the pick
     * goes through PermissionsActivity first.
     */
    static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private String uid;
    /**
     * Overwritten for each image in uploadImage. Only remoteKeys keeps all three keys of a
     * submission.
     */
    private String remoteFileName; //oss上传路径
    /**
     * Stays null until loadUploadDir's response arrives. It is used as the key prefix exactly as
     * received, and checkAndSubmit refuses to continue while it is null.
     */
    private String uploadDir;//文件上传路径
    private OSS ossClient;
    /**
     * Counts upload callbacks that report Status 1. It is reset to zero on each submit and only
     * changed under the remoteKeys lock.
     */
    private int uploadedCount;

    private String ossEndpoint = "https://oss-cn-beijing.aliyuncs.com";
    /**
     * These two lists are indexed in parallel: 0 is the front, 1 the back, 2 the hand-held photo.
     * submitRealAuth reads the keys by these positions.
     */
    private List<String> remoteKeys = new ArrayList<>();
    private List<String> localPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_authentication;
    }


    @Override
    protected void initView() {
        mTitleviewTitle.setText("实名认证");

        // PreferenceUtil is initialised before uid is read. If no uid was stored, the empty
        // default is what gets sent in every request.
        PreferenceUtil.init(this);
        uid = PreferenceUtil.getString("uid", "");

        permissionsChecker = new PermissionsChecker(this);
    }

    @Override
    protected void initData() {
        // The OSS client is built even when offline, so uploads always have a client. The two
        // network loads run only with a connection; otherwise uploadDir stays null until
        // checkAndSubmit fetches it again.
        initOss(ossEndpoint);
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadAuditRecord();
            loadUploadDir("1");
        }
    }

    /**
     * Builds the OSS client with an STS credential provider that fetches temporary credentials
     * from the app's config endpoint. It uses 15-second connect and socket timeouts, at most 5
     * concurrent requests (room for all three images at once) and 2 retries on error.
     */
    public void initOss(String endPoint) {
        // 构造阿里云 OSS 客户端
        STSGetter stsGetter = new STSGetter("https://api.example/appapi/aliyun/get_app_config");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();

        ossClient = new OSSClient(getApplicationContext(), endPoint, stsGetter, conf);
    }

    /**
     * 获取最近一次提交记录
     */
    private void loadAuditRecord() {
        OkHttpUtils.post()
                .url("https://api.example/appapi/user/get_audit_real_record")
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    // A record exists when status is 1 and msg does not contain "empty". In that
                    // case its name and ID number fill the fields, the three image URLs are shown
                    // by position (0 front, 1 back, 2 hand), and the button shows the state
                    // remark. A non-1 status with code 101 sends the user to login and closes this
                    // screen.
                    public void handleResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1) {
                                if (!jsonObject.getString("msg").contains("empty")) {
                                    VerificationResult result = new Gson().fromJson(response, VerificationResult.class);
                                    mEdtIdName.setText(result.getData().getRealname());
                                    mEdtIdCardCode.setText(result.getData().getId_card());
                                    List<String> list = result.getData().getImgurl();
                                    Glide.with(NameCertificationActivity.this)
                                            .load(list.get(0))
                                            .into(mIdcardOne);
                                    Glide.with(NameCertificationActivity.this)
                                            .load(list.get(1))
                                            .into(mIdcardTwo);
                                    Glide.with(NameCertificationActivity.this)
                                            .load(list.get(2))
                                            .into(mIdcardThree);
                                    mBtnSure.setText(result.getData().getState_remark());
                                    // States 0 and 1 both disable the submit button and both text
                                    // fields. Any other state leaves them editable, so the form
                                    // can be submitted again.
                                    if (result.getData().getState() == 0) {
                                        mBtnSure.setEnabled(false);
                                        mEdtIdName.setEnabled(false);
                                        mEdtIdCardCode.setEnabled(false);
                                    } else if (result.getData().getState() == 1) {
                                        mBtnSure.setEnabled(false);
                                        mEdtIdName.setEnabled(false);
                                        mEdtIdCardCode.setEnabled(false);
                                    }
                                }
                            } else if (jsonObject.getInt("code") == 101) {
                                ToastUtil.show(NameCertificationActivity.this, "登录已过期");
                                openActivity(LoginActivity.class);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取阿里云oss上传路径
     */
    private void loadUploadDir(final String s) {
        OkHttpUtils.post()
                .url("https://api.example/appapi/Aliyun/get_up_dir")
                .addParams("state", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    // The whole response body is stored unparsed. Object keys are formed as this
                    // value directly followed by the file name, with no separator added anywhere
                    // in this class.
                    public void handleResponse(String response, int id) {
                        uploadDir = response;
                    }
                });
    }

    @Override
    protected void initListener() {

    }


    /**
     * Each image slot raises its own pending flag and clears the other two before showing the
     * picker, so the next result lands in that slot. The window is dimmed to half alpha while the
     * popup is open.
     */
    @OnClick({R.id.activity_na_idcard1, R.id.activity_na_idcard2, R.id.activity_na_idcard3, R.id.activity_na_sure, R.id.titleview_btnLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_na_idcard1://正面
                pendingIdcardOne = true;
                pendingIdcardTwo = false;
                pendingIdcardThree = false;
                showPickerPopup();
                setWindowAlpha(this, 0.5f);
                break;
            case R.id.activity_na_idcard2://反面
                pendingIdcardOne = false;
                pendingIdcardTwo = true;
                pendingIdcardThree = false;
                showPickerPopup();
                setWindowAlpha(this, 0.5f);
                break;
            case R.id.activity_na_idcard3://手持
                pendingIdcardOne = false;
                pendingIdcardTwo = false;
                pendingIdcardThree = true;
                showPickerPopup();
                setWindowAlpha(this, 0.5f);
                break;
            // When no network is available, the tap does nothing and shows no message.
            case R.id.activity_na_sure://提交
                if (NetworkUtils.isNetworkAvailable(this))
                    checkAndSubmit();
                break;
            case R.id.titleview_btnLeft:
                finish();
        }
    }

    /**
     * Builds a new bottom popup on every call. Gallery, camera and cancel each dismiss it and
     * restore full window alpha. The background drawable is set so that outside touches can
     * dismiss the popup as well.
     */
    private void showPickerPopup() {
        View view = View.inflate(NameCertificationActivity.this, R.layout.layout_bottom_img, null);
        //实例化PopupWindow获得弹窗
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置进入退出动画效果，
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);

        View parent = findViewById(R.id.authentication);
        // Anchored to the root view with id authentication, gravity bottom, shifted 20 pixels
        // horizontally.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 20, 0);

        TextView photo = view.findViewById(R.id.ablum);
        TextView shot = view.findViewById(R.id.carmea);
        TextView cle = view.findViewById(R.id.cancle);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and above, a missing permission sends the flow to PermissionsActivity
                // instead of opening the gallery. Its result (request 4) then opens the gallery,
                // because cameraRequested is set to false below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0 之后获取打开相册相机权限
                    if (permissionsChecker.lacksPermissions(permissions)) {
                        requestStoragePermission();
                    } else {
                        openGallery();//开启相册
                    }
                } else {
                    openGallery();//开启相册
                }
                popupWindow.dismiss();
                cameraRequested = false;
                setWindowAlpha(NameCertificationActivity.this, 1.0f);
            }
        });

        shot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This branch mirrors the gallery one. Here cameraRequested is set to true, so a
                // granted permission result reopens the camera rather than the gallery.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0 之后获取打开相册相机权限
                    if (permissionsChecker.lacksPermissions(permissions)) {
                        requestStoragePermission();
                    } else {
                        openCamera();//开启相机
                    }
                } else {
                    openCamera();//开启相机
                }
                popupWindow.dismiss();
                cameraRequested = true;
                setWindowAlpha(NameCertificationActivity.this, 1.0f);
            }
        });

        cle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setWindowAlpha(NameCertificationActivity.this, 1.0f);
            }
        });
    }

    /**
     * Creates a fresh temp .jpg and passes its URI as EXTRA_OUTPUT, so the camera writes the photo
     * straight into capturedFile. On API 24 and above the URI must come from the FileProvider,
     * since file URIs cannot be handed to another app there. The read-grant flag lets the camera
     * app use that URI. The request code is 2.
     */
    private void openCamera() {
        capturedFile = new FileStorage().createFile(".jpg");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(NameCertificationActivity.this,
                    "hxzc.com.planetplan.fileprovider", capturedFile);
        } else {
            cameraUri = Uri.fromFile(capturedFile);
        }

        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //临时授予读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);//开启相机的Intent标准识别符
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);//这句作用是如果没有在data域返回Bitmap数据,可以指定一个输出URI
        startActivityForResult(intent, 2);
    }

    /**
     * 开启相册
     */
    private void openGallery() {
        // Request code 1. The chosen image comes back as data.getData() in onActivityResult.
        Intent intent_album = new Intent(Intent.ACTION_PICK);
        intent_album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent_album, 1);
    }

    /**
     * 动态权限申请
     */
    private void requestStoragePermission() {
        // Request code 4. PermissionsActivity answers with PERMISSIONS_DENIED, or with another
        // result code that makes onActivityResult resume the chosen picker.
        PermissionsActivity.startForResult(this, 4, permissions);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleKitKatResult(Intent data) {
        // Cleared first, so a URI that cannot be resolved on this pick never reuses the previous
        // pick's path.
        picturePath = null;
        if (data != null) {
            cameraUri = data.getData();
            if (DocumentsContract.isDocumentUri(this, cameraUri)) {
                //如果是document类型Uri，通过document id处理
                String docId = DocumentsContract.getDocumentId(cameraUri);
                if ("com.android.providers.media.documents".equals(cameraUri.getAuthority())) {
                    //解析出数字格式的id
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    picturePath = queryFilePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(cameraUri.getAuthority())
                        && TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    picturePath = queryFilePath(contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(cameraUri.getScheme())) {
                //如果是content类型的uri ，则使用普通方式解析
                picturePath = queryFilePath(cameraUri, null);
            } else if ("file".equalsIgnoreCase(cameraUri.getScheme())) {
                //如果是file类型的uri，直接获取图片路径
                picturePath = cameraUri.getPath();
            }
            if (picturePath == null) {
                //解析不出图片路径，保留原来选的图片
                return;
            }

            // Only the slot whose flag is pending receives the path and preview. The flag is then
            // cleared, so a later stray result leaves the slot untouched.
            if (pendingIdcardOne) {
                frontPath = picturePath;
                frontFile = new File(picturePath);
                Glide.with(this).load(picturePath).into(mIdcardOne);
                pendingIdcardOne = false;
            } else if (pendingIdcardTwo) {
                backPath = picturePath;
                backFile = new File(picturePath);
                Glide.with(this).load(picturePath).into(mIdcardTwo);
                pendingIdcardTwo = false;
            } else if (pendingIdcardThree) {
                handPath = picturePath;
                handFile = new File(picturePath);
                Glide.with(this).load(picturePath).into(mIdcardThree);
                pendingIdcardThree = false;
            }
        }
    }

    /**
     * Used below API 19. The picked URI is always queried through the content resolver for its
     * DATA column, and the result is stored in the pending slot the same way as in
     * handleKitKatResult.
     */
    private void handleLegacyResult(Intent data) {
        if (data != null) {
            cameraUri = data.getData();
            picturePath = queryFilePath(cameraUri, null);
            if (pendingIdcardOne) {
                frontPath = picturePath;
                frontFile = new File(picturePath);
                Glide.with(this).load(picturePath).into(mIdcardOne);
                pendingIdcardOne = false;
            } else if (pendingIdcardTwo) {
                backPath = picturePath;
                backFile = new File(picturePath);
                Glide.with(this).load(picturePath).into(mIdcardTwo);
                pendingIdcardTwo = false;
            } else if (pendingIdcardThree) {
                handPath = picturePath;
                handFile = new File(picturePath);
                Glide.with(this).load(picturePath).into(mIdcardThree);
                pendingIdcardThree = false;
            }
        }
    }

    /**
     * Returns the DATA column of the first row. It returns null when the provider gives no cursor
     * or an empty one. A non-null cursor is always closed before returning.
     */
    private String queryFilePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Gallery results are handled whatever the resultCode is. The handlers instead depend
            // on data being non-null.
            case 1://相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    handleKitKatResult(data);
                } else {
                    handleLegacyResult(data);
                }
                break;
            case 2://相机
                // Because EXTRA_OUTPUT was set, RESULT_OK alone marks success; the photo is
                // already in capturedFile. The preview loads from cameraUri, which openCamera set
                // for this shot.
                if (resultCode == RESULT_OK) {
                    if (pendingIdcardOne) {
                        frontFile = capturedFile;
                        frontUri = cameraUri;
                        Glide.with(this).load(cameraUri).into(mIdcardOne);
                        pendingIdcardOne = false;
                    } else if (pendingIdcardTwo) {
                        backFile = capturedFile;
                        backUri = cameraUri;
                        Glide.with(this).load(cameraUri).into(mIdcardTwo);
                        pendingIdcardTwo = false;
                    } else if (pendingIdcardThree) {
                        handFile = capturedFile;
                        handUri = cameraUri;
                        Glide.with(this).load(cameraUri).into(mIdcardThree);
                        pendingIdcardThree = false;
                    }
                }
                break;
            case 4://权限申请
                // If permission is denied, the whole screen closes. Otherwise the picker chosen
                // last is opened again.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                } else {
                    if (cameraRequested) {
                        openCamera();
                    } else {
                        openGallery();
                    }
                }
                break;
        }
    }

    /**
     * Checks in a fixed order: the three files, the name, the ID number, then uploadDir. The first
     * failure shows a toast and stops. Only after all checks pass does the server verify the name
     * and ID, and a status of 1 from it starts the uploads.
     */
    private void checkAndSubmit() {
        String idCardCode = mEdtIdCardCode.getText().toString();
        String realName = mEdtIdName.getText().toString();

        if (frontFile == null) {
            //请上传身份证（正面拍照）
            ToastUtil.show(NameCertificationActivity.this, "请上传身份证");
            return;
        }
        if (backFile == null) {
            //请上传身份证（反面拍照）
            ToastUtil.show(NameCertificationActivity.this, "请上传身份证");
            return;
        }
        if (handFile == null) {
            //请上传手持身份证照片
            ToastUtil.show(NameCertificationActivity.this, "请上传身份证");
            return;
        }
        // 重复提交时避免累积图片路径和上传的 key
        localPaths.clear();
        remoteKeys.clear();
        uploadedCount = 0;
        // Paths are added in front, back, hand order. That order fixes each image's index through
        // remoteKeys and into submitRealAuth.
        localPaths.add(frontFile.getAbsolutePath());
        localPaths.add(backFile.getAbsolutePath());
        localPaths.add(handFile.getAbsolutePath());

        if (TextUtils.isEmpty(realName)) {
            //请填写正确的姓名
            ToastUtil.show(NameCertificationActivity.this, "请填写正确的姓名");
            return;
        }
        if (TextUtils.isEmpty(idCardCode)) {
            //请填写正确的身份证号码
            ToastUtil.show(NameCertificationActivity.this, "请填写正确的身份证号码");
            return;
        }
        // A missing directory triggers a fresh fetch and asks the user to tap again. The
        // submission is not queued to run once the fetch succeeds.
        if (uploadDir == null) {
            //上传路径没有取到，重新获取
            loadUploadDir("1");
            ToastUtil.show(NameCertificationActivity.this, "请求出错啦，请重新尝试");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("realname", realName);
        params.put("id_card", idCardCode);
        OkHttpUtils.post()
                .url("https://api.example/appapi/user/real_auth_check")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(NameCertificationActivity.this, "请求出错啦，请重新尝试");
                    }

                    public void handleResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Status 1 disables the button before uploading, so it cannot be
                            // tapped while the uploads run. Status 0 shows the server's own
                            // message.
                            if (obj.getInt("status") == 1) {
                                mBtnSure.setEnabled(false);
                                uploadImages();
                            } else if (obj.getInt("status") == 0) {
                                ToastUtil.show(NameCertificationActivity.this, obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提交阿里云oss
     */
    private void uploadImages() {
        // Starts every upload at once without waiting for any of them. The extension passed along
        // is everything from the last dot, so /sdcard/a.b/c.jpg gives .jpg.
        for (int i = 0; i < localPaths.size(); i++) {
            uploadImage(i, localPaths.get(i), localPaths.get(i).substring(localPaths.get(i).lastIndexOf("."), localPaths.get(i).length()));
        }
    }

    /**
     * 单张提交阿里云oss
     */
    private void uploadImage(int i, final String imagePath, String formatName) {
        // The key base is encryptMd5 applied to FileUtils.getFileName(). The image index and
        // extension are appended, which keeps the three keys apart even if the base repeats; for
        // example, index 2 with .jpg ends in "2.jpg".
        remoteFileName = encryptMd5(FileUtils.getFileName());
        remoteFileName = remoteFileName + i + formatName; //图片的key

        // Keys are added before each upload starts and in loop order. Index i in remoteKeys
        // therefore matches index i in localPaths, whatever order the uploads finish in.
        remoteKeys.add(uploadDir + remoteFileName);

        // 构造上传请求
        PutObjectRequest request = new PutObjectRequest("xygdir", uploadDir + remoteFileName, imagePath);
        // After storing the object, OSS posts to this callback URL with ${object} replaced by the
        // object key. The callback server's reply body is handed back in the result, and onSuccess
        // parses it.
        request.setCallbackParam(new HashMap<String, String>() {{
            put("callbackUrl", "https://api.example/Alioss/callback.php");
            put("callbackBody", "filename=${object}");
        }});
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // 保留两位小数
                        float pernum = (float) currentSize / totalSize;
                        double temp = Double.parseDouble(String.valueOf(pernum * 100));
                        BigDecimal b1 = new BigDecimal(temp);
                        mBtnSure.setText("上传中，当前进度 " + b1.setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                    }
                });
            }
        });
        // 异步上传
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The callback reply is parsed as JSON with a capital-S Status field, unlike the
                // lower-case status used by the app API.
                String ret = result.getServerCallbackReturnBody().toString();
                try {
                    JSONObject jsonObject = new JSONObject(ret);
                    if (jsonObject.getInt("Status") == 1) {
                        // 三张图在各自的线程上传完成，计数须互斥
                        synchronized (remoteKeys) {
                            uploadedCount++;

                            // The final request fires once, when the count reaches the number of
                            // keys. With three images, the third successful callback calls
                            // submitRealAuth.
                            if (uploadedCount == remoteKeys.size()) {
                                submitRealAuth();
                            }
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mBtnSure.setText("上传失败");
                                mBtnSure.setEnabled(true);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Client errors and service errors are checked separately. Either one shows the
                // failure text and re-enables the button so the whole submit can be retried.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mBtnSure.setText("上传失败");
                            mBtnSure.setEnabled(true);
                        }
                    });
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mBtnSure.setText("上传失败");
                            mBtnSure.setEnabled(true);
                        }
                    });
                }
            }
        });
    }


    /**
     * Sends the name and ID read again from the fields, plus the three keys serialised by Gson as
     * ThreeImageParmas JSON in the imgs parameter. On status 1 the button stays disabled, and
     * loadAuditRecord then replaces its text with the new state remark.
     */
    private void submitRealAuth() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("realname", mEdtIdName.getText().toString());
        params.put("id_card", mEdtIdCardCode.getText().toString());

        // Positions 0, 1 and 2 are the front, back and hand keys, in the order set in
        // checkAndSubmit.
        ThreeImageParmas parmas = new ThreeImageParmas(remoteKeys.get(0), remoteKeys.get(1), remoteKeys.get(2));
        String imgs = new Gson().toJson(parmas);
        params.put("imgs", imgs);

        OkHttpUtils.post().url("https://api.example/appapi/user/real_auth")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    // A failed request resets the button label and re-enables it. A retry runs
                    // checkAndSubmit again, which clears the keys and uploads the images under new
                    // names.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("tag", "提交错误" + e.toString());
                        ToastUtil.show(NameCertificationActivity.this, "请求出错啦，请重新尝试");
                        mBtnSure.setText("提交");
                        mBtnSure.setEnabled(true);
                    }

                    public void handleResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1) {
                                loadAuditRecord();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
