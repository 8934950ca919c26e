/*
 * Callback that deletes a MessageBean at the given list position.
 */
package com.velriro.client.hlhc.interfaces;

import com.velriro.client.hlhc.bean.MessageBean;

public interface DelteMessage {
	public void del(MessageBean str,int pos);

}
