/*
 * Shows a full-screen share menu that slides up from the bottom of the screen over a translucent
 * black backdrop. A tap on one of the six icons makes new share objects and a ShareHelp, has the
 * registered provider fill the share data, calls the matching ShareHelp method and closes the
 * menu. Lifting a finger above the top of the first icon row also closes it.
 * setmShareItemClickListener must be called before any icon is tapped, because onShareItemClick
 * calls the provider directly.
 */
package com.velriro.client.hlhc.external.shareSDK;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velriro.client.hlhc.R;

/**
 * 弹出分享菜单
 *
 */
public class PopWindowsShareHelp {

    private static PopWindowsShareHelp instance;
    private View contentView;
    private PopupWindow popupWindow;
    private Context context;
    private InfoItem shareInfo;
    private ShareHelp dispatcher;
    private OnShareItemClickListener infoProvider;
    private ShareItem shareItem;

    /**
     * Each call makes a new helper and replaces the static one, so no menu or listener carries
     * over from an earlier call.
     */
    public static PopWindowsShareHelp getInstant() {
        instance = new PopWindowsShareHelp();
        return instance;
    }

    public PopWindowsShareHelp() {
    }

    public void show(Context context, View ref) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.lay_share,
                null);
        // Both sizes are MATCH_PARENT, so the window covers the whole screen. The backdrop fills
        // everything outside the icons, and a touch above them still reaches
        // PopupListener.onTouch.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // This has to run after popupWindow is created, because bindItemClicks sets the touch
        // interceptor on it.
        bindItemClicks(contentView);

        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // With focus and a background drawable set, a PopupWindow can close on a back press or an
        // outside touch.
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.Popup_Animation_Bottom);
        popupWindow.update();

        popupWindow.showAtLocation(ref, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** Same as show. */
    public void initPopWindows(Context context, View ref) {
        show(context, ref);
    }

    private void bindItemClicks(View content) {

        TextView sina = (TextView) content.findViewById(R.id.iv_sina);
        TextView wechat = (TextView) content.findViewById(R.id.iv_wechat);
        TextView wechatmoments = (TextView) content.findViewById(R.id.iv_wechatmoments);
        TextView qzone = (TextView) content.findViewById(R.id.iv_qzone);
        TextView qq = (TextView) content.findViewById(R.id.iv_qq);
        TextView Sms = (TextView) content.findViewById(R.id.iv_SMS);
        PopupListener popupListener = new PopupListener();
        // 响应菜单外点击事件
        popupWindow.setTouchInterceptor(popupListener);
        sina.setOnClickListener(popupListener);
        wechat.setOnClickListener(popupListener);
        wechatmoments.setOnClickListener(popupListener);
        qzone.setOnClickListener(popupListener);
        qq.setOnClickListener(popupListener);
        Sms.setOnClickListener(popupListener);
    }

    /**
     * 提供调用者分享信息。
     *
     * @param infoProvider
     */
    public void setmShareItemClickListener(OnShareItemClickListener infoProvider) {
        this.infoProvider = infoProvider;
    }

    /**
     * 点图标后分享
     *
     * @param v
     */
    public void onShareItemClick(View v) {
        // This stays false for an id the switch does not know, and the menu then stays open.
        boolean needChange = false;
        // The provider writes into shareInfo. This is the same InfoItem that PopupListener.onClick
        // has just passed to the ShareHelp constructor.
        infoProvider.OnShareInitData(context, shareInfo);
        switch (v.getId()) {
            case R.id.iv_sina: {
                dispatcher.shareToSina();
                needChange = true;
            }
            break;
            case R.id.iv_wechatmoments: {
                dispatcher.shareToWFriend();
                needChange = true;
            }
            break;
            case R.id.iv_wechat: {
                dispatcher.shareToWChat();
                needChange = true;
            }
            break;
            case R.id.iv_qzone: {
                dispatcher.shareToQZone();
                needChange = true;
            }
            break;
            case R.id.iv_qq: {
                dispatcher.shareToQQChat();
                needChange = true;
            }
            break;
            case R.id.iv_SMS: {
                dispatcher.shareToSMS();
                needChange = true;
            }
            break;
        }

        // onTouch may already have dismissed the window and set it to null. Setting it to null
        // here also marks the menu as gone.
        if (needChange && popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public interface OnShareItemClickListener {
        public void OnShareInitData(Context context, InfoItem shareInfo);
    }

    /**
     * popup window点击处理，外或内
     *
     */
    class PopupListener implements View.OnClickListener, View.OnTouchListener {

        @Override
        public void onClick(View v) {
            //初始化对象。
            shareInfo = new InfoItem();
            // New objects are made on every tap, so data from an earlier tap does not reach the
            // next share.
            shareItem = new ShareItem();
            dispatcher = new ShareHelp(context, shareInfo, shareItem);
            onShareItemClick(v);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean isProcessed = false;
            // This is the top of the first icon row inside the full-screen content. For example,
            // if the row starts at 900 px, lifting a finger at y 400 closes the menu and consumes
            // the event. Lifting at y 1000 returns false, and the icon still gets the click.
            int popHeight = contentView.findViewById(R.id.linLay_pop_line_1)
                    .getTop();
            int action = event.getAction();
            int y = (int) event.getY();
            // Only the finger lifting is checked, so press and move events always pass through.
            if (action == MotionEvent.ACTION_UP) {
                if (y < popHeight) {
                    isProcessed = true;
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
            return isProcessed;
        }
    }
}
