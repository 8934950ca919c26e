/*
 * Runs the watermark camera screen. It reads an image Uri and a rotation from the launching
 * intent. It builds a WatermarkController and a CameraGridController over one ViewSwitcher and
 * links them: the grid becomes the watermark's switch listener, and the watermark becomes the
 * grid's building-selection listener. Child screens report back through onActivityResult. A picked
 * photo goes to a square crop if an SD card is mounted, a crop result updates mPath and rotation
 * and is handed to the watermark, and a returned address fills the watermark's GPS text.
 */
package com.velriro.client.hlhc.external.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.utils.BitmapUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.LoadingDialog;
import com.velriro.client.hlhc.widget.SingleLayoutListView;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class CameraActivity extends BaseFragmentActivity
{

    /**
     * Shared with both controllers; the grid controller finds its grid and close button inside it
     * and flips it back to the previous view.
     */
    private ViewSwitcher mSwitcher;

    private SingleLayoutListView mListView;

    private CameraGridController mCameraGrid;

    private WatermarkController mWatermark;

    /**
     * Stays null when the launching intent carries no data, and then mPath and rotation keep their
     * defaults, null and 0.
     */
    private Uri mUri;

    private String mPath;

    /**
     * Read from the "rotation" extra of the launching intent or of the crop result, 0 when that
     * extra is missing; each crop result overwrites it.
     */
    private int rotation;

    private Bitmap mNewBitmap;

    private Bitmap mOldBitmap;

    @Override
    public void setContext()
    {
        setContentView(R.layout.activity_camera);
    }

    @Override
    public void initTopBar()
    {
        ActionBar bar = getSupportActionBar();

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        View layout = LayoutInflater.from(this).inflate(
                R.layout.common_title_two,
                null);
        bar.setCustomView(layout, params);
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        bar.setDisplayShowHomeEnabled(false);

        ImageButton left = ((ImageButton) findViewById(R.id.common_left_one));
        left.setImageResource(R.drawable.ic_back);

        ((ImageButton) findViewById(R.id.common_right_one))
                .setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title)).setText("水印相机");

        left.setOnClickListener(new CameraBackClickListener(this));
    }

    @Override
    public void findBiyid()
    {


        mUri = getIntent().getData();
        // 读取从Activity传过来的图片信息
        if (mUri != null)
        {
            // getEncodedPath does not decode percent escapes, so any %20 in the Uri stays as %20
            // in mPath.
            mPath = mUri.getEncodedPath();
            rotation = getIntent().getIntExtra("rotation", 0);
        }

        // Created before the controllers because CameraGridController shows and dismisses this
        // dialog through getmDialog when it loads buildings.
        mDialog = new LoadingDialog(mContext);

        mSwitcher = (ViewSwitcher) findViewById(R.id.mViewSwitcher);
        mListView = (SingleLayoutListView) findViewById(R.id.mListView);

        mWatermark = new WatermarkController(CameraActivity.this, mSwitcher);
        mCameraGrid = new CameraGridController(CameraActivity.this, mSwitcher);

        // Both controllers must exist before this cross-wiring, since each is registered as the
        // other's listener.
        mWatermark.setSwitchListener(mCameraGrid);
        mCameraGrid.setGridSelectionListener(mWatermark);

    }

    @Override
    public void setListener()
    {



    }

    @Override
    public void setData()
    {


    }

    public String getmPath()
    {
        return mPath;
    }

    public void setmPath(String mPath)
    {
        this.mPath = mPath;
    }

    public void setmUri(Uri mUri)
    {
        this.mUri = mUri;
    }

    public Uri getmUri()
    {
        return mUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // 从相册选取照片
            case 9162:
                // Missing data is checked before resultCode, so a return with no intent always
                // shows the cancel message; with data, only RESULT_OK goes on and anything else
                // shows the failure message.
                if (data == null)
                {
                    ToasUtils.Utils.showTxt(mContext, "取消获取照片");
                }
                else if (resultCode == Activity.RESULT_OK)
                {
                    // Without a mounted SD card the method returns before beginCrop, so no crop
                    // screen starts.
                    if (!Tools.tools.isSdCardMounted())
                    {
                        ToasUtils.Utils.showTxt(mContext, "SD不可用");
                        return;
                    }
                    beginCrop(data.getData());

                }
                else
                {
                    ToasUtils.Utils.showTxt(mContext, "照片获取失败");
                }
                break;

            case 6709:
                // 结束截取,获取Uri
                if (resultCode == Activity.RESULT_OK)
                {
                    // The crop result intent supplies both the output Uri and the rotation; the
                    // new path replaces the one the launching intent gave.
                    Uri croppedUri = Crop.getOutput(data);
                    rotation = data.getIntExtra("rotation", 0);
                    mPath = croppedUri.getEncodedPath();
                    log.debug(mPath + "--path--rotation--" + rotation);

                    if (mWatermark instanceof WatermarkCallback)
                    {
                        mWatermark.onWatermarkResult(rotation, mPath);
                    }

                }
                else if (resultCode == 404)
                {
                    // A result code of 404 from the crop screen gets its own message; every other
                    // non-OK code is treated as a cancel.
                    ToasUtils.Utils.showTxt(mContext, "剪切出错");
                }
                else
                {
                    ToasUtils.Utils.showTxt(mContext, "取消剪切");
                }
                break;
            // 位置选择返回
            case 888:
                if (resultCode == Activity.RESULT_OK)
                {
                    // The address arrives in the "string" extra and goes straight into the
                    // watermark's GPS text; a non-OK result leaves that text unchanged.
                    String address = data.getStringExtra("string");
                    mWatermark.getGpsTextView().setText(address);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds the output name by appending ".jpg" to the BitmapUtils path for "Camera", asks for a
     * square crop and starts the crop screen for a result, which comes back to onActivityResult
     * here.
     */
    private void beginCrop(Uri source)
    {
        final String destination = BitmapUtils.mUtils.getImagePath("Camera", app) + ".jpg";
        Uri destUri = Uri.fromFile(new File(destination));

        new Crop(source)
                .output(destUri)
                .asSquare()
                .start(CameraActivity.this);
    }

    public static interface WatermarkCallback
    {
        public void onWatermarkResult(int rotation, String path);
    }

    public int getRotation()
    {
        return rotation;
    }

    public void setRotation(int rotation)
    {
        this.rotation = rotation;
    }


    @Override
    protected void onDestroy()
    {
        // The watermark is released before the superclass teardown runs.
        mWatermark.release();
        super.onDestroy();
    }

}
