/*
 * Counts the get-code button down by one second on each run. Each tick sends code 120 to
 * fragment.handler, and ForgetPasswordMessageHandler answers that code by calling scheduleTick.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.R;

class CountdownTask implements Runnable {

    final ForgetPasswordFragment fragment;

    CountdownTask(ForgetPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.countdownSeconds > 0) {
            fragment.countdownSeconds = fragment.countdownSeconds - 1;
            fragment.btnGetCode.setText(fragment.getResources().getString(R.string.txt_countdown, new Object[]{
                    Integer.valueOf(fragment.countdownSeconds)
            }));
            // Removing pending 120 messages first keeps at most one tick queued, so repeated runs
            // cannot stack up.
            fragment.handler.removeMessages(120);
            fragment.handler.sendEmptyMessage(120);
        } else {
            // Once the count has reached zero, the next run resets it to 60 and makes the button
            // usable again. For example, the run that turns 1 into 0 still sends a tick, and the
            // run after that resets.
            fragment.countdownSeconds = 60;
            fragment.btnGetCode.setTextColor(fragment.getResources().getColor(R.color.white));
            fragment.btnGetCode.setText("获取验证码");
            fragment.btnGetCode.setEnabled(true);
        }
    }
}
