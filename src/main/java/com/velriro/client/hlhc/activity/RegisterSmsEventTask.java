/*
 * Runs one SMS SDK result on the UI thread: a completed event goes to commitResultSuccess with its
 * event id, and any other result goes to commitResultFail with the SDK data.
 */
package com.velriro.client.hlhc.activity;

class RegisterSmsEventTask implements Runnable {
    final RegisterSmsEventHandler handler;
    private final int result;
    private final int event;
    private final Object data;

    RegisterSmsEventTask(RegisterSmsEventHandler handler, int result,
                         int event, Object data) {
        this.handler = handler;
        this.result = result;
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        // -1: SMS SDK reports the event as completed
        if (result == -1) {
            handler.activity.commitResultSuccess(event);
        } else {
            handler.activity.commitResultFail(data);
            // Only the failure path closes the dialog here.
            handler.activity.dismissDialog();
        }
    }
}
