/*
 * Consumes no messages: returning false always leaves each message to the Handler's own
 * handleMessage.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

class CitySelMessageHandler implements Handler.Callback{

	final CitySelActivity activity;
	
	CitySelMessageHandler( CitySelActivity ctx ){
		activity = ctx;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	

}
