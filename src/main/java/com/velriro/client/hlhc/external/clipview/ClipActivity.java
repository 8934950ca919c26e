/*
 * Lets the user crop an image. The file path arrives as the "extra_key_image_path" intent extra
 * and is decoded into ClipLayout, and the screen closes if no such file exists. OK returns the
 * clipped bitmap as PNG bytes under "byte" with result code 3. Cancel simply finishes, and the
 * more button opens a menu with two rotation items. ClipLayout's resources are released in
 * onDestroy.
 */
package com.velriro.client.hlhc.external.clipview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.utils.BitmapUtil;
import com.velriro.client.hlhc.widget.CategoryItem;
import com.velriro.client.hlhc.widget.CategoryMenu;

import java.io.File;

public class ClipActivity extends Activity implements View.OnClickListener {

    ClipLayout clipLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);
        initViews();
        // The views must be bound first because loading the image writes into clipLayout.
        loadSourceImage();
    }

    private void initViews() {
        clipLayout = (ClipLayout) findViewById(R.id.clip_layout);
        ((Button) findViewById(R.id.ok)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cancel)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.btn_more)).setOnClickListener(this);
    }

    private void loadSourceImage() {
        // A missing extra yields null, and the File constructor then throws.
        String path = getIntent().getStringExtra("extra_key_image_path");
        File file = new File(path);
        if (file.exists()) {
            Window window = getWindow();
            clipLayout.setSourceImage(BitmapUtil.decodeFile(path, 800), window);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clipLayout.release();
    }

    private void saveResult() {
        Bitmap bitmap = clipLayout.getClippedBitmap();
        Intent intent = new Intent();
        byte[] bitmapBa = BitmapUtil.toPngBytes(bitmap);
        // When the conversion yields no bytes, no result is set, so the caller sees the default
        // RESULT_CANCELED.
        if (bitmapBa != null && bitmapBa.length > 0) {
            intent.putExtra("byte", bitmapBa);
            ClipActivity.this.setResult(3, intent);
        }
        ClipActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the three views bound in initViews register this listener.
        switch (v.getId()) {
            case R.id.ok:
                saveResult();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_more: // 更多
                showRotateMenu(v);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh menu on each call. Both rotate listeners receive this activity and the menu.
     */
    private void showRotateMenu(View view) {
        CategoryMenu menu = new CategoryMenu(view);
        CategoryItem item = new CategoryItem();
        item.setTitle("逆时针旋转90°");
        item.setListener(new RotateLeftListener(this, menu));
        menu.addItem(item);

        item = new CategoryItem();
        item.setTitle("顺时针旋转90°");
        item.setListener(new RotateRightListener(this, menu));
        menu.addItem(item);

        menu.show();

    }
}
