/*
 * Shows one of many pages in a single fragment container, picked by the type code in the
 * BundleBean of the launching intent. setContext maps the type to a fragment and a title. It adds
 * the fragment unless the fragment manager already restored one, and for a newly added page it
 * posts a refresh call 100 ms later. initTopBar then writes that title into the title bar, shows
 * the right-hand text button only for the two invite types, and forwards its click to the page.
 * initTopBar reads the type and title that setContext sets, so it must run after it.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.fragment.ChangePasswordFragment;
import com.velriro.client.hlhc.fragment.Found_Near_people;
import com.velriro.client.hlhc.fragment.Home_Daijin_Fragment;
import com.velriro.client.hlhc.fragment.Home_Dianshang_Fragment;
import com.velriro.client.hlhc.fragment.Home_Lingyuan_Fragment;
import com.velriro.client.hlhc.fragment.Home_Tuangou_Fragment;
import com.velriro.client.hlhc.fragment.Home_Xunwei_Fragment;
import com.velriro.client.hlhc.fragment.Home_YouXi_Fragment;
import com.velriro.client.hlhc.fragment.Home_shangchao_Fragment;
import com.velriro.client.hlhc.fragment.Home_shequ_Fragment;
import com.velriro.client.hlhc.fragment.Invita_people;
import com.velriro.client.hlhc.fragment.Invite_people_result;
import com.velriro.client.hlhc.fragment.Lottery_Detail;
import com.velriro.client.hlhc.fragment.MyInviteHelp;
import com.velriro.client.hlhc.fragment.Order_detail;
import com.velriro.client.hlhc.fragment.Order_reult;
import com.velriro.client.hlhc.fragment.TextFragment;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;
import com.velriro.client.hlhc.interfaces.MenuRightBtnOnClick;

/**
 * 通过fragment的管理来构建我们的页面（带标题的切换fragment）
 */
public class FragmentManagerActivity_txt extends BaseFragmentActivity {
	/**
	 * Type codes read from the BundleBean; together they take every value from 1 through 24 with
	 * no repeats. Where several codes share one page, the code itself is passed to that page so it
	 * can tell them apart.
	 */
	public static final int TYPE_INVITE_PEOPLE_COUPON = 1;// 邀请他人及获取邀请结果
	public static final int TYPE_NEAR_PEOPLE = 2;

	public static final int TYPE_ORDER_COUPON = 3;// 猜你喜欢的商品
	/**
	 * 订单详情的类型
	 */
	public static final int TYPE_ORDER_GOODS = 5;// 订购的商品详情
	public static final int TYPE_LOTTERY_JF_DETAIL = 6;// 抽奖中奖记录
	/**
	 * 中奖记录详情
	 */
	public static final int TYPE_LOTTERY_GL_DETAIL= 17;
	public static final int TYPE_MY_INVITE = 7;// 邀请好友试用

	public static final int TYPE_SETTING_HELP = 21;// 帮助与反馈

	public static final int TYPE_HOME_XUNWEI = 19;// 首页 寻味

	public static final int TYPE_HOME_DAIJINJUAN = 11;// 代金券

	public static final int TYPE_HOME_LINGYUANIANGGOU = 12;// 每日一元购




	public static final int TYPE_HOME_DIANSHANG = 15;// 商家团购

	public static final int TYPE_HOME_SHEQU = 16;// 社区



	public static final int TYPE_CHANGE_PWD = 9;
	public static final int TYPE_HOME_YOUXIHD = 10;// 游戏活动
	public static final int TYPE_INVITE_PEOPLE_TCEVENT =8 ;// 我的提成

	public static final int TYPE_HOME_SHANGCHAO = 13;// 商超
	public static final int TYPE_HOME_TUANGOU = 14;// 团购
	public static final int TYPE_ORDER_TCEVENT = 4;


	public static final int TYPE_ORDER_RESULT = 20;// 订单结果



	public static final int TYPE_SETTING_AGREEMENT = 23;// 注册协议
	public static final int TYPE_ZJS = 24;

	public static final int TYPE_SETTING_COPYRIGHTS = 22;// 版权协议
	/**
	 * 邀请结果
	 */
	public static final int TYPE_INVITE_PEOPLE_RESULT = 18;
	/**
	 * 当前注入的类型
	 */
	private int type = -1;
	/**
	 * The title text and the right-hand text button, both looked up in initTopBar.
	 */
	private TextView tv_title,common_right_one;
	/**
	 * Set by the switch in setContext, either to a fixed string or to the bean's own title, and
	 * shown by initTopBar; it stays null for a type with no case.
	 */
	private String title;

	/**
	 * The page in the container: either the newly built fragment or the one the fragment manager
	 * restored. Both the delayed refresh and the right-hand button click read it.
	 */
	private Fragment mFragment = null;

	@Override
	public void setContext() {
		// The layout supplies R.id.container, the only place a page is added.
		setContentView(R.layout.commom_framelayout);

		BundleBean mBean = getBundleBean(getIntent());
		type = mBean.getType();
		// Pages are added only when the container holds none. A fragment the fragment manager
		// restored is kept, as adding one here again would stack a second copy.
			// A type with no case leaves mFragment null and title unset, so nothing is added
			// below.
			switch (type) {

			// Fixed-title pages like this one receive the type and the bean's inner getmBean()
			// value.
			case TYPE_LOTTERY_GL_DETAIL:
			case TYPE_LOTTERY_JF_DETAIL:// 抽奖中奖记录
				title = "中奖记录详情";
				mFragment = Lottery_Detail.newInstance(type, mBean.getmBean());
				break;

			case TYPE_ORDER_GOODS:
			case TYPE_ORDER_TCEVENT:

			case TYPE_ORDER_COUPON:
				title = "订单详情";
				mFragment = Order_detail.newInstance(type, mBean.getmBean());
				break;

			case TYPE_INVITE_PEOPLE_TCEVENT:// 我的提成
			case TYPE_INVITE_PEOPLE_COUPON:// 邀请他人试用（充值）
				title = "邀请他人";
				mFragment = Invita_people.newInstance(type, mBean.getmBean());
				break;

			case TYPE_NEAR_PEOPLE:// 附近的人
				title = "附近的人";
				mFragment = Found_Near_people.newInstance(type, mBean.getmBean());
				break;

			case TYPE_MY_INVITE:// 邀请他人试用（1元购）
				title = "邀请您帮帮忙";
				mFragment = new MyInviteHelp();
				break;

			case TYPE_CHANGE_PWD:// 修改密码
				title = "修改密码";
				mFragment = new ChangePasswordFragment();
				break;

			// From here on, most home pages take their title from the bean, so the caller decides
			// the text shown.
			case TYPE_HOME_XUNWEI:// 寻味
				title = mBean.getTitle();

				mFragment = new Home_Xunwei_Fragment();
				break;
			case TYPE_HOME_DAIJINJUAN:// 代金券
				title = mBean.getTitle();

				mFragment = Home_Daijin_Fragment.newInstance();
				break;
			case TYPE_HOME_LINGYUANIANGGOU:// 每日一元购
				title = mBean.getTitle();

				mFragment = Home_Lingyuan_Fragment.newInstance();
				break;
			case TYPE_HOME_SHANGCHAO:// 商超
				title = mBean.getTitle();

				mFragment = Home_shangchao_Fragment.newInstance();
				break;
			case TYPE_HOME_TUANGOU:// 团购
				title = mBean.getTitle();

				mFragment = Home_Tuangou_Fragment.newInstance();
				break;

			case TYPE_HOME_DIANSHANG:// 商家团购
				title = mBean.getTitle();

				mFragment = Home_Dianshang_Fragment.newInstance();
				break;
			case TYPE_HOME_SHEQU:// 社区
				title = mBean.getTitle();

				mFragment = Home_shequ_Fragment.newInstance();
				break;

			case TYPE_HOME_YOUXIHD:
				title = mBean.getTitle();
				mFragment = Home_YouXi_Fragment.newInstance(null);
				break;
			case TYPE_SETTING_HELP:// 帮助与反馈
			case TYPE_ZJS:// 常见问题
			case TYPE_SETTING_COPYRIGHTS:// 条款协议
			case TYPE_SETTING_AGREEMENT:// 条款协议
				title = mBean.getTitle();
				// These pages, and the order-result page below, receive the whole bean rather than
				// its inner getmBean() value.
				mFragment = TextFragment.newInstance(type, mBean);
				break;

			case TYPE_INVITE_PEOPLE_RESULT:// 邀请结果
				title = "邀请结果";
				mFragment = Invite_people_result.newInstance(type,
						mBean.getmBean());

				break;
			case TYPE_ORDER_RESULT:// 订单结果
				title = mBean.getTitle();

				mFragment = Order_reult.newInstance(type, mBean);
				break;
			}
			// The switch above has already built a new fragment even on restore. It is dropped
			// here so that mFragment refers to the page actually on screen.
			if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
				mFragment = getSupportFragmentManager().findFragmentById(R.id.container);
			} else if (mFragment != null) {
				getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
				// commit() only schedules the transaction, so the refresh is posted on a Handler
				// for this thread's looper and runs 100 ms later rather than at once. A restored
				// page gets no such call.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// Only pages implementing FirstRefreshDate get the call; any other page is
						// left as added.
						if (mFragment instanceof FirstRefreshDate)
							((FirstRefreshDate) mFragment).ReFreshDate();

					}
				}, 100);
			}

	}

	/**
	 * These three hooks are left empty; all setup happens in setContext and initTopBar.
	 */
	@Override
	public void findBiyid() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {

	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two_txt);
		tv_title = (TextView) findViewById(R.id.common_title);


		// For a type with no case, title is still null at this point.
		tv_title.setText(title);
		common_right_one = (TextView) findViewById(R.id.common_right_one);

		// The text button is shown only for codes 8 and 1, the pages built by Invita_people. Every
		// other type hides it with GONE, so it takes no space.
		switch (type) {


		case TYPE_INVITE_PEOPLE_TCEVENT:// 我的提成
		case TYPE_INVITE_PEOPLE_COUPON:// 邀请他人试用（充值）
			common_right_one.setVisibility(View.VISIBLE);

			common_right_one.setText("邀请结果");
			common_right_one.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// mFragment is read at tap time, so a restored page receives the click as
					// well. A page that does not implement MenuRightBtnOnClick gets nothing.
					if (mFragment instanceof MenuRightBtnOnClick) {
						((MenuRightBtnOnClick) mFragment).OnClick();
					}
				}
			});
			break;


		default:
			common_right_one.setVisibility(View.GONE);

			break;
		}

		ImageButton common_left_one = (ImageButton) findViewById(R.id.common_left_one);
		common_left_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back button closes this activity.
				finish();
			}
		});

	}
}
