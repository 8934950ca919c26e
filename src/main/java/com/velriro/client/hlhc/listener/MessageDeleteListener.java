/*
 * Receives a request to delete a MessageBean, together with the message's list position.
 */
package com.velriro.client.hlhc.listener;

import com.velriro.client.hlhc.bean.MessageBean;

public interface MessageDeleteListener {
	public void del(MessageBean bean, int pos);
}
