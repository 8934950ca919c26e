/*
 * Applies one SMS SDK result to ForgetPasswordFragment. A complete result passes the event to
 * checkStepState. Any other result passes data to onSmsError and then closes the dialog.
 */
package com.velriro.client.hlhc.fragment;

import cn.smssdk.SMSSDK;

class SmsEventTask implements Runnable {

    final SmsEventHandler handler;
    private final int result;
    private final int event;
    private final Object data;

    SmsEventTask(SmsEventHandler handler, int result, int event, Object data) {
        super();
        this.handler = handler;
        this.result = result;
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        if (result == SMSSDK.RESULT_COMPLETE) {
            // On success, this task leaves the dialog open.
            handler.fragment.checkStepState(event);
        } else {
            handler.fragment.onSmsError(data);
            handler.fragment.dismissDialog();
        }
    }
}
