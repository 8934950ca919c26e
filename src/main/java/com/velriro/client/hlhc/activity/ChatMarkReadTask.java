/*
 * Builds one colon-separated string from the ids of the given message beans and hands it to the
 * activity's HTTP helper as the "msgsId" parameter to mark those messages read.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ChatMarkReadTask implements Runnable{

	final ChatActivity activity;
	private final List messages;
	
	ChatMarkReadTask(ChatActivity ctx,List list){
		activity = ctx;
		messages = list;
	}
	
	@Override
	public void run() {
		List <NameValuePair>params = new ArrayList<NameValuePair>();
		
		StringBuilder builder = new StringBuilder();
		
		int size = messages.size();
		// A separator is added only between ids, so ids 5, 7 and 9 give "5:7:9" and an empty list
		// sends an empty string. Every element must be a MessageBean, or the cast fails.
		for(int i= 0;i<size;i++){
			MessageBean bean = (MessageBean) messages.get(i);
			builder.append(bean.getId()+"");
			if(i < size-1){
				builder.append(":");
			}
		}
		
		activity.log.debug("id---:"+builder.toString());
		params.add(new BasicNameValuePair("msgsId", builder.toString()));
		activity.mAbsHttpHelp.setMessagesRead(null, params);
	}

	
}
