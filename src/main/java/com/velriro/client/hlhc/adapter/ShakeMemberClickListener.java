/*
 * Click handler for a shake row's avatar that starts MemberDetailActivity for the captured member.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.bean.ShakeBean;

class ShakeMemberClickListener implements View.OnClickListener {
    final ShakeAdapter host;
    private final ShakeBean shake;

    ShakeMemberClickListener(ShakeAdapter host, ShakeBean shake) {
        this.host = host;
        this.shake = shake;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context; the detail screen receives the member id under "id" and the
        // name under "name".
        final Intent i = new Intent(host.context, MemberDetailActivity.class);
        i.putExtra("id", shake.getMemberId());
        i.putExtra("name", shake.getMemberName());
        host.context.startActivity(i);
    }
}
