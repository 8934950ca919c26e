/*
 * Moves a TimerUtils countdown on by one second per run. While the timer is not stopped, it
 * reports the split remaining time to the listener, or stops the timer and reports the end at
 * zero, then reposts itself on the timer's handler.
 */
package com.velriro.client.hlhc.utils;

import android.os.SystemClock;

class CountdownTick implements Runnable {
	final TimerUtils timer;

	CountdownTick(TimerUtils timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		if (!timer.stopped) {
			if (timer.remainingSeconds <= 0) {
				timer.getTimerText(0, 0, 0, 0);
				timer.stop();
				if (timer.listener != null) {
					timer.listener.timeEnd();
				}
			} else {
				if (timer.listener != null) {
					long time[] = timer.splitTime(timer.remainingSeconds);
					if (timer.remindMinute > 0) {
						if (timer.remindMinute == time[2]) {
							timer.listener.remainSetNumMinutes();
						}
					}
					timer.listener.timeDown(time);
				}
			}
			long now = SystemClock.uptimeMillis();
			// Lines up the next run with the next whole second of uptime. For example, now 12345
			// ms gives next 13000 ms.
			long next = now + (1000 - now % 1000);
			timer.remainingSeconds--;
			timer.handler.postAtTime(timer.tickTask, next);
		}
	}

}
