/*
 * Drives the watermark screen inside CameraActivity. Building the controller finds its views,
 * wires the click listeners and starts loading the captured photo on a worker thread;
 * ImageLoadTask writes resultBitmap and signals handler, whose ImageReadyCallback shows it in the
 * face layout. Selecting a building posts a delayed overlay of its photo, and a click on the
 * watermark bar flips the ViewSwitcher. Saving captures faceLayout to a DCIM file and finishes the
 * activity. The helper classes reach into the package-private fields, and release recycles the
 * bitmaps held here.
 */
package com.velriro.client.hlhc.external.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.Building;
import com.velriro.client.hlhc.utils.BitmapUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.utils.ToasUtils;

import java.io.File;

public class WatermarkController implements CameraActivity.WatermarkCallback, CameraGridController.OnBuildingSelectedListener {

    private Context context;

    CameraActivity activity;

    ViewSwitcher viewSwitcher;

    private Bitmap bgBitmap, bitmap;

    ImageView waterImageView;

    private ImageView faceImageView;

    private View faceLayout;

    private TextView gpsTextView;

    private LinearLayout waterMarkLayout;

    SwitchListener switchListener;

    /**
     * Written by the loader thread and read by ImageReadyCallback after the handler message
     * arrives. release also recycles it.
     */
    Bitmap resultBitmap;

    /**
     * Field initializers run before the constructor body, so this handler exists before initViews
     * starts the load. Handler(Callback) binds to the constructing thread's Looper, and that is
     * where the loaded image is shown.
     */
    Handler handler = new Handler(new ImageReadyCallback(this));

    private ImageView photoView;

    private ImageView gpsView;

    private ImageView saveView;

    /**
     * initViews must find the views before bindListeners attaches to them, and initViews already
     * shows the dialog and starts the background load.
     */
    public WatermarkController(CameraActivity activity, ViewSwitcher viewSwitcher) {
        this.activity = activity;
        context = activity;
        this.viewSwitcher = viewSwitcher;
        initViews();
        bindListeners();
        initState();
    }

    private void initViews() {
        faceLayout = viewSwitcher.findViewById(R.id.relay_face);
        gpsTextView = (TextView) viewSwitcher.findViewById(R.id.tv_gps);
        waterImageView = (ImageView) viewSwitcher.findViewById(R.id.iv_water);
        faceImageView = (ImageView) viewSwitcher.findViewById(R.id.iv_face_display);
        photoView = (ImageView) viewSwitcher.findViewById(R.id.iv_photo);
        saveView = (ImageView) viewSwitcher.findViewById(R.id.iv_save);
        gpsView = (ImageView) viewSwitcher.findViewById(R.id.iv_gps);
        waterMarkLayout = (LinearLayout) viewSwitcher.findViewById(R.id.linLay_wateMark);
        onWatermarkResult(activity.getRotation(), activity.getmPath());
    }

    /**
     * A null bitmap hides the whole face layout rather than showing an empty image.
     */
    public void setFaceBitmap(Bitmap bitmap) {
        if (bitmap == null) faceLayout.setVisibility(View.GONE);
        else {
            faceLayout.setVisibility(View.VISIBLE);
            faceImageView.setImageBitmap(bitmap);
        }
    }

    private void bindListeners() {
        saveView.setOnClickListener(new SaveClickListener(this));
        gpsView.setOnClickListener(new GpsClickListener(this));
        waterMarkLayout.setOnClickListener(new SwitchClickListener(this));
        photoView.setOnClickListener(new PhotoClickListener(this));
    }

    private void initState() {

    }

    @Override
    public void onBuildingSelected(Building building) {
        // With no background path there is nothing to overlay, so a toast appears and no task is
        // posted.
        if (TextUtils.isEmpty(activity.getmPath())) {
            ToasUtils.Utils.showTxt(activity, "请选择一张背景图片");
            return;
        }
        // The new Handler posts to the current thread's Looper, and the task runs 200 ms later.
        new Handler().postDelayed(new BuildingPhotoTask(this, building), 200);
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    final void saveWatermarkImage() {
        // The saved file is a capture of faceLayout, not resultBitmap. The capture stays in bitmap
        // until release.
        bitmap = Tools.tools.captureView(faceLayout);
        String path = BitmapUtils.mUtils.getDcimFilePath("ZsyPic") + ".jpg";
        BitmapUtils.mUtils.saveBitmap(context, bitmap, path);
        ToasUtils.Utils.showToast("图片保存路径：" + path, activity);
        // 让系统自动扫描保存的图片文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
        // Finishing here means every save also ends the watermark screen.
        activity.finish();
    }

    public TextView getGpsTextView() {
        return gpsTextView;
    }

    /**
     * Null checks and resetting each field to null make a second call harmless.
     */
    public void release() {
        if (faceImageView != null) {
            faceImageView = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    @Override
    public void onWatermarkResult(int rotation, String path) {
        // The dialog stays up until ImageReadyCallback dismisses it after the load completes.
        activity.getmDialog().show();
        new Thread(new ImageLoadTask(this, rotation, path)).start();
    }

}
