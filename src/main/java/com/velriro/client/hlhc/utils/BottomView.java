/*
 * Shows an inflated layout in a dialog that spans the screen width and is pinned to the bottom, or
 * to the top. The constructor inflates the layout once. setTopGravity, setAnimation and
 * setCanceledOnTouchOutside only store settings, so they must be called before showBottomView.
 * showBottomView builds a new Dialog on each call and applies them. dismissBottomView closes only
 * the dialog created by the latest show.
 */
package com.velriro.client.hlhc.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BottomView {

	private int animationStyle;
	private boolean topGravity = false;
	private View contentView;
	private int themeResId;
	private Dialog dialog;
	private int defaultStyle = -1;
	private Context context;
	private boolean cancelOnTouchOutside = false;

	public BottomView(Context ctx, int theme, int contentViewId) {
		this.themeResId = theme;
		this.context = ctx;
		// 加载自定义布局的视图
		contentView = View.inflate(ctx, contentViewId, null);
	}

	@SuppressLint("NewApi")
	public void showBottomView() {
		// A theme id of 0 falls back to the default Dialog theme.
		if (themeResId == 0) {
			dialog = new Dialog(context);
		} else {
			dialog = new Dialog(context, themeResId);
		}
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);// 是否允许点击框外取消弹出框
		// The no-title feature has to be requested before setContentView, because a Window rejects
		// feature requests once content has been added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// set conent view
		if (contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		// On a second show the view still belongs to the previous dialog, so the step above
		// removes it from that parent first. Adding a view that already has a parent throws.
		dialog.setContentView(contentView);

		Window dialogWindow = dialog.getWindow();
		WindowManager m = dialogWindow.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		Point size = new Point();

		// resize
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			d.getSize(size);
			// The width is the full display width in pixels. Height stays as the window's
			// attributes already hold it.
			p.width = (int) ((size.x) * 1); // 宽度设置为屏幕宽度
		} else {
			p.width = (int) ((d.getWidth()) * 1); // 宽度设置为屏幕宽度
		}

		if (topGravity) {
			p.gravity = Gravity.TOP;
		} else {
			p.gravity = Gravity.BOTTOM;
		}

		// animation
		if (animationStyle != 0) {
			dialogWindow.setWindowAnimations(animationStyle);
		}
		dialogWindow.setAttributes(p);
		dialog.show();
	}

	public void setTopGravity() {
		topGravity = true;
	}

	public void setAnimation(int animationStyle) {
		this.animationStyle = animationStyle;
	}

	public View getView() {
		return contentView;
	}

	public void dismissBottomView() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		this.cancelOnTouchOutside = cancel;
	}

}
