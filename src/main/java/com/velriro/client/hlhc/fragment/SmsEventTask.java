package com.velriro.client.hlhc.fragment;

import cn.smssdk.SMSSDK;

/**
 * Carries one SMS SDK result to the fragment.
 */
class SmsEventTask implements Runnable {

    final SmsEventHandler owner;
    private final int result;
    private final int event;
    private final Object data;

    SmsEventTask(SmsEventHandler smseventhandler, int result, int event, Object data) {
        super();
        owner = smseventhandler;
        this.result = result;
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        if (result == SMSSDK.RESULT_COMPLETE) {
            owner.fragment.checkStepState(event);
        } else {
            // The dialog is closed only after onSmsError has handled the error data.
            owner.fragment.onSmsError(data);
            owner.fragment.dismissDialog();
        }
    }
}
