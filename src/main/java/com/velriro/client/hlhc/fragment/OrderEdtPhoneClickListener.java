/*
 * Opens PhoneEdtActivity through startActivityForResult with request code 888, so its result
 * returns to this fragment under that code.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.PhoneEdtActivity;

class OrderEdtPhoneClickListener implements View.OnClickListener {

    final OrderEdt_Fragment fragment;

    OrderEdtPhoneClickListener(OrderEdt_Fragment orderedtfragment) {
        fragment = orderedtfragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context, PhoneEdtActivity.class);
        fragment.startActivityForResult(intent, 888);
    }
}
