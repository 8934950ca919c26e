/*
 * Runs a countdown that is held in whole seconds. onStar works only while stopped: it stores the
 * remaining time, clears the flag, and startTicking runs a fresh CountdownTick at once, which gets
 * this instance with its fields and the ClockListener. The Handler is created in the constructor,
 * so a TimerUtils must be built on a thread that has a Looper. stop and reSet only change the
 * fields.
 */
package com.velriro.client.hlhc.utils;

import android.os.Handler;

public class TimerUtils {

    long remainingSeconds = 0;
    Runnable tickTask;
    ClockListener listener;
    Handler handler = null;
    boolean stopped;
    long remindMinute;

    public TimerUtils() {
        handler = new Handler();
        stopped = true;
    }

    /**
     * Returns days, total hours (not reduced by days), minutes and seconds: 90061 s gives [1, 25,
     * 1, 1].
     */
    public long[] splitTime(long remainSeconds) {
        return new long[]{remainSeconds / 3600 / 24, remainSeconds / 3600,
                (remainSeconds % (3600 * 24) % 3600) / 60,
                (remainSeconds % (3600 * 24) % 3600) % 60};
    }

    /**
     * Expects at least four values; the first is left unpadded.
     */
    public String[] getTimerText(long... time) {
        return new String[]{time[0] + "",
                padTwoDigits(String.valueOf(time[1])),
                padTwoDigits(String.valueOf(time[2])),
                padTwoDigits(String.valueOf(time[3]))};
    }

    /**
     * Only single-character text gets a leading zero: "7" becomes "07", while "25" and "125" stay
     * as they are.
     */
    private static String padTwoDigits(String string) {
        switch (string.length()) {
            case 1:
                return "0" + string;
            default:
                return string;
        }
    }

    public void setRemaining(long remainMillis) {
        // Milliseconds are truncated to seconds, so 1999 gives 1; zero or negative input gives 0.
        if (remainMillis > 0) {
            this.remainingSeconds = remainMillis / 1000;
        } else {
            this.remainingSeconds = 0;
        }
    }

    public void setClockListener(ClockListener listener) {
        this.listener = listener;
    }

    public void startTicking() {
        // Removing the previous task's pending callback keeps two tick chains from running at
        // once.
        if (tickTask != null) {
            handler.removeCallbacks(tickTask);
        }
        tickTask = new CountdownTick(this);
        // The first tick runs right away, on the calling thread.
        tickTask.run();
    }

    public void onStar(long remainMillis) {
        if (stopped) {
            setRemaining(remainMillis);
            stopped = false;
            startTicking();
        }
    }

    public void stop() {
        stopped = true;
    }

    public void reSet() {
        stopped = true;
        remainingSeconds = 0;
    }

    /**
     * Receives countdown events; registered with setClockListener.
     */
    public interface ClockListener {
        void timeDown(long... time);

        void timeEnd();

        void remainSetNumMinutes();// 提醒给用户
    }

}
