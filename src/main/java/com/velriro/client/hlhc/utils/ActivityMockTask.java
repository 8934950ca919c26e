/*
 * Fills the given list with five fixed sample ActivityBeans, then sends successWhat to the handler
 * so the receiver can read the list.
 */
package com.velriro.client.hlhc.utils;

import android.os.Handler;

import com.velriro.client.hlhc.bean.ActivityBean;

import java.util.List;

class ActivityMockTask implements Runnable {
	private final List beans;
	private final Handler handler;
	private final int successWhat;
	final AbsHttpHelp parser;
	ActivityMockTask ( AbsHttpHelp parser, List beans, Handler handler, int successWhat ) {
		this.parser = parser;
		this.beans = beans;
		this.handler = handler;
		this.successWhat = successWhat;
	}
	@Override
	public void run() {
		// Even indexes get one set of sample values and odd indexes another; for example, i = 2
		// gives a like count of "246", and i = 3 gives "69".
		for (int i = 0; i < 5; i++) {
			ActivityBean b = new ActivityBean();
			b.setTitle("一折优惠大酬宾--"+i);
			if ( i % 2 == 0) {
				b.setEventname("一折优惠大酬宾--"+i);
				b.setLike(""+i*123);
				b.setInterests(""+i*123);
				b.setPlace("山东省代售点山东省");
				b.setMoney("232");
			} else {
				b.setEventname("5折优惠大酬宾--"+i);
				b.setLike(""+i*23);
				b.setInterests("22");
				b.setPlace("啊实打实的");
				b.setMoney("22");
			}
			
			b.setDetails("adsad阿打算打算打算的");
			b.setSponsor("阿斯顿山东省");
			// Start and end are both the current time in milliseconds, stored as strings.
			b.setEndTime(System.currentTimeMillis()+"");
			b.setStartTime(System.currentTimeMillis()+"");
			b.setPoster("http://www.dwz.cn/s0jAO");
			beans.add(b);
		}
		// The message is sent only after all five adds, so the receiver sees the full list.
		handler.sendEmptyMessage(successWhat);
	}

}
