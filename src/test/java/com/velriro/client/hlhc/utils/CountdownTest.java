/*
 * Checks a countdown helper: splitTime turns seconds into four parts and getTimerText pads them
 * for display, while onStar makes a listener hear one tick per second and then the end, with
 * Robolectric's main looper advanced by hand.
 */
package com.velriro.client.hlhc.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The coupon and zero-buy countdowns: hours, minutes and seconds left, ticking down to the finish. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Test
    public void splitsRemainingSecondsIntoPaddedHoursMinutesSeconds() {
        TimerUtils countdown = new TimerUtils();
        // 25 * 3600 + 61 = 90061 seconds, which is 25 hours, 1 minute and 1 second; the 25 hours
        // stay as they are in the second slot.
        long[] parts = countdown.splitTime(25 * 3600 + 61);
        assertArrayEquals(new long[]{1, 25, 1, 1}, parts);
        assertArrayEquals(new String[]{"1", "25", "01", "01"}, countdown.getTimerText(parts));
    }

    @Test
    public void ticksEverySecondThenFinishes() {
        final StringBuilder seen = new StringBuilder();
        TimerUtils countdown = new TimerUtils();
        countdown.setClockListener(new TimerUtils.ClockListener() {
            public void timeDown(long... time) {
                // Index 3 is the seconds slot, as in splitTime's array.
                seen.append(time[3]).append(' ');
            }

            public void timeEnd() {
                seen.append("finish");
            }

            public void remainSetNumMinutes() {
            }
        });
        countdown.onStar(3000);
        // Advancing the main looper by 5 seconds runs every tick of the 3000 countdown (3, 2, 1,
        // then the end).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("3 2 1 finish", seen.toString());
    }
}
