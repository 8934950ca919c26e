/*
 * Builds a two-column popup for picking a category, an area or a sort order for an activity list.
 * The constructor reads the current Classtype_ from the callback and loads parent rows for that
 * type from a preferences cache or a bundled JSON asset. It then inserts an "all" entry, builds
 * the stored parent's children, inflates the layout and attaches adapters and listeners. Tapping a
 * parent row rebuilds the child list from that parent. Child taps go to a
 * CategoryItemClickListener given this popup, which can read the package-private fields below.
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
 * Description: 商家活动列表分类(分类 区域 排序)<br>
 *
 */
public class ClassCategoryPopup extends BasePopup {

	/* target views */
	private ListView parentListView;
	private ListView childListView;

	private BaseListAdapter<Categorytype> parentAdapter;
	BaseListAdapter<Categorytype> childAdapter;

	/**
	 * Selects the list: 1 is categories, 2 is areas, 3 is sort orders. It stays -1 until init
	 * reads it.
	 */
	int type = -1;

	/**
	 * Index into parentData, where index 0 is the inserted "all" entry. At -1, buildChildData adds
	 * no child rows.
	 */
	int selectedParentPos = -1;
	/**
	 * Types 1 and 2 load this from the stored child code; type 3 loads it from the stored order
	 * position.
	 */
	int selectedChildCode = -1;

	String selectedName;

	/**
	 * selectedName, selectedPos and selectedId are set only by a parent tap; until then they are
	 * null or -1.
	 */
	int selectedPos = -1;
	int selectedId = -1;

	private List<Categorytype> parentData = new ArrayList<Categorytype>();

	private List<Categorytype> childData = new ArrayList<Categorytype>();

	/**
	 * False only for type 3, which hides the parent column.
	 */
	private boolean showParent = true;

	Classtype_ classSelection;

	public ClassCategoryPopup(AppContext appContext, Context context, ClassTypeListener selectionCallback) {
		super(appContext, context, selectionCallback);
		// init must run before initViews, because it fills parentData, childData and showParent,
		// which initViews reads.
		init();
		contentView = LayoutInflater.from(context).inflate(R.layout.lay_double_listview, null);
		initViews(contentView, showParent);
	}

	private void init() {
		classSelection = selectionCallback.getClassType();
		type = classSelection.getType();
		// A type other than 1, 2 or 3 leaves both lists empty and showParent true.
		if (type == 1) {
			selectedParentPos = classSelection.getCategrayPos_f();
			selectedChildCode = classSelection.getCategrayCode_c();
			loadData();
			showParent = true;
		} else if (type == 2) {
			selectedParentPos = classSelection.getLocationPos_f();
			selectedChildCode = classSelection.getLocationCode_c();
			loadAreas();
			showParent = true;
		} else if (type == 3) {
			selectedParentPos = classSelection.getOrderPos_f();
			selectedChildCode = classSelection.getOrderPos_f();
			showParent = false;
			loadClassOrders();
		}
	}

	public void loadData() {
		try {
			// An IOException from the asset is only logged. buildChildData still runs, so the
			// "all" entry is added even when no categories loaded.
			loadClassCates();
		} catch (IOException e) {
			e.printStackTrace();
		}
		buildChildData(type);
	}

	/** 获取活动类型并添加全部选项 */
	private void loadClassCates() throws IOException {
		parentData.clear();
		String cacheStr = PrefsManager.getInstance().getCategoryCache(context);
		// An empty cache falls back to the bundled asset, and the parsed list is written to the
		// cache with a timestamp. Otherwise the cached JSON is parsed directly.
		if (AppUtils.mUtils.isEmpty(cacheStr)) {
			InputStream is = context.getResources().getAssets().open("shopCates.json");
			String cates = StreamHelper.mUtils.inputStreamToString(is);
			List<Categorytype> list = JSONArray.parseArray(cates, Categorytype.class);
			if (null != list && list.size() > 0) {
				parentData.addAll(list);
				// Saved before buildChildData inserts the "all" entry, so the cache holds only the
				// asset's entries. This keeps a later cached load from duplicating that entry.
				PrefsManager.getInstance().saveCategoryCache(context,
						JSONArray.toJSONString(parentData));
				PrefsManager.getInstance().saveCategoryCacheTime(context,
						System.currentTimeMillis());
			}
		} else {
			List<Categorytype> list = JSONArray.parseArray(cacheStr, Categorytype.class);
			if (null != list && list.size() > 0) {
				parentData.addAll(list);
			}
		}
	}

	/**
	 * 读取区域json
	 */
	private void loadAreas() {
		parentData.clear();
		String cacheStr = PrefsManager.getInstance().getAreaCache(context);
		if (AppUtils.mUtils.isEmpty(cacheStr)) {
			try {
				// On a read failure cacheStr keeps its empty value and the error is only logged.
				InputStream inputStream = context.getResources().getAssets().open("allArea.json");
				cacheStr = StreamHelper.mUtils.inputStreamToString(inputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}
			List<Categorytype> list = JSONArray.parseArray(cacheStr, Categorytype.class);
			if (null != list && list.size() > 0) {
				parentData.addAll(list);
				PrefsManager.getInstance().saveAreaCache(context, JSONArray.toJSONString(parentData));
				PrefsManager.getInstance().saveAreaCacheTime(context, System.currentTimeMillis());
			}
		} else {
			List<Categorytype> list = JSONArray.parseArray(cacheStr, Categorytype.class);
			if (null != list && list.size() > 0) {
				parentData.addAll(list);
			}
		}
		// Areas build their child rows here; categories do it in loadData.
		buildChildData(type);
	}

	/** 构造子目录数据 */
	private void buildChildData(int type) {
		Categorytype cc = new Categorytype();
		cc.setName("\u5168\u90e8");
		cc.setId(20002);
		// Inserting at index 0 shifts every loaded parent down by one. Example: [A, B] becomes
		// [all, A, B], and selectedParentPos 2 then means B.
		parentData.add(0, cc);
		if (selectedParentPos != -1) {
			List<Categorytype> childList = null;
			switch (type) {
			case 1:
				childList = parentData.get(selectedParentPos).getShopCates();
				break;

			case 2:
				childList = parentData.get(selectedParentPos).getSubAreaList();
				break;

			case 3:
				break;
			}
			Categorytype categorytype = new Categorytype();
			categorytype.setName("\u5168\u90e8");
			// The child "all" id is the parent id times ten, so a parent with id 3 gives 30.
			categorytype.setId(parentData.get(selectedParentPos).getId() * 10);
			childData.add(categorytype);
			if (childList != null) {
				childData.addAll(childList);
			}
		}
	}

	/** 添加排序orderes 数据 */
	public void loadClassOrders() {
		childData.clear();
		// codes[i] is paired by index with the i-th text of the class_order_txt array. Order rows
		// get a name and an order code but no id here.
		String codes[] = { "7,0", "1,0", "4,0", "2,0" };
		String orders[] = context.getResources().getStringArray(R.array.class_order_txt);

		for (int i = 0, length = orders.length; i < length; i++) {
			Categorytype c = new Categorytype();
			String txt = orders[i];
			c.setName(txt);
			c.setOrderCode(codes[i]);
			childData.add(c);
		}
	}

	/** 初始化视图 */
	private void initViews(View conentView, boolean showParent) {
		parentListView = (ListView) conentView.findViewById(R.id.mListView_parent);
		// The parent column gets its adapter and listener only when showParent is true; otherwise
		// it is hidden.
		if (showParent) {
			parentListView.setVisibility(View.VISIBLE);
			parentAdapter = new CategoryTypeAdapter(this, context,
					R.layout.lay_category_listview_item);
			parentAdapter.setItems(parentData, false);
			parentListView.setAdapter(parentAdapter);
			ClassParentItemListener parentListener = new ClassParentItemListener();
			parentListView.setOnItemClickListener(parentListener);
		} else {
			parentListView.setVisibility(View.GONE);
		}
		childListView = (ListView) conentView.findViewById(R.id.mListView_child);
		// The child list shares childData with this popup and receives showParent.
		childAdapter = new SubCategoryAdapter(ClassCategoryPopup.this, context,
				R.layout.lay_category_listview_item, showParent);
		childAdapter.setItems(childData, false);
		childListView.setAdapter(childAdapter);
		childListView.setOnItemClickListener(new CategoryItemClickListener(ClassCategoryPopup.this));
	}

	/**
	 * On a parent tap, it rebuilds childData. The list starts with an "all" entry whose id is the
	 * parent id times ten, followed by that parent's shop categories (type 1) or sub-areas (type
	 * 2). It then records the parent's name, id and position and refreshes both lists. Nothing
	 * happens when classSelection is null.
	 */
	class ClassParentItemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Categorytype categorytype = (Categorytype) parentAdapter.getItem(position);
			if (classSelection != null) {
				// 指定位置的选择 数据
				childData.clear();
				Categorytype cc = new Categorytype();
				cc.setName("\u5168\u90e8");
				cc.setId(categorytype.getId() * 10);
				childData.add(cc);
				switch (type) {// 1类型 2区域 3排序
				case 1:
					if (categorytype.getShopCates() != null) {
						childData.addAll(categorytype.getShopCates());
					}
					break;

				case 2:
					if (categorytype.getSubAreaList() != null) {
						childData.addAll(categorytype.getSubAreaList());
					}
					break;
				}
				selectedName = categorytype.getName();
				selectedId = categorytype.getId();
				selectedPos = position;
				selectedParentPos = position;
				// Rebinding the parent rows moves the highlight to the new selectedParentPos.
				parentAdapter.notifyDataSetChanged();
				childAdapter.setItems(childData, false);
				parentListView.setSelection(position);
			}
		}

	}

}
