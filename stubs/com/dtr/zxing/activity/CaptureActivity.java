// Stand-in for the zxing QR scanner screen com.dtr.zxing.activity.CaptureActivity: scanning needs a
// camera, which is not here, so this plain screen reads its int extra "type" and says that the
// scanner is a stand-in. Its view is built in code.
package com.dtr.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 0);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setText("扫一扫：二维码扫描器是替身，这里没有摄像头。\n"
				+ "QR scanner stand-in: there is no camera here. (type " + type + ")");
		setContentView(text);
	}
}
