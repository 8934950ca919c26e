/*
 * Forwards bottom-tab changes of MainActivity to the current fragment, passing the checked id,
 * when that fragment implements BaseCallback. The radioBtn_2 tab also needs a logged-in user.
 * Without one, the group is switched back to radioBtn_1, which fires this listener again for that
 * tab.
 */
package com.velriro.client.hlhc.activity;

import android.widget.RadioGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.listener.BaseCallback;
import com.velriro.client.hlhc.utils.ShareLoginHelper;

class MainRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final  MainActivity mainActivity;

    MainRadioCheckListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		if(checkedId == R.id.radioBtn_2)
		{
			if(!ShareLoginHelper.mHelp.checkLoggedIn(mainActivity.app,mainActivity.mContext))
				mainActivity.mRadioGroup.check(R.id.radioBtn_1);
			else if (mainActivity.mCurrentFragment.getmFragment() instanceof BaseCallback) {
				((BaseCallback)mainActivity.mCurrentFragment.getmFragment()).handleCode(checkedId);
			}

		}else if (mainActivity.mCurrentFragment.getmFragment() instanceof BaseCallback) {
			((BaseCallback)mainActivity.mCurrentFragment.getmFragment()).handleCode(checkedId);
		}
    }
}
