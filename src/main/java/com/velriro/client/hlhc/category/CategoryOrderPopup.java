/*
 * Builds a popup with two lists, first-level and second-level, from the selection state the
 * callback supplies, and writes the user's choice back into that state. The constructor reads the
 * state first because readFilterState fills childCategories and decides showParent, and setupLists
 * needs both to bind the adapters. Type 1 loads the second-level rows from a cached JSON string,
 * falls back to a bundled asset and caches it, and puts an "all" row in front. Type 3 loads fixed
 * sort options from a string array. Both branches hide the parent list, so taps go straight to
 * ChildItemClickListener2, which writes filter and dismisses the window.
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
public class CategoryOrderPopup extends BasePopup {

    /**
     * Rows for the first-level list, handed to the parent adapter only when the parent list is
     * shown.
     */
    private List<Categorytype> categories = new ArrayList<Categorytype>();
    /**
     * Rows for the second-level list; reloadData, loadOrderTypes and the parent click listener
     * each clear it and refill it in place.
     */
    private List<Categorytype> childCategories = new ArrayList<Categorytype>();
    private ListView parentListView, childListView;
    private BaseListAdapter<Categorytype> parentAdapter;
    /**
     * Package-visible so ChildItemClickListener2 can fetch the tapped row by position.
     */
    BaseListAdapter<Categorytype> childAdapter;

    /**
     * Position of the highlighted parent row, compared with each row's position in
     * ParentListAdapter; -1 means none.
     */
    int parentSelectedPos = -1;
    /**
     * ChildListAdapter compares this with each row's id, or with its position when the id is 0, so
     * it holds a code for type 1 and a position for type 3.
     */
    int childSelectedPos = -1;
    private boolean showParent = true;
    /**
     * Type read from filter; 1, 2 and 3 choose which fields of filter are read here and written by
     * the child click listener.
     */
    int filterType = -1;
    Classtype_ filter;// 服务分类选择对象
    /**
     * These three stay at -1 or null until a parent row is tapped, and ChildItemClickListener2
     * copies each one into filter only after it is set.
     */
    int selectedPos = -1;// 选中的一级分类pos
    String selectedName;// 选中的一级分类名称
    int selectedCode = -1;// 选中的一级分类代码

    public CategoryOrderPopup(AppContext mAppContext, Context context, ClassTypeListener callback) {
        super(mAppContext, context, callback);

        // Must run before setupLists, because it fills childCategories and sets showParent, and
        // setupLists reads both.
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
            // For type 1 the child highlight is the stored second-level code, not a position,
            // matching the id comparison in ChildListAdapter.
            childSelectedPos = filter.getCategrayCode_c();
            // Any type other than 1 or 3 leaves both lists empty and showParent true.
            reloadData();
            showParent = false;
        } else if (filterType == 3) {
            parentSelectedPos = filter.getOrderPos_f();
            // Both fields take the stored order position, so the parent highlight and the child
            // highlight point at the same index.
            childSelectedPos = filter.getOrderPos_f();
            showParent = false;
            loadOrderTypes(); // 不显示一级菜单的时候直接加载二级菜单
        }
    }

    /**
     * 加载二级目录
     */
    public void reloadData() {
        // An IOException is printed and swallowed, and the rows are only added after a successful
        // read, so the list then holds just the "all" row added next.
        try {
            loadCategoryList();
        } catch (IOException e) {
            e.printStackTrace();
        }
        addAllOption();
    }

    private void loadCategoryList() throws IOException {
        // Cleared first so that repeated calls do not stack duplicate rows.
        childCategories.clear();
        String eventCateList = PrefsManager.getInstance().getEventCache(context);
        // With no cache, the bundled asset is parsed and, if it yields rows, saved back to prefs
        // with a timestamp, so later loads take the cached branch.
        if (AppUtils.mUtils.isEmpty(eventCateList)) {// 为空，加载本地数据
            InputStream is = context.getResources().getAssets().open("eventCateList.json");
            eventCateList = StreamHelper.mUtils.readString(is);
            List<Categorytype> cates = JSONArray.parseArray(eventCateList, Categorytype.class);
            if (cates != null && cates.size() > 0) {
                childCategories.addAll(cates);
                // 数据保存到本地
                PrefsManager.getInstance().saveEventCache(context, JSONArray.toJSONString(childCategories));
                PrefsManager.getInstance().saveEventCacheTime(context, System.currentTimeMillis());
            }
        } else {// 存在缓存数据
            List<Categorytype> cates = JSONArray.parseArray(eventCateList, Categorytype.class);
            if (cates != null && cates.size() > 0) {
                childCategories.addAll(cates);
            }
        }
    }

    /**
     * Inserted at index 0 after loading, which moves every loaded row down by one; for example,
     * the first parsed row ends up at position 1.
     */
    private void addAllOption() {
        Categorytype categorytype = new Categorytype();
        categorytype.setName("全部");
        // The fixed id 20002 is what ChildListAdapter compares with childSelectedPos to highlight
        // this row.
        categorytype.setId(20002);
        // 配置默认选项
        childCategories.add(0, categorytype);
    }

    /**
     * Pairs the i-th string of the array with the i-th code, so the array must have at most four
     * entries or c[i] throws ArrayIndexOutOfBoundsException.
     */
    public void loadOrderTypes() {
        childCategories.clear();
        String[] c = new String[]{"all", "1", "2", "3"};
        String[] names = context.getResources().getStringArray(R.array.robAct_class_state_txt);
        for (int i = 0, size = names.length; i < size; i++) {
            Categorytype categorytype = new Categorytype();
            categorytype.setName(names[i]);
            categorytype.setOrderCode(c[i]);
            childCategories.add(categorytype);
        }
    }

    /**
     * When showParent is false, parentAdapter stays null and no parent click listener is attached.
     */
    private void setupLists(View mMenuView, boolean showParent) {
        parentListView = (ListView) mMenuView.findViewById(R.id.mListView_parent);
        if (showParent) {
            parentListView.setVisibility(View.VISIBLE);
            // 配置listview
            parentAdapter = new ParentListAdapter(this, context, R.layout.lay_category_listview_item);
            parentAdapter.setItems(categories, false);
            parentListView.setAdapter(parentAdapter);

            ListItemClickListener itemListener = new ListItemClickListener();
            parentListView.setOnItemClickListener(itemListener);
        } else {
            parentListView.setVisibility(View.GONE);
        }

        childListView = (ListView) mMenuView.findViewById(R.id.mListView_child);
        // 配置listview
        childAdapter = new ChildListAdapter(this, context, R.layout.lay_category_listview_item, showParent);// 二级目录布局是否禁用
        // showParent is passed as layoutLocked, so child rows are disabled whenever the parent
        // list is visible.
        childAdapter.setItems(childCategories, false);
        childListView.setAdapter(childAdapter);
        // The listener reads childAdapter, filter, filterType and the selected fields directly
        // from this popup.
        childListView.setOnItemClickListener(new ChildItemClickListener2(this));
    }

    /**
     * A parent tap rebuilds the child rows for that parent and records it as the pending
     * first-level choice, which a later child tap writes into filter.
     */
    class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Categorytype categorytype = (Categorytype) parentAdapter.getItem(position);
            if (filter != null) {
                childCategories.clear();
                Categorytype category = new Categorytype();
                category.setName("全部");
                // The "all" row's id is the parent id times ten; for example, parent id 12 gives
                // 120.
                category.setId(categorytype.getId() * 10);
                childCategories.add(category);
                // Type 3 matches no case, so the child list keeps only the "all" row.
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
                // The same list object is passed again after it was rebuilt in place, refreshing
                // the child list.
                childAdapter.setItems(childCategories, false);
                parentListView.setSelection(position);// 使选择pos条目显示在第一条可视条目位置
            }
        }
    }

}
