/*
 * Runs on the UI thread with the values of one SMS SDK callback and passes them to the phone edit
 * activity.
 */
package com.velriro.client.hlhc.activity;

class PhoneEdtSmsResultTask implements Runnable{

	private final PhoneEdtSmsEventHandler listener;
	private final int event;
	private final int result;
	private final Object data;
	
	PhoneEdtSmsResultTask(PhoneEdtSmsEventHandler listener, 
			int event, int result, Object data)
	{
		this.listener = listener;
		this.event = event;
		this.result = result;
		this.data = data;
	}
	
	@Override
	public void run() {
		// -1 marks a completed SMS event
		if (this.event == -1)
			this.listener.activity.commitResultSuccess(this.result);
		else {
			// On this path the task hands the SDK data to commitResultFail and closes the dialog
			// itself.
			this.listener.activity.commitResultFail(this.data);
			this.listener.activity.dismissDialog();
		}
	}

}
