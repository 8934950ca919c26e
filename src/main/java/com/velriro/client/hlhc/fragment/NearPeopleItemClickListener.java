/*
 * Opens MemberDetailActivity for the tapped Member, passing its id and nickname. It starts the
 * screen from the fragment's context rather than from the fragment.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.bean.Member;

class NearPeopleItemClickListener implements AdapterView.OnItemClickListener {

    final Found_Near_people fragment;

    NearPeopleItemClickListener(Found_Near_people found_near_people) {
        super();
        fragment = found_near_people;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position minus one gives the adapter index, so position 1 is member 0.
        Member member = (Member) fragment.adapter.getItem(i - 1);

        Intent intent = new Intent(fragment.context, MemberDetailActivity.class);
        intent.putExtra("id", member.getId());
        intent.putExtra("name", member.getNickname());
        fragment.context.startActivity(intent);
    }
}
