/*
 * Controls the building grid page inside the activity's ViewSwitcher. The constructor finds the
 * grid and close button in the switcher, attaches a BuildingGridAdapter and hooks up
 * PreviousClickListener and GridItemClickListener, which read this object's package-visible
 * switcher, adapter and selection listener. When onShowNext is called it shows the activity's
 * loading dialog and starts LoadBuildingsTask. That task loads buildings off the main thread
 * through StreamHelper using mBitmapCache, then adds them to the adapter and dismisses the dialog.
 */
package com.velriro.client.hlhc.external.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.BuildingGridAdapter;
import com.velriro.client.hlhc.bean.Building;
import com.velriro.client.hlhc.utils.StreamHelper;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class CameraGridController implements SwitchListener
{

    private Context mContext;

    ViewSwitcher mSwitcher;

    BuildingGridAdapter mAdapter;

    private GridView mGridView;

    /**
     * Soft references let the bitmaps be reclaimed under memory pressure; the same map is handed
     * to every load.
     */
    public HashMap<String, SoftReference<Bitmap>> mBitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    private ImageView mCloseButton;

    OnBuildingSelectedListener mGridSelectionListener;

    private CameraActivity mActivity;

    public CameraGridController(CameraActivity context, ViewSwitcher mSwitcher)
    {

        this.mActivity = context;

        this.mContext = context;
        this.mSwitcher = mSwitcher;

        initViews();
        initListeners();
        initData();
    }

    private void initViews()
    {

        mGridView = (GridView) mSwitcher.findViewById(R.id.mGridView);
        mCloseButton = (ImageView) mSwitcher.findViewById(R.id.iv_close);

        mAdapter = new BuildingGridAdapter(mContext);
        mGridView.setAdapter(mAdapter);
    }

    private void initListeners()
    {



        mCloseButton.setOnClickListener(new PreviousClickListener(this));
        mGridView.setOnItemClickListener(new GridItemClickListener(this));


    }

    private void initData()
    {

    }

    public void setGridSelectionListener(
            OnBuildingSelectedListener gridSelectionListener)
    {
        this.mGridSelectionListener = gridSelectionListener;
    }

    public static interface OnBuildingSelectedListener
    {
        public void onBuildingSelected(Building building);
    }

    @Override
    public void onShowNext()
    {
        mActivity.getmDialog().show();

        LoadBuildingsTask lit = new LoadBuildingsTask();
        // The argument must be a Context[], because the raw varargs doInBackground receives this
        // array as is, and its cast to Context[] would fail on a plain Object[].
        lit.execute(new Context[]{mActivity});
    }

    /**
     * Raw AsyncTask: doInBackground runs on a worker thread and onPostExecute on the main thread,
     * where the adapter and dialog are touched.
     */
    class LoadBuildingsTask extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object... params)
        {
            return loadBuildings((Context[]) params);
        }

        @Override
        protected void onPostExecute(Object result)
        {
            showBuildings((List<Building>) result);
        }

        protected List<Building> loadBuildings(Context... params)
        {
            List<Building> result = StreamHelper.mUtils.loadImages(params[0], "cuteimg",
                    mBitmapCache);
            return result;
        }

        protected void showBuildings(List<Building> buildings)
        {
            super.onPostExecute(buildings);
            mAdapter.addBuildings(buildings, false);

            mActivity.getmDialog().dismiss();
        }

    }



}
