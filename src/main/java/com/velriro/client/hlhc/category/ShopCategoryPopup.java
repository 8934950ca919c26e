/*
 * Builds the merchant-list filter popup. Parent categories or areas sit on the left with their
 * children on the right; type 3 shows a single list of sort orders instead. The constructor takes
 * the current Classtype_ from the callback, loads parents from a preferences cache or a bundled
 * asset, then inserts an "all" entry with an icon and the stored parent's children. It then
 * inflates the layout and attaches ParentAdapter and ChildAdapter. A parent tap goes through
 * ShopParentItemListener, which refreshes the children and records the parent. A child tap goes
 * through ChildItemClickListener, which writes both into classSelection, calls back and dismisses
 * the window.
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
 * Description: 商家列表分类(包含类型 区域 排序三大类)<br>
 *
 */
public class ShopCategoryPopup extends BasePopup {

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
	 * Index into parentData, where index 0 is the inserted "all" entry. ParentAdapter highlights
	 * the row at this index.
	 */
	int selectedParentPos = -1;
	/**
	 * ChildAdapter compares this with each child row's id, or with its position when the id is 0.
	 */
	int selectedChildCode = -1;

	/**
	 * These three are set only by a parent tap. ChildItemClickListener copies them into
	 * classSelection only when they are non-null or not -1.
	 */
	String selectedName;
	int selectedPos = -1;
	int selectedId = -1;

	private List<Categorytype> parentData = new ArrayList<Categorytype>();

	private List<Categorytype> childData = new ArrayList<Categorytype>();

	/**
	 * False only for type 3. It hides the parent column, and ChildAdapter uses it to decide
	 * whether child row layouts are enabled.
	 */
	private boolean showParent = true;

	Classtype_ classSelection;

	public ShopCategoryPopup(AppContext appContext, Context context, ClassTypeListener selectionCallback) {
		super(appContext, context, selectionCallback);
		/**初始化编号等*/
		init();
		contentView = LayoutInflater.from(context).inflate(R.layout.lay_double_listview, null);
		/**初始化UI数据*/
		initViews(contentView, showParent);
	}

	/**
	 * Must run before initViews, because it fills parentData, childData and showParent. A type
	 * other than 1, 2 or 3 leaves both lists empty.
	 */
	private void init() {
		/**选中的项目对象*/
		classSelection = selectionCallback.getClassType();
		type = classSelection.getType();
		if (type == 1) {
			selectedParentPos = classSelection.getCategrayPos_f();
			selectedChildCode = classSelection.getCategrayCode_c();
			/**加载商家列表*/
			loadData();
			showParent = true;
		} else if (type == 2) {
			selectedParentPos = classSelection.getLocationPos_f();
			selectedChildCode = classSelection.getLocationCode_c();
			/**加载区域列表*/
			loadAreas();
			showParent = true;
		} else if (type == 3) {
			selectedParentPos = classSelection.getOrderPos_f();
			selectedChildCode = classSelection.getOrderPos_f();
			showParent = false;
			/**加载商家排序*/
			loadCouponOrders();
		}
	}

	public void loadData() {
		try {
			// An IOException from the asset is only logged. buildChildData still runs, so the
			// "all" entry is added even when no categories loaded.
			loadShopCates();
		} catch (IOException e) {
			e.printStackTrace();
		}
		buildChildData(type);
	}

	/**
	 * 获取商家类型并添加全部选项
	 *
	 * @throws IOException
	 */
	private void loadShopCates() throws IOException {
		parentData.clear();
		String cacheStr = PrefsManager.getInstance().getCategoryCache(context);
		// An empty cache falls back to the shopCates.json asset, and the parsed list is written to
		// the cache with a timestamp. Otherwise the cached JSON is parsed directly.
		if (AppUtils.mUtils.isEmpty(cacheStr)) {
			InputStream inputStream = context.getResources().getAssets().open("shopCates.json");
			String cates = StreamHelper.mUtils.inputStreamToString(inputStream);
			List<Categorytype> list = JSONArray.parseArray(cates, Categorytype.class);
			if (null != list && list.size() > 0) {
				parentData.addAll(list);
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
				InputStream inputStream = context.getResources().getAssets().open("allArea.json");
				// On a read failure cacheStr keeps its empty value and the error is only logged.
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
		Categorytype categorytype = new Categorytype();
		categorytype.setName("\u5168\u90e8");
		categorytype.setId(20002);
		// Unlike the other rows, the parent "all" entry gets an icon, which ParentAdapter draws.
		categorytype.setIcon(R.drawable.ic_all);
		// Inserting at index 0 shifts every loaded parent down by one. Example: [A, B] becomes
		// [all, A, B], and selectedParentPos 2 then means B.
		parentData.add(0, categorytype);
		if (selectedParentPos != -1) {
			List<Categorytype> childList = null;
			if (type == 1) {
				childList = parentData.get(selectedParentPos).getShopCates();
			} else if (type == 2) {
				childList = parentData.get(selectedParentPos).getSubAreaList();
			}
			Categorytype c = new Categorytype();
			c.setName("\u5168\u90e8");
			// The child "all" id is the parent id times ten, so a parent with id 3 gives 30.
			c.setId(parentData.get(selectedParentPos).getId() * 10);
			childData.add(c);
			if (childList != null) {
				childData.addAll(childList);
			}
		}
	}

	public void loadCouponOrders() {
		childData.clear();
		// codes[i] is paired by index with the i-th text of the coupon_class_order_txt array.
		// ChildItemClickListener stores the chosen code through setOrderCode_f.
		String codes[] = { "4,0", "0,0", "1,0" };
		String orders[] = context.getResources().getStringArray(R.array.coupon_class_order_txt);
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
			parentAdapter = new ParentAdapter(ShopCategoryPopup.this, context,
					R.layout.lay_category_listview_item);
			parentAdapter.setItems(parentData, false);
			parentListView.setAdapter(parentAdapter);
			ShopParentItemListener parentListener = new ShopParentItemListener();
			parentListView.setOnItemClickListener(parentListener);
		} else {
			parentListView.setVisibility(View.GONE);
		}
		
		childListView = (ListView) conentView.findViewById(R.id.mListView_child);
		// The child adapter shares childData with this popup, and the child listener reads this
		// popup's fields when a row is tapped.
		childAdapter = new ChildAdapter(ShopCategoryPopup.this, context,
				R.layout.lay_category_listview_item, showParent);
		childAdapter.setItems(childData, false);
		childListView.setAdapter(childAdapter);
		childListView.setOnItemClickListener(new ChildItemClickListener(ShopCategoryPopup.this));
	}

	/**
	 * On a parent tap, it rebuilds childData. The list starts with an "all" entry whose id is the
	 * parent id times ten, followed by that parent's shop categories (type 1) or sub-areas (type
	 * 2). It then records the parent for ChildItemClickListener and refreshes both lists. Nothing
	 * happens when classSelection is null.
	 */
	class ShopParentItemListener implements AdapterView.OnItemClickListener {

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
				// selectedPos is later copied into classSelection, while selectedParentPos drives
				// the highlight in ParentAdapter.
				selectedParentPos = position;
				parentAdapter.notifyDataSetChanged();
				childAdapter.setItems(childData, false);
				parentListView.setSelection(position);
			}
		}

	}

}
