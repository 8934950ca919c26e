/*
 * Routes the main screen's action button by the current fragment's type: 101 and 102 open
 * SearchActivity, 104 opens SettingActivity, and any other type ignores the click.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class MainActionClickListener implements View.OnClickListener{
    final  MainActivity mainActivity;

    MainActionClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
		switch (mainActivity.mCurrentFragment.getType()) {
		case 101:
        case 102:
			mainActivity.goActivtiy(SearchActivity.class);
			break;
        case 104:
			mainActivity.goActivtiy(SettingActivity.class);
			break;

		default:
			break;
		}
    }
}
