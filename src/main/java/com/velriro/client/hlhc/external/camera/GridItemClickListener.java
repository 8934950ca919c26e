/*
 * Handles a tap on a building cell. It flips the switcher back to the previous view and marks that
 * position as checked in the adapter. If a selection listener is set, it then hands the listener
 * the adapter's item at that position, cast to Building.
 */
package com.velriro.client.hlhc.external.camera;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.Building;

class GridItemClickListener implements AdapterView.OnItemClickListener
{

    final CameraGridController controller;

    GridItemClickListener(CameraGridController controller)
    {

        this.controller = controller;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {

        controller.mSwitcher.showPrevious();
        controller.mAdapter.setCheckedPosition(position);
        if (controller.mGridSelectionListener != null)
        {
            controller.mGridSelectionListener.onBuildingSelected((Building) controller.mAdapter.getItem(position));
        }
    }
}
