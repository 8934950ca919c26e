/*
 * Shows shop categories in a single grid popup. Rows come from an AppConfig cache, or from a
 * bundled asset that is then cached, with a default row added at index 0. The constructor
 * highlights the cell at the index stored in the listener's current category, or 0 if there is
 * none. A tap stores the position in the tapped category, reports it to the listener with type 0,
 * and dismisses the window.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.listener.CategoryListener;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 简单分类选择
 *
 */
public class GridCategoryPopup extends BasePopup {

    private List<Categorytype> categories = new ArrayList<Categorytype>();
    private GridView gridView;
    private AbsCommonAdapter<Categorytype> gridAdapter;

    public GridCategoryPopup(AppContext mAppContext, Context context, CategoryListener categoryListener) {
        super(mAppContext, context, categoryListener);
        // Loads the rows before setupGrid hands categories to the adapter.
        reloadCategories();
        contentView = LayoutInflater.from(context).inflate(
                R.layout.lay_gridview, null);
        // 初始化对应的页面视图
        Categorytype selected = categoryListener.getCategory();
        // With no current category the default row at position 0 is highlighted.
        int index = 0;
        if (selected != null) {
            // The index counts the default row at 0, the same way the tap listener records
            // positions.
            index = selected.getIndex();
        }
        setupGrid(contentView, index);
    }

    /**
     * An IOException is printed and swallowed; because it is thrown before the default row is
     * added, the grid is then left empty.
     */
    public void reloadCategories() {
        try {
            loadCategories();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCategories() throws IOException {
        // Cleared first so repeated loads do not duplicate rows.
        categories.clear();
        String shopCates = AppConfig.getInstance().getCategorCache(context);
        // With no cache, the bundled asset is parsed and, if it yields rows, saved with a
        // timestamp, so later loads use the cache.
        if (StringUtils.mUtils.isEmptys(shopCates)) {// 为空，加载本地数据
            InputStream is = context.getResources().getAssets().open("shopCates.json");
            shopCates = FileUtil.mUtils.InputStreamToString(is);
            List<Categorytype> cates = JSONArray.parseArray(shopCates, Categorytype.class);
            if (cates != null && cates.size() > 0) {
                categories.addAll(cates);
                // 数据保存到本地
                AppConfig.getInstance().setCategorCache(context, JSONArray.toJSONString(categories));
                AppConfig.getInstance().setCategorCacheTime(context, System.currentTimeMillis());
            }
        } else {// 存在缓存数据
            List<Categorytype> cates = JSONArray.parseArray(shopCates, Categorytype.class);
            if (cates != null && cates.size() > 0) {
                categories.addAll(cates);
            }
        }

        // The default row has id 0 and its own icon; inserting it at index 0 moves every loaded
        // row down by one.
        Categorytype categorytype = new Categorytype();
        categorytype.setName("默认");
        categorytype.setId(0);
        categorytype.setIcon(R.drawable.ic_food_nor);
        // 配置默认选项
        categories.add(0, categorytype);
    }

    private void setupGrid(View mMenuView, int index) {
        gridView = (GridView) mMenuView.findViewById(R.id.mGridView);
        // 配置gridview
        gridAdapter = new GridCategoryAdapter(this, context, R.layout.lay_category_grid_item, index);
        gridAdapter.addData(categories, false);// 加载数据
        gridView.setAdapter(gridAdapter);

        GridItemClickListener gridListener = new GridItemClickListener();
        gridView.setOnItemClickListener(gridListener);
    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Categorytype categorytype = gridAdapter.getItem(position);
            // The tapped object itself records its grid position, the kind of value the
            // constructor reads from getIndex.
            categorytype.setIndex(position);
            // Type 0 is passed, as this popup has a single level.
            categoryListener.onCategorySelected(0, categorytype.getName(), position, categorytype);
            popupWindow.dismiss();
            // The reference is cleared after dismissing, so popupWindow is null from here on.
            popupWindow = null;
        }
    }

}
