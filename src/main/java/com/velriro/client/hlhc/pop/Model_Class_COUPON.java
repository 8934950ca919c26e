/*
 * Builds a two-list popup for choosing a coupon filter by category, location or sort order, and
 * writes the choice back to a shared Classtype_. The constructor reads the mode and saved
 * positions from the CategoryFragment_ listener, loads the parent and child rows, then inflates
 * the layout and wires the two ListViews. A parent click rebuilds the child list and records a
 * pending parent choice. A child click commits the parent and child choice into the Classtype_,
 * notifies the listener and dismisses the popup, so setPop must already have been called.
 */
package com.velriro.client.hlhc.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.bean.Classtype_;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.FileUtil;
import com.velriro.client.hlhc.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Model_Class_COUPON extends BaseModel {
	public final static int TYPE_CATEGORY = 1;
	public final static int TYPE_LOCATION = 2;
	public final static int TYPE_ORDER = 3;
	/**
	 * Parent and child ListViews, backed by mList and mList_c through mAdapter_p and mAdapter_c.
	 */
	private ListView mListView_parent, mListView_child;
	private AbsCommonAdapter<Categorytype> mAdapter_p, mAdapter_c;
	/**
	 * Saved parent and child selections used to highlight rows; -1 means nothing is selected.
	 */
	private int pos_p = -1, pos_c = -1;
	/**
	 * When false (order mode), the parent list is hidden and only the child list is shown.
	 */
	private boolean isShow_p = true;
	private int type = -1;

	/**
	 * Parent choice made by a click but not yet committed; it is copied into cltype only when a
	 * child row is picked.
	 */
	private int f_pos = -1;
	private int f_code = -1;
	private String f_txt;
	private Classtype_ cltype;
	private List<Categorytype> mList = new ArrayList<Categorytype>();
	private List<Categorytype> mList_c = new ArrayList<Categorytype>();

	public Model_Class_COUPON(AppContext app, Context context,
			CategoryFragment_ mCategoryFragment) {
		super(app, context, mCategoryFragment);

		// Must run before initPopChildView, because both adapters are filled from mList and
		// mList_c at that point; super has already set mCategoryFragment_.
		iniData();

		popMenu = LayoutInflater.from(context).inflate(
				R.layout.lay_double_listview, null);

		initPopChildView(popMenu, isShow_p);
	}

	/**
	 * Picks the mode from cltype.getType(). For an unknown type, both lists stay empty and the
	 * parent list stays visible because isShow_p keeps its true default.
	 */
	private void iniData() {
		cltype = mCategoryFragment_.getClassType();
		type = cltype.getType();
		if (type == TYPE_CATEGORY) {
			pos_p = cltype.getCategrayPos_f();
			pos_c = cltype.getCategrayCode_c();
			setCategoryData();
			isShow_p = true;
		} else if (type == TYPE_LOCATION) {
			pos_p = cltype.getLocationPos_f();
			pos_c = cltype.getLocationCode_c();
			getLocationData();
			isShow_p = true;
		} else if (type == TYPE_ORDER) {
			pos_p = cltype.getOrderPos_f();
			pos_c = cltype.getOrderPos_f();
			isShow_p = false;
			setOrderData();
		}
	}

	/**
	 * An asset read failure is only logged, so the "all" rows are still added, in this case to an
	 * empty category list.
	 */
	public void setCategoryData() {
		try {
			getCategoryCacheData();
		} catch (IOException e) {
			e.printStackTrace();
		}
		addDefaultAllItem(type);
	}

	/**
	 * Prefers the cached JSON. When the cache is empty, it parses the bundled asset and stores the
	 * result and the time it was saved, so later opens read the cache. An IOException from the
	 * asset propagates to setCategoryData.
	 */
	private void getCategoryCacheData() throws IOException {
		mList.clear();

		String json = AppConfig.getInstance().getCategorCache(context);
		if (StringUtils.mUtils.isEmptys(json)) {
			InputStream input = context.getResources().getAssets()
					.open("shopCates.json");
			json = FileUtil.mUtils.InputStreamToString(input);
			List<Categorytype> mList_ = JSONArray.parseArray(json,
					Categorytype.class);
			if (mList_ != null && mList_.size() > 0) {
				mList.addAll(mList_);
				// The list is stored before the "all" row is added, so the cache holds only the
				// parsed entries.
				AppConfig.getInstance().setCategorCache(context,
						JSONArray.toJSONString(mList));
				AppConfig.getInstance().setCategorCacheTime(context,
						System.currentTimeMillis());
			}
		} else {

			List<Categorytype> mList_ = JSONArray.parseArray(json,
					Categorytype.class);
			if (mList_ != null && mList_.size() > 0) {
				mList.addAll(mList_);

			}
		}
	}

	/**
	 * Same cache-then-asset flow as the category data, using the area cache. An asset IOException
	 * is logged here, and parsing then runs on whatever json holds.
	 */
	private void getLocationData() {
		mList.clear();

		String json = AppConfig.getInstance().getAreaCache(context);
		if (StringUtils.mUtils.isEmptys(json)) {
			try {
				InputStream input = context.getResources().getAssets()
						.open("allArea.json");
				json = FileUtil.mUtils.InputStreamToString(input);
			} catch (IOException e) {
				e.printStackTrace();
			}
			List<Categorytype> mList_ = JSONArray.parseArray(json,
					Categorytype.class);
			if (mList_ != null && mList_.size() > 0) {
				mList.addAll(mList_);
				AppConfig.getInstance().setAreaCache(context,
						JSONArray.toJSONString(mList));
				AppConfig.getInstance().setAreaCacheTime(context,
						System.currentTimeMillis());
			}
		} else {
			List<Categorytype> mList_ = JSONArray.parseArray(json,
					Categorytype.class);
			if (mList_ != null && mList_.size() > 0) {
				mList.addAll(mList_);
			}
		}

		// Runs after parsing so that the "all" row is inserted ahead of the loaded areas.
		addDefaultAllItem(type);
	}

	/**
	 * Puts an "all" entry at the top of the parent list and, when a parent
	 * is already selected, fills the child list starting with its own "all" entry.
	 */
	private void addDefaultAllItem(int type) {
		// Inserting at index 0 shifts every loaded entry down by one, so saved parent positions
		// count this row as 0. If pos_p is 0, the lookups below hit this row itself: its id 20002
		// gives the child "all" row id 200020.
		Categorytype mCategory_p = new Categorytype();
		mCategory_p.setName("全部");
		mCategory_p.setId(20002);
		mCategory_p.setIcon(R.drawable.ic_all);
		mList.add(0, mCategory_p);

		if (pos_p != -1) {
			List<Categorytype> children = null;
			if (type == TYPE_CATEGORY) {
				children = mList.get(pos_p).getShopCates();
			} else if (type == TYPE_LOCATION) {
				children = mList.get(pos_p).getSubAreaList();
			}

			Categorytype mCategory_ = new Categorytype();
			mCategory_.setName("全部");
			// The child "all" id is the parent id times ten; for example, parent id 7 gives 70.
			// This is the value committed as the child code when that row is picked.
			mCategory_.setId(mList.get(pos_p).getId() * 10);
			mList_c.add(mCategory_);
			if (children != null) {
				mList_c.addAll(children);
			}
		}

	}

	/**
	 * Labels and codes pair up by index: the label at index i gets mStrings_code[i], so the string
	 * array must not be longer than the three codes.
	 */
	public void setOrderData() {
		mList_c.clear();
		String[] mStrings_code = { "4,0", "0,0", "1,0" };
		String[] mStrings_c = context.getResources().getStringArray(
				R.array.coupon_class_order_txt);
		int len = mStrings_c.length;
		for (int i = 0; i < len; i++) {
			Categorytype mCategorytype = new Categorytype();
			mCategorytype.setName(mStrings_c[i]);
			mCategorytype.setOrderCode(mStrings_code[i]);
			mList_c.add(mCategorytype);
		}
	}

	/**
	 * The parent list is wired only when show is true. The child list is always wired, and its
	 * rows are enabled only when the parent list is hidden.
	 */
	private void initPopChildView(View popMenu, final boolean show) {
		mListView_parent = (ListView) popMenu.findViewById(R.id.mListView_parent);
		if (show) {
			mListView_parent.setVisibility(View.VISIBLE);
			mAdapter_p = new AbsCommonAdapter<Categorytype>(context,R.layout.lay_category_listview_item) {
				@Override
				public void convert(AbsViewHolder helper, Categorytype item,
						int pos) {
					TextView tv_title = (TextView) helper.getView(R.id.tv_title);
					LinearLayout linLay_item = (LinearLayout) helper
							.getView(R.id.linLay_item);
					tv_title.setText(item.getName());

					if (item.getIcon() != 0) {
						tv_title.setCompoundDrawablesWithIntrinsicBounds(
								item.getIcon(), 0, 0, 0);
					} else {
						tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								0, 0);
					}
					// The selected parent row is highlighted and disabled, so clicking it again
					// does nothing.
					if (pos_p == pos) {
						tv_title.setSelected(true);
						linLay_item.setEnabled(false);
					} else {
						linLay_item.setEnabled(true);
						tv_title.setSelected(false);
					}

				}
			};

			mAdapter_p.addData(mList, false);
			mListView_parent.setAdapter(mAdapter_p);
			PopWindowsClick mClick = new PopWindowsClick();
			mListView_parent.setOnItemClickListener(mClick);
		}else{
			mListView_parent.setVisibility(View.GONE);
		}

		mListView_child = (ListView) popMenu.findViewById(R.id.mListView_child);
		mAdapter_c = new AbsCommonAdapter<Categorytype>(context,R.layout.lay_category_listview_item) {
			@Override
			public void convert(AbsViewHolder helper, Categorytype item,
					int pos) {
				TextView tv_title = (TextView) helper.getView(R.id.tv_title);
				LinearLayout linLay_item = (LinearLayout) helper.getView(R.id.linLay_item);
				linLay_item.setEnabled(!show);
				tv_title.setText(item.getName());
				// A row is matched against pos_c by its id, or by its list position when the id is
				// 0. For example, a row with id 0 at position 2 is selected when pos_c is 2.
				int index = 0;
				if (item.getId() != 0) {
					index = item.getId();
				} else {
					index = pos;
				}
				if (pos_c == index) {
					tv_title.setSelected(true);
				} else {
					tv_title.setSelected(false);
				}

			}
		};

		mAdapter_c.addData(mList_c, false);
		mListView_child.setAdapter(mAdapter_c);
		mListView_child
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						// The pending parent values are applied only if a parent click set them;
						// otherwise cltype keeps its earlier parent selection and only the child
						// fields change.
						Categorytype item = mAdapter_c.getItem(pos);
						if (cltype != null) {
							switch (type) {
							case TYPE_CATEGORY:
								if (f_txt != null) {
									cltype.setCategray_f_txt(f_txt);
								}
								if (f_code != -1) {
									cltype.setCategrayCode_f(f_code);
								}
								if (f_pos != -1) {
									cltype.setCategrayPos_f(f_pos);
								}

								cltype.setCategray_c_txt(item.getName());
								cltype.setCategrayCode_c(item
										.getId());

								cltype.setCategrayPos_c(pos);
								break;
							case TYPE_LOCATION:
								if (f_txt != null) {
									cltype.setLocation_f_txt(f_txt);
								}
								if (f_code != -1) {
									cltype.setLocationCode_f(f_code);
								}
								if (f_pos != -1) {
									cltype.setLocationPos_f(f_pos);
								}
								cltype.setLocation_c_txt(item.getName());
								cltype.setLocationCode_c(item
										.getId());
								cltype.setLocationPos_c(pos);

								break;
							case TYPE_ORDER:
								cltype.setOrder_f_txt(item.getName());
								cltype.setOrderCode_f(item.getOrderCode());
								cltype.setOrderPos_f(pos);
								break;

							}
						}
						
						// The listener is called even when cltype is null, in which case it
						// receives null.
						mCategoryFragment_.changeCategory(type,
								item.getName(), pos, cltype);

						// pop is cleared after dismissing, so a later child click needs setPop to
						// be called again first.
						pop.dismiss();
						pop = null;

					}
				});
	}

	/**
	 * Handles parent row clicks. It rebuilds mList_c as an "all" row, using the parent id times
	 * ten, followed by the parent's shop categories or sub-areas, then refreshes both adapters. It
	 * returns early if cltype is null, leaving both lists unchanged.
	 */
	class PopWindowsClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
				long arg3) {
			Categorytype mCategorytype = mAdapter_p.getItem(pos);
			if (cltype == null) {
				return;
			}
			mList_c.clear();
			Categorytype mCategory_ = new Categorytype();
			mCategory_.setName("全部");
			mCategory_.setId(mCategorytype.getId() * 10);
			mList_c.add(mCategory_);
			switch (type) {
			case TYPE_CATEGORY:
				if (mCategorytype.getShopCates() != null)
					mList_c.addAll(mCategorytype.getShopCates());
				break;
			case TYPE_LOCATION:
				if (mCategorytype.getSubAreaList() != null)
					mList_c.addAll(mCategorytype.getSubAreaList());
				break;
			default:
				break;
			}

			// These values are held until a child is chosen, so closing the popup after only a
			// parent click leaves cltype unchanged.
			f_txt = mCategorytype.getName();
			f_code = mCategorytype.getId();
			f_pos = pos;
			// Moving pos_p makes the parent adapter highlight and disable the clicked row on the
			// next redraw.
			pos_p = pos;
			mAdapter_p.notifyDataSetChanged();
			mAdapter_c.addData(mList_c, false);
			mListView_parent.setSelection(pos);
		}

	}

}
