/*
 * Builds a popup with two lists for picking a filter. The selection object's type decides what is
 * shown: categories (1) and areas (2) show a parent list, while sort order (3) hides it and lists
 * fixed options. The constructor loads data in readFilterState before inflating and binding the
 * lists. For types 1 and 2, the first-level rows come from a prefs cache or a bundled asset, with
 * an "all" row put in front. If a first-level position was stored, the child list is prefilled
 * with that parent's "all" row and children. Parent taps rebuild the child list, and
 * FilterChildItemClickListener handles child taps.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.PrefsManager;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.bean.Classtype_;
import com.velriro.client.hlhc.listener.ClassTypeListener;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务事件排序和服务分类选择
 *
 */
public class FilterListPopup extends BasePopup {

    /**
     * 一级分类列表、行政区域
     */
    private List<Categorytype> categories = new ArrayList<Categorytype>();
    /**
     * 二级分类列表、行政区域下属商圈
     */
    private List<Categorytype> childCategories = new ArrayList<Categorytype>();
    /**
     * The two ListViews come from the inflated double-list layout and are looked up in setupLists.
     */
    private ListView parentListView, childListView;
    private BaseListAdapter<Categorytype> parentAdapter;
    /**
     * Package-visible so FilterChildItemClickListener can fetch the tapped row by position.
     */
    BaseListAdapter<Categorytype> childAdapter;

    /**
     * Stored parent positions count the "all" row at index 0, matching categories after
     * addChildOptions inserts it.
     */
    int parentSelectedPos = -1;
    /**
     * Holds a second-level code for types 1 and 2 and an order position for type 3, matching the
     * comparison in FilterChildAdapter.
     */
    int childSelectedPos = -1;
    private boolean showParent = true;
    int filterType = -1;
    Classtype_ filter;// 服务分类选择对象
    int selectedPos = -1;// 选中的一级分类pos
    String selectedName;// 选中的一级分类名称
    int selectedCode = -1;// 选中的一级分类代码

    public FilterListPopup(AppContext mAppContext, Context context, ClassTypeListener callback) {
        super(mAppContext, context, callback);

        // Must run before setupLists, which binds categories and childCategories and reads
        // showParent.
        readFilterState();
        contentView = LayoutInflater.from(context).inflate(
                R.layout.lay_double_listview, null);
        setupLists(contentView, showParent);

    }

    private void readFilterState() {
        // filter is used right away, so the callback must return a non-null selection object.
        filter = selectionCallback.getClassType();
        filterType = filter.getType();
        if (filterType == 1) {
            parentSelectedPos = filter.getCategrayPos_f();
            childSelectedPos = filter.getCategrayCode_c();
            // Loads the parent rows and, through addChildOptions, the child rows for the stored
            // parent position.
            loadShopCategories();
            showParent = true;
        } else if (filterType == 2) {
            parentSelectedPos = filter.getLocationPos_f();
            childSelectedPos = filter.getLocationCode_c();
            fetchAreas();// 这里需要填充一级分类
            showParent = true;
        } else if (filterType == 3) {
            parentSelectedPos = filter.getOrderPos_f();
            childSelectedPos = filter.getOrderPos_f();
            showParent = false;
            loadOrderTypes(); // 不显示一级菜单的时候直接加载二级菜单
        }
    }

    /**
     * 加载商家分类列表
     */
    public void loadShopCategories() {
        // An IOException is printed and swallowed, and addChildOptions still runs, so the parent
        // list holds at least the "all" row.
        try {
            fetchShopCates();
        } catch (IOException e) {
            e.printStackTrace();
        }
        addChildOptions(filterType);
    }

    private void fetchShopCates() throws IOException {
        // Cleared first so repeated loads do not duplicate rows.
        categories.clear();
        String shopCates = PrefsManager.getInstance().getCategoryCache(context);
        // With no cache, the bundled asset is parsed and, if it yields rows, saved to prefs with a
        // timestamp, so later loads take the cached branch.
        if (AppUtils.mUtils.isEmpty(shopCates)) {// 为空，加载本地数据
            InputStream is = context.getResources().getAssets().open("shopCates.json");
            shopCates = StreamHelper.mUtils.readString(is);
            List<Categorytype> cates = JSONArray.parseArray(shopCates, Categorytype.class);
            if (cates != null && cates.size() > 0) {
                categories.addAll(cates);
                // 数据保存到本地
                PrefsManager.getInstance().saveCategoryCache(context, JSONArray.toJSONString(categories));
                PrefsManager.getInstance().saveCategoryCacheTime(context, System.currentTimeMillis());
            }
        } else {// 存在缓存数据
            List<Categorytype> cates = JSONArray.parseArray(shopCates, Categorytype.class);
            if (cates != null && cates.size() > 0) {
                categories.addAll(cates);
            }
        }
    }

    /**
     * 行政区域
     */
    private void fetchAreas() {
        // Unlike fetchShopCates, this method catches read failures itself, and parsing and
        // addChildOptions run after the catch either way.
        categories.clear();
        String allAreas = PrefsManager.getInstance().getAreaCache(context);
        if (AppUtils.mUtils.isEmpty(allAreas)) {// 为空，加载本地数据
            try {
                InputStream is = context.getResources().getAssets().open("allArea.json");
                allAreas = StreamHelper.mUtils.readString(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            List<Categorytype> areas = JSONArray.parseArray(allAreas, Categorytype.class);
            if (areas != null && areas.size() > 0) {
                categories.addAll(areas);
                // 数据保存到本地
                PrefsManager.getInstance().saveAreaCache(context, JSONArray.toJSONString(categories));
                PrefsManager.getInstance().saveAreaCacheTime(context, System.currentTimeMillis());
            }
        } else {
            List<Categorytype> areas = JSONArray.parseArray(allAreas, Categorytype.class);
            if (areas != null && areas.size() > 0) {
                categories.addAll(areas);
            }
        }
        // Called here rather than by the caller, so both the type 1 and the type 2 paths run
        // addChildOptions once.
        addChildOptions(filterType);
    }

    /**
     * Puts the "all" row with id 20002 in front of the parent list. When a parent position is
     * stored, it builds the child list as an "all" row with id equal to the parent id times ten,
     * followed by that parent's children. For example, if parentSelectedPos is 3 and that parent's
     * id is 5, the child "all" row gets id 50. If parentSelectedPos is 0, the parent is the
     * inserted "all" row, giving 200020. The stored position must be below categories.size().
     */
    private void addChildOptions(int filterType) {
        Categorytype category = new Categorytype();
        category.setName("全部");
        category.setId(20002);
        // 配置默认选项
        categories.add(0, category);
        if (parentSelectedPos != -1) {// 选择了一级分类
            List<Categorytype> childs = null;
            if (filterType == 1) {
                childs = categories.get(parentSelectedPos).getShopCates();
            } else if (filterType == 2) {
                childs = categories.get(parentSelectedPos).getSubAreaList();
            }
            Categorytype categorytype = new Categorytype();
            categorytype.setName("全部");
            categorytype.setId(categories.get(parentSelectedPos).getId() * 10);
            // childCategories is not cleared here; on the constructor path it starts empty.
            childCategories.add(categorytype);
            if (childs != null) {
                childCategories.addAll(childs);
            }
        }
    }

    public void loadOrderTypes() {
        childCategories.clear();
        // Four codes are paired by index with the array's names, so the array must have at most
        // four entries.
        String[] c = new String[]{"4,0", "1,0", "2,0", "5,0"};
        String[] names = context.getResources().getStringArray(R.array.class_tcevent_order_txt);
        for (int i = 0, size = names.length; i < size; i++) {
            Categorytype categorytype = new Categorytype();
            categorytype.setName(names[i]);
            categorytype.setOrderCode(c[i]);
            childCategories.add(categorytype);
        }
    }

    /**
     * With showParent false, parentAdapter stays null and only the child list is visible.
     */
    private void setupLists(View mMenuView, boolean showParent) {
        parentListView = (ListView) mMenuView.findViewById(R.id.mListView_parent);
        if (showParent) {
            parentListView.setVisibility(View.VISIBLE);
            // 配置listview
            parentAdapter = new FilterParentAdapter(this, context, R.layout.lay_category_listview_item);
            parentAdapter.setItems(categories, false);
            parentListView.setAdapter(parentAdapter);

            ListItemClickListener itemListener = new ListItemClickListener();
            parentListView.setOnItemClickListener(itemListener);
        } else {
            parentListView.setVisibility(View.GONE);
        }

        childListView = (ListView) mMenuView.findViewById(R.id.mListView_child);
        // 配置listview
        childAdapter = new FilterChildAdapter(this, context, R.layout.lay_category_listview_item, showParent);// 二级目录布局是否禁用
        // FilterChildAdapter was given showParent as its locking flag, so child rows are disabled
        // while the parent list is shown.
        childAdapter.setItems(childCategories, false);
        childListView.setAdapter(childAdapter);
        childListView.setOnItemClickListener(new FilterChildItemClickListener(this));
    }

    /**
     * A parent tap rebuilds the child rows for that parent and records it as the pending
     * first-level choice for FilterChildItemClickListener.
     */
    class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Categorytype categorytype = (Categorytype) parentAdapter.getItem(position);
            if (filter != null) {
                childCategories.clear();
                Categorytype category = new Categorytype();
                category.setName("全部");
                // The child "all" row's id is the parent id times ten; for example, parent id 7
                // gives 70.
                category.setId(categorytype.getId() * 10);
                childCategories.add(category);
                // Type 3 matches no case, so only the "all" row is added.
                switch (filterType) {
                    case 1:
                        if (categorytype.getShopCates() != null) {
                            childCategories.addAll(categorytype.getShopCates());
                        }
                        break;
                    case 2:
                        if (categorytype.getSubAreaList() != null) {
                            childCategories.addAll(categorytype.getSubAreaList());
                        }
                        break;
                }
                selectedName = categorytype.getName();
                selectedCode = categorytype.getId();
                selectedPos = position;
                parentSelectedPos = position;
                // 刷新两个列表
                parentAdapter.notifyDataSetChanged();
                // The rebuilt list object is passed again to refresh the child list.
                childAdapter.setItems(childCategories, false);
                parentListView.setSelection(position);// 使选择pos条目显示在第一条可视条目位置
            }
        }
    }

}
