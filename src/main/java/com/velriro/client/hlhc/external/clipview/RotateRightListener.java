package com.velriro.client.hlhc.external.clipview;

import android.view.View;

import com.velriro.client.hlhc.widget.CategoryMenu;

/**
 * "顺时针旋转90°" entry of ClipActivity's menu: closes the menu and turns the picture.
 */
class RotateRightListener implements View.OnClickListener {

    final ClipActivity activity;
    private final CategoryMenu menu;

    RotateRightListener(ClipActivity activity, CategoryMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu != null) {
            menu.dismiss();
        }
        activity.clipLayout.rotate(90);
    }
}
