/*
 * Receives SMS SDK event callbacks and moves each one onto the UI thread as a RegisterSmsEventTask
 * that carries the event, result and data.
 */
package com.velriro.client.hlhc.activity;

import cn.smssdk.EventHandler;

class RegisterSmsEventHandler extends EventHandler {
    final RegisterActivity2 activity;

    RegisterSmsEventHandler(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        activity.runOnUiThread(new RegisterSmsEventTask(this, result, event, data));
    }

}
