/*
 * Shows an invitation image passed in by URL and lets the user save it to shared storage with a
 * long press. A long press opens a confirm dialog; on confirm a background thread either asks for
 * storage permission or downloads the image again and writes it as a JPEG. The file is then
 * registered with the MediaStore and announced to the media scanner. If permission has to be
 * requested, the result comes back through onActivityResult. That path saves through
 * downloadInvitationImage into a different folder. Every result toast is posted back to the main
 * thread.
 */
package hxzc.com.planetplan.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.NetworkUtils;
import hxzc.com.planetplan.utils.PermissionsChecker;
import hxzc.com.planetplan.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class InvitationActivity extends BaseActivity {

    @BindView(R.id.titleview_title)
    TextView mTitleviewTitle;
    @BindView(R.id.invitation_img)
    ImageView mInvitationImg;
    /**
     * Read from the "invitation_url" intent extra. It is used three ways: to display the image, to
     * save it after a long press, and to download it again once permission is granted.
     */
    private String invitationUrl;
    private PermissionsChecker permissionsChecker;
    /**
     * Checked before each save and also passed to PermissionsActivity, so the check and the
     * request always cover the same two permissions.
     */
    static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {

        mTitleviewTitle.setText("邀请好友");
        // Created here, before any listener exists, because the save thread dereferences it
        // without a null check.
        permissionsChecker = new PermissionsChecker(this);
        invitationUrl = getIntent().getStringExtra("invitation_url");
        // Glide only fills the view. Saving never reuses the displayed bitmap; it fetches the
        // image over the network again.
        Glide.with(this)
                .load(invitationUrl)
                .into(mInvitationImg);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        mInvitationImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no URL the long press does nothing, but it is still consumed.
                if (!TextUtils.isEmpty(invitationUrl)) {
                    showSaveImageDialog(invitationUrl);
                }
                // Returning true marks the long press as handled, so a normal click is not
                // delivered after it.
                return true;
            }
        });
    }

    @OnClick({R.id.titleview_btnLeft})
    public void onViewClicked() {
        finish();
    }

    private void showSaveImageDialog(final String imageUrl) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("保存图片到本地");


        builder.setPositiveButton("确定 ", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // The download is a blocking network call, so it runs on its own thread rather
                // than the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // When permission is missing, nothing is downloaded here. The save resumes
                        // in onActivityResult after the user responds.
                        if (permissionsChecker.lacksPermissions(storagePermissions)) {
                            //没有写文件的权限，去申请读写文件的权限
                            requestStoragePermissions();
                        } else {
                            // Without a network nothing happens on this path, and no toast is
                            // shown.
                            if (NetworkUtils.isNetworkAvailable(InvitationActivity.this)) {
                                Bitmap bitmap = InvitationActivity.downloadBitmap(imageUrl);
                                if (bitmap != null) {
                                    saveToGallery(InvitationActivity.this, bitmap);
                                }
                            }
                        }
                    }
                }).start();

            }

        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });

        builder.create().show();
    }

    /**
     * Runs on the background thread. It writes the bitmap at JPEG quality 100, inserts the file
     * into the MediaStore, broadcasts a scan for it, and then posts a toast through runOnUiThread.
     */
    private void saveToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "xingqiu");
        if (!appDir.exists()) {
            // mkdir creates only the last directory level, so the external storage root itself
            // must already exist.
            appDir.mkdir();
        }
        // Naming by the current millisecond count keeps successive saves from overwriting each
        // other; a save produces a name of the form "<millis>.jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            // If the MediaStore insert throws FileNotFoundException, a failure toast is shown and
            // the method returns before the scan broadcast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {

                public void run() {
                    ToastUtil.showToast(InvitationActivity.this, "保存失败");
                }
            });
            return;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        runOnUiThread(new Runnable() {

            public void run() {
                ToastUtil.showToast(InvitationActivity.this, "保存成功");
            }
        });
    }

    /**
     * Blocks until the whole response has been read, so it must be called off the main thread. It
     * returns null on a malformed URL, on an I/O failure, or when BitmapFactory cannot decode the
     * stream; callers skip saving on null.
     */
    public static final Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL uri = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) uri.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private void requestStoragePermissions() {
        // The result is handled in onActivityResult, which looks only at the resultCode and not at
        // this request code.
        PermissionsActivity.startForResult(this, 4, storagePermissions);
    }


    /**
     * Used after permission is granted. Unlike the dialog path it checks neither permission nor
     * network, and it catches every Exception, so a failure is only logged.
     */
    public void downloadInvitationImage(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    // Closing the buffered stream and then the raw stream releases both.
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                    bufferedInputStream.close();
                    inputStream.close();

                    if (bitmap != null) {
                        saveToPlanetFolder(url, bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * The file name is the last "/" segment of the URL. For example, ".../img/invite.png" gives
     * "invite.png", and "a/b/" gives "b" because split drops trailing empty strings.
     */
    private void saveToPlanetFolder(String url, Bitmap bmp) {
        // 保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "planet");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String[] indexs = url.split("/");
        String fileName = indexs[indexs.length - 1];
        final File file = new File(appDir, fileName);
        try {
            // FileOutputStream replaces any existing file of the same name. The content is always
            // JPEG, whatever extension the URL carried.
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // A failed write shows a failure toast and stops before the MediaStore and scan steps.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(InvitationActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
            return;
        }

        // 把文件插入到系统图库
        try {
            // Here an insert failure is only logged; the scan broadcast and the success toast
            // still follow.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // 此方法在后台线程中调用，提示需切回主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The success toast includes the absolute path so the user can see where the file
                // went.
                Toast.makeText(InvitationActivity.this, "保存成功" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Denial closes the whole screen. A grant starts the download, and any other result code
        // is ignored.
        if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        } else if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            downloadInvitationImage(invitationUrl);
        }
    }

}
