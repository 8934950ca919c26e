package com.velriro.client.hlhc.external.camera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Place list of CameraGPSList: returns the tapped place name to the caller under the "string"
 * extra with RESULT_OK (CameraActivity reads it for request 888).
 */
class ItemClickListener implements AdapterView.OnItemClickListener
{

    CameraGPSList mActivity;

    ItemClickListener(CameraGPSList activity)
    {

        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // The list's header rows (refresh row, search bar) come before the places, so the item is
        // read through the list, which skips them.
        Object item = parent.getItemAtPosition(position);
        if (item == null)
        {
            return;
        }
        Intent data = new Intent();
        data.putExtra("string", item.toString());
        mActivity.setResult(Activity.RESULT_OK, data);
        mActivity.finish();
    }
}
