/*
 * Feeds a Countdown's callbacks into the coupon detail screen. Each tick updates the hour, minute
 * and second views, finishing hands off to a fresh server-time request, and onRemind does nothing.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.bean.TimerBean;
import com.velriro.client.hlhc.utils.Countdown;

class CouponCountdownListener implements Countdown.CountdownListener {
    final CouponDetailActivity activity;

    CouponCountdownListener(CouponDetailActivity couponDetailActivity) {
        this.activity = couponDetailActivity;
    }

    @Override // com.velriro.client.hlhc.utils.Countdown.CountdownListener
    public void onFinish() {
        // When the countdown ends, the hint text changes and the server time is fetched again
        // through saleTimeHandler, not mHandler.
        this.activity.tv_oneHint.setText("活动已结束");
        this.activity.mAbsHttpHelp.getServerTime(this.activity.saleTimeHandler, null, TimerBean.class, 11);
    }

    @Override // com.velriro.client.hlhc.utils.Countdown.CountdownListener
    public void onRemind() {
    }

    @Override // com.velriro.client.hlhc.utils.Countdown.CountdownListener
    public void onTick(long... times) {
        // formatTime turns the raw tick values into strings. Only slots 1 to 3 are shown here, so
        // slot 0 is not used by this listener.
        String[] formatTime = this.activity.mTimers.formatTime(times);
        this.activity.tv_hour.setText(formatTime[1]);
        this.activity.tv_min.setText(formatTime[2]);
        this.activity.tv_sec.setText(formatTime[3]);
    }
}
