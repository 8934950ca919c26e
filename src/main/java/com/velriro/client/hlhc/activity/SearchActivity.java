/*
 * Search entry screen with a grid of hot words, loaded from a string array, and a list of past
 * searches stored in the app database. Submitting a query, tapping a hot word or tapping a history
 * row opens SearchResulActivity with the text and the type this screen was started with. New
 * queries, including ones sent by local broadcast, are saved on a worker thread, and the history
 * is then reloaded. Each load posts its list to mHandler, so the adapters are updated on the main
 * thread. Whenever history is shown, it ends with a synthetic row that clears it.
 */
package com.velriro.client.hlhc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.SearchHistory;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseFragmentActivity {

	private ListView mListView;
	private GridView mGridView;

	private AbsCommonAdapter<String> mGridAdpater;
	private AbsCommonAdapter<SearchHistory> mListAdpater;

	private List<String> mGridList;
	private List<SearchHistory> mHistories;
	
	/**
	 * Passed unchanged to the result screen; it is 0 unless the caller set the extra.
	 */
	private int type = 0 ;
	
	ClearEditText edt_input ;
	@Override
	public void setContext() {
		setContentView(R.layout.activity_search);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_search);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		
		ImageButton mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		mRightIcon.setImageResource(R.drawable.ic_search);

		edt_input = (ClearEditText) findViewById(R.id.edt_input);
		Tools.tools.inputEditText(edt_input);
		mLeftIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mRightIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toSearch(edt_input);
			}
		});
		
		edt_input.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action triggers a search; returning false leaves other
				// handling to the default.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
		          toSearch(edt_input);
		        }
		        return false;
			}
		});
	}
	
	void toSearch(EditText edt_input) {
		String content = edt_input.getText().toString().trim() ;
		try {
			if(TextUtils.isEmpty(content)){
				ToasUtils.Utils.showTxt(mContext, "请输入搜索内容");
			}else{
				// The result screen starts before the save, and the input is cleared afterwards so
				// the next query starts empty.
				toSearchResulActivity(content);
				saveHistory(content) ;
				edt_input.setText("");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	private void toSearchResulActivity(String text){
		Intent  mIntent = new Intent(mContext, SearchResulActivity.class);
		mIntent.putExtra("string", text);
		mIntent.putExtra("type", type);
		startActivity(mIntent);
	}

	@Override
	public void findBiyid() {
		type = getIntent().getIntExtra("type", 0);
		initGridView();
		initListView();
		regiterBoradcastReceiver();
	}

	private void initListView() {
		mListView = (ListView) findViewById(R.id.mListView);
		mListAdpater = new AbsCommonAdapter<SearchHistory>(mContext, R.layout.lay_histtory_textview_item) {

			@Override
			public void convert(AbsViewHolder helper, SearchHistory item, int pos) {
				TextView tv_title = helper.getView(R.id.tv_item);
				// The last row is the clear-history entry that findHistoryData appends, so it is
				// centred and drawn in the accent colour.
				if (pos == mListAdpater.getCount() - 1) {
					tv_title.setGravity(Gravity.CENTER);
					tv_title.setTextColor(mContext.getResources().getColor(R.color.bar_color_bg));
				} else {
					tv_title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					tv_title.setTextColor(mContext.getResources().getColor(R.color.gray));
				}
				tv_title.setText(item.getTxt());
			}
		};

		mListView.setAdapter(mListAdpater);
	}

	private void initGridView() {
		mGridView = (GridView) findViewById(R.id.mGridView);
		mGridAdpater = new AbsCommonAdapter<String>(mContext, R.layout.lay_search_grid_item) {

			@Override
			public void convert(AbsViewHolder helper, String item, int pos) {
				TextView tv_title = helper.getView(R.id.tv_title);
				// Position 0 is styled as the grid's header, and the click listener below ignores
				// it.
				if (pos == 0)
					tv_title.setTextColor(mContext.getResources().getColor(R.color.bar_color_bg));
				else
					tv_title.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_title.setText(item);
			}
		};
		mGridView.setAdapter(mGridAdpater);
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The last row clears the whole SearchHistory table and empties the list; any
				// other row searches again with its text.
				if (pos == mListAdpater.getCount() - 1) {
					try {
						app.dbUtils.deleteAll(SearchHistory.class);
						mListAdpater.clearData(true);
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else{
					toSearchResulActivity(mListAdpater.getItem(pos).getTxt());
				}
			}
		});

		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				if (pos != 0)
					toSearchResulActivity(mGridAdpater.getItem(pos));
			}
		});

	}

	/**
	 * Created on the main thread, so messages posted from the save thread are handled there.
	 */
	private Handler mHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			
			if (msg.what == 1002) {
				if (mGridAdpater != null)
					mGridAdpater.addData(mGridList, false);
			} else if (msg.what == 1001) {
				// obj is the list built by findHistoryData, including the clear-history row.
				mHistories = (List<SearchHistory>) msg.obj;
				if (mListAdpater != null)
					mListAdpater.addData(mHistories, false);
			}
			return false;
		}
	});

	@Override
	public void setData() {
		// Both loads are posted 100 ms later on the main thread. Here findHistoryData runs on the
		// main thread, whereas saveHistory calls it from a worker.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String[] mArray = getResources().getStringArray(R.array.search_hot_world);
				if (mArray != null && mArray.length > 0) {
					mGridList = Arrays.asList(mArray);
					mHandler.sendEmptyMessage(1002);
				}
			}
		}, 100);

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					findHistoryData();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}, 100);
	}

	void saveHistory(final String content) throws DbException {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Selector mSelector = Selector.from(SearchHistory.class);
				// An exact match on txt keeps duplicates out; a repeated query is neither saved
				// again nor triggers a reload.
				mSelector.where("txt", "=", content);
				try {
					SearchHistory mHistory = app.dbUtils.findFirst(mSelector);
					if (mHistory == null) {
						SearchHistory history = new SearchHistory();
						history.setTime(System.currentTimeMillis() + "");
						history.setTxt(content);
						app.dbUtils.save(history);
						findHistoryData();
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void findHistoryData() throws DbException {
		List<SearchHistory> histories = app.dbUtils.findAll(SearchHistory.class);
		// An empty table sends no message, so the list keeps what it last showed; for example, it
		// stays empty right after a clear.
		if (histories != null && histories.size() > 0) {
			// Reversed so rows appear in the opposite order to the one findAll returns.
			Collections.reverse(histories);
			SearchHistory mHistory = new SearchHistory();
			// This row is only displayed and never saved; its id sets it apart from stored rows.
			mHistory.setId(Integer.MAX_VALUE);
			mHistory.setTime(System.currentTimeMillis() + "");
			mHistory.setTxt("清除历史记录");
			histories.add(mHistory);
			mHandler.obtainMessage(1001, histories).sendToTarget();
		}
	}

	private void regiterBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// Senders must use exactly this action string for their query to be saved here.
		myIntentFilter.addAction("com.velriro.lhxs.action.seach");
		// 注册广播
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			log.i("myFragment----");
			if (action.equals("com.velriro.lhxs.action.seach")) {
				try {
					// The broadcast's "string" extra is saved like a typed query, without opening
					// a result screen.
					saveHistory(intent.getStringExtra("string"));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with the registration in findBiyid so the receiver does not outlive the activity.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
}
