/*
 * Handles taps on the help-record list: a row the adapter reports as opened is closed, otherwise
 * the tap only logs the adapter index.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

class InviteHelpItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MyInviteHelp owner;

    InviteHelpItemClickListener(MyInviteHelp invitehelp) {
        owner = invitehelp;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // The adapter index is position minus one, so position 1 logs pos---0.
        if (owner.inviteAdapter.isItemOpened(position - 1))
            owner.inviteAdapter.closeItem(position - 1);
        else
            owner.log((new StringBuilder("pos---")).append(position - 1).toString());
    }
}
