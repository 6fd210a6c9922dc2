/*
 * Scans QR codes from the live camera preview. The camera is opened in onResume and released in
 * onPause, while the surface callbacks track whether the preview surface exists. Whichever of the
 * two arrives second attaches the camera to the surface, so the order of surface creation and
 * resume does not matter. Each preview frame is handed to zxing; the first frame that decodes
 * stops frame delivery and opens ResultActivity with the decoded text under the key "result".
 * Without camera permission the screen defers to PermissionsActivity with request code 4 and
 * closes if permission is denied.
 */
package hxzc.com.planetplan.activity;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.base.BaseActivity;
import hxzc.com.planetplan.utils.PermissionsChecker;

import java.io.IOException;

/**
 * 扫一扫：相机预览帧用 zxing 识别二维码，识别到后打开扫描结果界面
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private SurfaceHolder mHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; it tells onResume whether the display can
     * be attached now or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    private Camera mCamera;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleview_title)).setText("扫一扫");
        mHolder = ((SurfaceView) findViewById(R.id.surfaceView)).getHolder();
        mHolder.addCallback(this);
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

    @Override
    protected void onResume() {
        super.onResume();
        // 没有相机权限时先申请，拒绝则关闭
        if (isFinishing()) {
            return;
        }
        if (new PermissionsChecker(this).lacksPermissions(Manifest.permission.CAMERA)) {
            PermissionsActivity.startForResult(this, 4, Manifest.permission.CAMERA);
            // Returning here leaves mCamera null, so onPause skips the release steps, and the
            // camera is opened on a later onResume once permission is held.
            return;
        }
        mCamera = Camera.open();
        if (hasSurface) {
            setPreviewDisplay();
        }
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera == null) {
            return;
        }
        // The callback is cleared before the camera stops and is released, so no frame is
        // delivered for a released camera.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        }
    }

    private void setPreviewDisplay() {
        try {
            mCamera.setPreviewDisplay(mHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (mCamera != null) {
            setPreviewDisplay();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frame dimensions come from the current preview size. The default NV21 preview format
        // starts with a full-size luminance plane, and the source reads it as a crop from 0,0
        // covering width by height, not mirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            // 识别成功，不再接收预览帧
            camera.setPreviewCallback(null);
            Bundle bundle = new Bundle();
            bundle.putString("result", result.getText());
            openActivityWithBundle(ResultActivity.class, bundle);
            finish();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            // 未识别到二维码，继续扫描
        }
    }
}
