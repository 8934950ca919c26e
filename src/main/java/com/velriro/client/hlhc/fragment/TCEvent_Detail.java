/*
 * Shows one event's details and lets the user share it, save it as a favourite or register for it.
 * The arguments supply a bean whose id drives two server requests in setData, one for the full
 * details and one for the attending members. All responses arrive as Message codes at the single
 * Handler, which fills the views, shows toasts and closes the loading dialog. requestType records
 * whether the last action was a favourite (1) or a registration (2), so shared response codes
 * produce the matching text. After a registration succeeds, a dialog offers to open the new order.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.PhotoRequestActiviy;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.AbsGridView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 活动详情界面
 */
public class TCEvent_Detail extends BaseFragment2 implements ISimpleDialogListener
{
	private ImageView iv_pic;
	private TextView tv_name, tv_date, tv_place, tv_peoples, tv_address, tv_range, tv_shopName, tv_desc, tv_joinNum,
			tv_state;
	private TextView btn_state;
	private AbsGridView mAbsGridView;
	private AbsCommonAdapter<Member> mAdapter;
	private List<Member> members;
	private ImageView iv_phone;
	/**
	 * Starts at -1, meaning no action yet; it is set to 1 before a favourite request and to 2
	 * before a registration. Codes 410, 411, 414 and 417 read it to pick their message.
	 */
	private int requestType = -1;
	/**
	 * Set from message.arg2 on code 417 and reset to -1 when the dialog is cancelled.
	 * onNegativeButtonClicked sends it as the order detail id.
	 */
	private int orderId = -1;
	private int type;
	/**
	 * These three values are compared with mBean.getGetType() in both setValue and the
	 * registration click handler. Any other value leaves the button disabled.
	 */
	public static final int TYPE_MF = 0;
	public static final int TYPE_SF = 1;
	public static final int TYPE_YQ = 2;
	private ActivityBean mBean;
	/**
	 * Every response code is handled here on the handler's thread. dismissDialog and the optional
	 * toast run after each message, whatever code it carries, so each response closes the loading
	 * dialog.
	 */
	private Handler mHandler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(Message message)
		{
			String msg = null;
			switch (message.what)
			{
				case 10:
					msg = "可能网络有异常";
					break;
				case 11:
					// Replaces the bean from the arguments with the fetched one. Later clicks, the
					// share data and the order parameters then use the server values.
					mBean = (ActivityBean) message.obj;
					setValue(mBean);
					break;
				case 12:
					msg = "操作失败,请重试!";
					break;
				case 14:
					msg = "解析数据异常！";
					break;
				case 201:
					// members is the list that setData passes to requesaAttendEventMembers; this
					// code only hands that list to the adapter.
					mAdapter.addData(members, false);
					break;
				// Codes 410, 414 and 417 are shared by the favourite and registration requests, so
				// the text is chosen by requestType. If requestType has no matching branch, no
				// toast is shown.
				case 410:
					if (requestType == 1)
						msg = "收藏失败，请稍后重试！";
					else if (requestType == 2)
						msg = "提交订单失败，请稍后重试！";
					break;
				case 411:
					if (requestType == 1)
						msg = "收藏成功";
					break;
				case 414:
					if (requestType == 1)
						msg = "已经收藏过了！";
					else if (requestType == 2)
						msg = "已经报名过了！";
					break;
				case 415:
					msg = "活动还没开始！";
					break;
				case 416:
					msg = "活动已结束！";
					break;
				case 417:
					if (requestType == 2)
					{
						orderId = message.arg2;
						// The positive button is labelled cancel and the negative one opens the
						// order. Request code 101 routes the choice back to
						// onPositiveButtonClicked or onNegativeButtonClicked.
						SimpleDialogFragment.createBuilder(mContext, getChildFragmentManager())
								.setTitle("活动报名成功")
								.setMessage("您可以到个人中心，查看您的活动订单！")
								.setPositiveButtonText("取消")
								.setNegativeButtonText("去看看")
								.setTargetFragment(TCEvent_Detail.this, 101)
								.setTag("tc-tag").show();
					}
					break;
				default:
					break;
			}
			dismissDialog();
			if (msg != null)
				ToasUtils.Utils.showTxt(mContext, msg);
			return false;
		}
	});

	/**
	 * The bean is optional. onCreate casts it to ActivityBean, so a different BaseBean subtype
	 * would throw there. Without a bean, mBean stays null, setData requests nothing and the click
	 * handlers ignore taps.
	 */
	public static TCEvent_Detail newInstance(int type, BaseBean mBean)
	{
		TCEvent_Detail f = new TCEvent_Detail();
		Bundle b = new Bundle();
		b.putInt("type", type);
		if (mBean != null)
			b.putSerializable("bean", mBean);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		if (mBundle != null)
		{
			type = mBundle.getInt("type");
			mBean = (ActivityBean) mBundle.getSerializable("bean");
		}
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container)
	{
		return inflater.inflate(R.layout.tcevent_detail, container, false);
	}

	@Override
	public void initTopBar()
	{
	}

	@Override
	public void findBiyid()
	{
		members = new ArrayList<Member>();
		mShareHelp = PopWindowsShareHelp.getInstant();
		mDialog = new SmallLoadingDialog(mContext);
		iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
		tv_name = (TextView) view.findViewById(R.id.tv_title);
		tv_date = (TextView) view.findViewById(R.id.tv_date);
		tv_place = (TextView) view.findViewById(R.id.tv_place);
		tv_peoples = (TextView) view.findViewById(R.id.tv_peoples);
		tv_address = (TextView) view.findViewById(R.id.tv_address);
		tv_range = (TextView) view.findViewById(R.id.tv_range);
		tv_shopName = (TextView) view.findViewById(R.id.tv_shopName);
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		tv_joinNum = (TextView) view.findViewById(R.id.tv_joinNum);
		btn_state = (TextView) view.findViewById(R.id.btn_state);
		// The registration and phone buttons stay disabled until setValue has checked the fetched
		// event's type, phone and registration window.
		btn_state.setEnabled(false);
		tv_state = (TextView) view.findViewById(R.id.tv_state);
		initMembers();
		iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
		iv_phone.setEnabled(false);
		// The listener reads mBean only when the share window asks for data. If the bean is absent
		// at that moment, mInfoItem is left unfilled.
		mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener()
		{

			@Override
			public void OnShareInitData(Context context, InfoItem mInfoItem)
			{
				if (mBean != null)
				{
					String url = StringUtils.mUtils.getLXQ_YHJURL(mBean.getPoster(),
							mBean.getShopId());
					String source_url = StringUtils.mUtils.getHTTP_LXQ_Share_xxhd(mBean.getId() + "", mBean.getShopId());
					// The shared image is a square 120 dp on each side, converted to pixels.
					int pic_w = DisplayUtil.dip2px(mContext, 120);
					mInfoItem.setImg_width(pic_w);
					mInfoItem.setImg_height(pic_w);
					mInfoItem.setmBannerType(24);
					mInfoItem.setmKeyID(mBean.getId() + "");
					mInfoItem.setmTitle(mBean.getTitle());
					mInfoItem.setmContent(mResources.getString(R.string.txt_share_ww, "活动"));
					mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
					mInfoItem.setmCommentCount(null);
					mInfoItem.setmSourceFrom(mResources.getString(R.string.app_name));
					mInfoItem.setmUserName(null);
					mInfoItem.setmSourceUrl(source_url);
					mInfoItem.setmHeadPath(source_url);
					mInfoItem.setType(1);
					mInfoItem.setmImageURL_STRING(url);
					mInfoItem.setmThumbnaiURL_STRING(url);
					mInfoItem.updateImageURL(mInfoItem.getmImageURL_STRING());
					mInfoItem.updateThumbnaiURL(mInfoItem.getmThumbnaiURL_STRING());
				}
			}
		});
	}

	private void initMembers()
	{
		mAbsGridView = (AbsGridView) view.findViewById(R.id.mAbsGridView);
		double with = DisplayUtil.dip2px(mContext, 45);
		double screen_with = AppContext.SCREEN_WIDTH;
		// Each cell counts as the avatar width plus 18 px, and one column is then dropped. For
		// example, if dip2px gives 90 px and the screen is 1080 px wide, 1080/108 = 10, so the
		// grid gets 9 columns.
		int num_with = (int) Math.floor(screen_with / (with + 18)) - 1;
		// Each avatar ImageView gets this fixed square size through helper.getView.
		final LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((int) with, (int) with);
		mAbsGridView.setNumColumns(num_with);
		mAdapter = new AbsCommonAdapter<Member>(mContext, R.layout.lay_photos_item, app)
		{

			@Override
			public void convert(AbsViewHolder helper, Member item, int pos)
			{
				ImageView iv_pic = helper.getView(R.id.iv_pic, mParams);
				Tools.tools.setHeadPic(item.getHeadPic(), iv_pic);
			}
		};
		mAbsGridView.setAdapter(mAdapter);
	}

	@Override
	public void setListener()
	{
		iv_pic.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mBean != null)
				{
					Intent mIntent = new Intent(mContext, PhotoRequestActiviy.class);
					mIntent.putExtra("id", mBean.getId());
					startActivity(mIntent);
				}
			}
		});
		iv_phone.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mBean != null)
				{
					String phone = mBean.getTelephone();
					if (!StringUtils.mUtils.isEmptys(phone))
					{
						startActivity(Tools.tools.makePhone(phone));
					}
				}
			}
		});
		// Opens the shop screen with code 301 and a Commonbean carrying only the shop id and name.
		view.findViewById(R.id.linlay_shopMsg).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mBean != null)
				{
					Commonbean mCommonbean = new Commonbean();
					// shopId is a string here; a null or non-numeric value ignores the tap.
					try {
						mCommonbean.setId(Integer.parseInt(mBean.getShopId()));
					} catch (NumberFormatException e) {
						return;
					}
					mCommonbean.setShopName(mBean.getShopName());
					Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
					mIntent.putExtra("type", 301);
					mIntent.putExtra("bean", mCommonbean);
					startActivity(mIntent);
				}
			}
		});
		btn_state.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Taps do nothing unless LoginHelp reports a logged-in user, which
				// requestInviteOrder relies on to read the member id.
				if (LoginHelp.mHelp.isLogin(app, mContext))
				{
					if (mBean != null)
					{
						// TYPE_MF (free) and TYPE_YQ (invite) submit an order directly with type "3".
						// TYPE_SF (paid) goes to the order screen instead, with quantity 1 and
						// getType 3.
						switch (mBean.getGetType())
						{
							case TYPE_MF:
							case TYPE_YQ:
								mDialog.setTxtMsg("提交订单......");
								mDialog.show();
								// Set before the request is sent, so the handler shows
								// registration texts for codes 410, 414 and 417.
								requestType = 2;
								requestInviteOrder();
								break;
							case TYPE_SF:
								OrderBean mOrderBean = new OrderBean();
								mOrderBean.setShopName(mBean.getShopName());
								mOrderBean.setGoodName(mBean.getTitle());
								mOrderBean.setNum("1");
								mOrderBean.setGoodsId(mBean.getId() + "");
								mOrderBean.setGoodPrice(mBean.getFee());
								mOrderBean.setGetType(3);
								mOrderBean.setShopId(mBean.getShopId());
								// The paid path sends no request here and leaves requestType
								// unchanged; the order screen receives the bean built above.
								goActivityForBundleBean(FragmentManagerActivity_Btn.class, FragmentManagerActivity_Btn.TYPE_ORDER_TCEVENT, null, mOrderBean);
								break;
							default:
								break;
						}
					}
				}
			}
		});
	}

	/**
	 * Builds the registration request from the logged-in member's id and the event id. The server
	 * reply is routed to mHandler.
	 */
	private void requestInviteOrder()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", Integer.toString(app.info.getMember().getId())));
		params.add(new BasicNameValuePair("targetId", Integer.toString(mBean.getId())));
		params.add(new BasicNameValuePair("type", "3"));
		mAbsHttpHelp.requestInviteOrder(mHandler, params, 0);
	}

	@Override
	public void setData()
	{
		// Both requests share mHandler: the detail reply arrives as code 11 and the member list as
		// code 201. Neither runs before the 50 ms delay, and neither runs if no bean was passed
		// in.
		mHandler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				if (mBean != null)
				{
					mDialog.show();
					mAbsHttpHelp.requestActivityDetail(mHandler, getListParams(), ActivityBean.class, 11);
					mAbsHttpHelp.requesaAttendEventMembers(mHandler, members, getListParams(), Member.class, 201);
				}
			}
		}, 50);
	}

	/**
	 * mBean must be non-null here; the only caller checks this first.
	 */
	private List<NameValuePair> getListParams()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>(1);
		params.add(new BasicNameValuePair("eventId", mBean.getId() + ""));
		return params;
	}

	/**
	 * The three times are numeric strings. An empty value becomes 0, and a non-numeric one makes
	 * Long.parseLong throw a NumberFormatException. Both the date labels and the registration
	 * window below are computed from these values.
	 */
	private void setValue(ActivityBean mBean)
	{
		tv_name.setText(mBean.getTitle());
		long starTime = 0, endTime = 0, beginTime = 0;
		if (!StringUtils.mUtils.isEmptys(mBean.getValidTime()))
			starTime = Long.parseLong(mBean.getValidTime());
		if (!StringUtils.mUtils.isEmptys(mBean.getPastTime()))
			endTime = Long.parseLong(mBean.getPastTime());
		String starDate = StringUtils.mUtils.getData(starTime);
		String endDate = StringUtils.mUtils.getData(endTime);
		if (!StringUtils.mUtils.isEmptys(mBean.getBeginTime()))
			beginTime = Long.parseLong(mBean.getBeginTime());
		String jbDate = StringUtils.mUtils.getData(beginTime);
		tv_date.setText(starDate + "至" + endDate);
		tv_place.setText(mBean.getPlace());
		tv_peoples.setText(mBean.getJoins() + "人");
		tv_joinNum.setText("(" + mBean.getJoins() + "人)");
		tv_shopName.setText(mBean.getShopName());
		String address = mBean.getAddress();
		if (StringUtils.mUtils.isEmptys(address))
			address = "暂无地址信息";
		tv_address.setText(address);
		// 计算距离
		String range = Tools.tools.getRange(mBean.getLatitude(), mBean.getLongitude(), app.latitude, app.lontitude);
		tv_range.setText(range + "KM");
		// 图片
		String url = StringUtils.mUtils.getLXQ_YHJURL(mBean.getPoster(),
				mBean.getShopId());
		ImageHelp.displayImage(url, iv_pic);
		StringBuilder mBuilder = new StringBuilder();
		mBuilder.append(mResources.getString(R.string.txt_event_apply_date, starDate, endDate)).append("\n");// 申请日期
		mBuilder.append(mResources.getString(R.string.txt_event_star_date, jbDate)).append("\n");// 举办日期
		mBuilder.append(mResources.getString(R.string.txt_event_up_limit, mBean.getUpperLimit())).append("\n");// 人数上限
		// The minimum head count is always shown as 0; the bean supplies no value for it.
		mBuilder.append(mResources.getString(R.string.txt_event_down_limit, "0")).append("\n");// 最少人数
		mBuilder.append(mResources.getString(R.string.txt_event_localt, mBean.getPlace())).append("\n").append(
				"\n");// 举办地点
		mBuilder.append(mBean.getDetails());// 详细内容
		tv_desc.setText(mBuilder.toString());
		String phone = mBean.getTelephone();
		if (StringUtils.mUtils.isEmptys(phone))
		{
			iv_phone.setEnabled(false);
		} else
		{
			iv_phone.setEnabled(true);
		}
		// The label, price text and enabled state depend on getGetType. For the invite type,
		// tv_state shows getPeopleSum.
		if (mBean.getGetType() == TYPE_MF)
		{
			btn_state.setText("免费报名");
			tv_state.setText("免费");
			btn_state.setEnabled(true);
		} else if (mBean.getGetType() == TYPE_SF)
		{
			btn_state.setText("立即报名");
			tv_state.setText(mResources.getString(R.string.txt_price2, mBean.getFee()));
			btn_state.setEnabled(true);
		} else if (mBean.getGetType() == TYPE_YQ)
		{
			tv_state.setText(mResources.getString(R.string.txt_order_invite_number, mBean.getPeopleSum()));
			btn_state.setText("邀请报名");
			btn_state.setEnabled(true);
		} else
		{
			tv_state.setText("暂无信息");
			btn_state.setEnabled(false);
		}

		// The server's nowTime is used when present, so the check follows server time rather than
		// the device clock.
		long nowTime = System.currentTimeMillis();
		if (!StringUtils.mUtils.isEmptys(mBean.getNowTime()))
			nowTime = Long.parseLong(mBean.getNowTime());
		// 不在报名时间内则不能报名
		if (starTime <= 0 || nowTime <= starTime || endTime <= 0 || endTime <= starTime || nowTime >= endTime)
		{
			btn_state.setEnabled(false);
			tv_state.setText("活动报名未开始或已结束");
		}
	}

	/**
	 * Menu item one opens the share popup anchored to the activity's decor view. Item two sends a
	 * favourite request, but only for a logged-in user with a bean.
	 */
	@Override
	public Object OnClick(int type)
	{
		switch (type)
		{
			case FragmentManagerActivity_Btn_three.MENU_TYPE_ONE:
				mShareHelp.initPopWindows(mContext, getActivity().getWindow().getDecorView());
				break;
			case FragmentManagerActivity_Btn_three.MENU_TYPE_TWO:
				if (LoginHelp.mHelp.isLogin(app, mContext) && mBean != null)
				{
					requestType = 1;
					mAbsHttpHelp.requestActivityEvent(mHandler, getParams(), 11);
				}
				break;
			default:
				break;
		}
		return super.OnClick(type);
	}

	/**
	 * Favourite request parameters: member id, event id, status 0 and type 1. This needs a
	 * logged-in member and a non-null mBean.
	 */
	private List<NameValuePair> getParams()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", Integer.toString(app.info.getMember().getId())));
		params.add(new BasicNameValuePair("status", "0"));
		params.add(new BasicNameValuePair("eventId", Integer.toString(mBean.getId())));
		params.add(new BasicNameValuePair("type", "1"));
		return params;
	}

	@Override
	public void onPositiveButtonClicked(int requestCode)
	{
		// 101 is the target request code set on the registration dialog.
		if (requestCode == 101)
		{
			orderId = -1;
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode)
	{
		if (requestCode == 101)
		{
			// If no order id was received, the order screen is given the string -1.
			OrderBean mBean = new OrderBean();
			mBean.setOrderDetailId(orderId + "");
			if (mBean != null)
				goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_ORDER_TCEVENT, null, mBean);
		}
	}

	@Override
	public void onNeutralButtonClicked(int requestCode)
	{
	}
}
