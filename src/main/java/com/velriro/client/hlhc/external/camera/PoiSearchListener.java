/*
 * Turns Baidu POI search results into the place list of CameraGPSList. A successful result
 * replaces the names in the activity's mList and notifies its adapter, while a null or failed one
 * shows a not-found message. Both paths then end the list's refresh state and dismiss the loading
 * dialog, skipping that step when the list view is null.
 */
package com.velriro.client.hlhc.external.camera;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.velriro.client.hlhc.utils.ToasUtils;

import java.util.List;

class PoiSearchListener implements OnGetPoiSearchResultListener
{

    CameraGPSList mActivity;

    PoiSearchListener(CameraGPSList activity)
    {

        mActivity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result)
    {

        // A null result or any error code shows one message, ends the refresh state and returns
        // before the list is touched.
        if ((result == null)
                || (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)
                || (result.error != SearchResult.ERRORNO.NO_ERROR))
        {
            ToasUtils.Utils.showTxt(mActivity.mContext, "没有找到检索结果");
            if (mActivity.mListView != null)
            {

                mActivity.mListView.onRefreshComplete();
                mActivity.dismissDialog();
            }
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR)
        {
            // Holds the places of the requested page, at most the page size set in
            // setSearchNearbyData.
            List<PoiInfo> list = result.getAllPoi();
            // Cleared before refilling. The adapter is notified after refilling, even when the
            // new list is empty.
            mActivity.mList.clear();

            for (PoiInfo poiInfo : list)
            {

                // Only each place's name is kept, in the order the search returned them.
                mActivity.mList.add(poiInfo.name);
            }

            mActivity.mAdapter.notifyDataSetChanged();

        }
        else if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS)
        {
            ToasUtils.Utils.showTxt(mActivity.mContext, "该城市不支持公交搜索");
        }
        else if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY)
        {
            ToasUtils.Utils.showTxt(mActivity.mContext, "不支持跨城市公交");
        }
        else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR)
        {
            ToasUtils.Utils.showTxt(mActivity.mContext, "起终点太近,请步行前往");
        }

        // Runs after the refill, so the list leaves its refreshing state and the dialog closes
        // only once the new names are in place.
        if (mActivity.mListView != null)
        {

            mActivity.mListView.onRefreshComplete();
            mActivity.dismissDialog();
        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result)
    {

        if (result.error != SearchResult.ERRORNO.NO_ERROR)
        {

        }
        else
        {

        }
    }

}
