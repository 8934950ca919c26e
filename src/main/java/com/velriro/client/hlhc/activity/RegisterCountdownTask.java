/*
 * One countdown tick for the code button: while seconds remain, it decrements them, shows the new
 * value and sends message 120, which RegisterHandler turns into another tick one second later. At
 * zero it resets the counter to 120 and re-enables the button.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.R;

class RegisterCountdownTask implements Runnable {
    final RegisterHandler handler;

    RegisterCountdownTask(RegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.activity.times > 0) {
            handler.activity.times--;
            handler.activity.btn_getCode.setText(handler.activity.getString(R.string.txt_countdown_s, handler.activity.times));
            // Clearing queued 120 messages first keeps only one tick chain running.
            handler.activity.mHandler.removeMessages(120);
            handler.activity.mHandler.sendEmptyMessage(120);
        } else {
            handler.activity.times = 120;
            handler.activity.btn_getCode.setTextColor(handler.activity.getResources().getColor(R.color.white));
            handler.activity.btn_getCode.setText("获取\n验证码");
            handler.activity.btn_getCode.setEnabled(true);
        }
    }
}
