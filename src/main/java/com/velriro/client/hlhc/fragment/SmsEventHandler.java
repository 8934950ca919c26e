/*
 * Receives SMSSDK results and forwards each one through fragment.runOnUiThread to an SmsEventTask,
 * which acts on the fragment.
 */
package com.velriro.client.hlhc.fragment;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {

    final ForgetPasswordFragment fragment;

    SmsEventHandler(ForgetPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        // The task takes result before event, the reverse of the order in afterEvent.
        fragment.runOnUiThread(new SmsEventTask(this, result, event, data));
    }
}
