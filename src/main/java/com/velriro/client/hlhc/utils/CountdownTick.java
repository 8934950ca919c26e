package com.velriro.client.hlhc.utils;

import android.os.SystemClock;

class CountdownTick implements Runnable {
	final TimerUtils owner;

	CountdownTick(TimerUtils countdown) {
		owner = countdown;
	}

	@Override
	public void run() {
		if (!owner.stopped) {
			if (owner.remainingSeconds <= 0) {
				owner.getTimerText(0, 0, 0, 0);
				owner.stop();
				if (owner.listener != null) {
					owner.listener.timeEnd();
				}
			} else {
				if (owner.listener != null) {
					long time[] = owner.splitTime(owner.remainingSeconds);
					if (owner.remindMinute > 0) {
						if (owner.remindMinute == time[2]) {
							owner.listener.remainSetNumMinutes();
						}
					}
					owner.listener.timeDown(time);
				}
			}
			long now = SystemClock.uptimeMillis();
			long next = now + (1000 - now % 1000);
			owner.remainingSeconds--;
			owner.handler.postAtTime(owner.tickTask, next);
		}
	}

}
