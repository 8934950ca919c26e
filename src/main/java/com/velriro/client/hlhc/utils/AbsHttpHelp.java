/*
 * Maps short endpoint keys to full server URLs when the helper is built, and offers one wrapper
 * per endpoint that looks up its URL and passes the caller's Handler, NameValuePair list, target
 * list, result class and request code to a small set of private senders. Each sender builds an
 * xUtils RequestParams, puts the pairs in the query string (the file upload puts them in the body)
 * and gives the request to appContext.httpUtils with a callback picked by the kind of result
 * expected. Every callback is built with this helper, whose parse methods first check that the
 * text has a JSON shape and return null when it does not. getInstance keeps one shared instance,
 * and the constructor fills the URL map before any wrapper can run.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.CityBean;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.external.letterview.OnLetterSelectedListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取网络数据的工具类
 */
public class AbsHttpHelp {
	
	/**
	 * Must stay volatile for the double-checked locking in getInstance: without it, another thread
	 * could see a non-null reference before the constructor has finished writing the fields.
	 */
	private static volatile AbsHttpHelp instance = null;
    /**
     * The logger used by log() and isJson; log() skips logging when it is null.
     */
    CommonLog log = LogFactory.createLog();
    /**
     * Endpoint key to full URL, filled by initUrls. Wrappers look up keys by exact, case-sensitive
     * string, so a key that is misspelled or absent gives a null URL that is still passed to
     * httpUtils.
     */
    private HashMap<String, String> urls = null;
    /**
     * Supplies the shared httpUtils that every network sender uses. It is set after initUrls,
     * which works because buildUrl does not touch it.
     */
    private AppContext appContext;
    
    /**
     * The constructor is public, so code that calls it directly gets a separate instance with its
     * own URL map, outside the shared one.
     */
    public AbsHttpHelp(AppContext context)
	{
		 // Runs first so the map is complete before any wrapper can be called on this instance.
		 this.initUrls();
		 this.appContext = context; 
	  
	}
	
	/**
	 * 直接使用这个方法以简化创建对象的操作.
	 */
	public static AbsHttpHelp getInstance(AppContext context)
	{

		// The check outside the lock avoids taking the lock on every call once the instance
		// exists.
		if (instance == null)
		{
			// The lock is taken only while the instance is still null, so threads that race here
			// wait for one another.
			synchronized (AbsHttpHelp.class)
			{
				// Checks again inside the lock so that two threads that both passed the outer
				// check do not build two instances.
				if (instance == null)
				{
					// Only the context from the first call that reaches this line is kept.
					// Contexts passed to later calls are ignored.
					instance = new  AbsHttpHelp(context);
				}
			}
		}
		// Always non-null here, because every path through the checks either finds an instance or
		// creates one.
		return instance;
	}
	/**
	 * 动态构建接口地址
	 */
	public void initUrls() {
        // Builds a new map each time. buildUrl reads the hlhc.server property on every call, so
        // calling initUrls again picks up a changed base. Paths are copied as written, including
        // any trailing "?".
        urls = new HashMap();
        //会员功能
        this.urls.put("memberAction", this.buildUrl("api/mobileapp/memlogAction?"));
        this.urls.put("integralMall", this.buildUrl("api/mobileapp/findByStatus?")); //积分商城
        this.urls.put("shake", this.buildUrl("api/mobileapp/shake?")); //摇一摇
        this.urls.put("memberDetail", this.buildUrl("api/mobileapp/memberDetail")); //会员网点
        //内容管理
        this.urls.put("search", this.buildUrl("api/mobileapp/search?")); //搜索
        this.urls.put("category", this.buildUrl("api/mobileapp/shopCates")); //分类
        // Calls the same buildUrl as the this.buildUrl lines; the missing "this." makes no
        // difference.
        this.urls.put("area", buildUrl("api/mobileapp/allArea")); //区域

        // 公共配置
        this.urls.put("gpz", this.buildUrl("api/mobileapp/shopList?")); //店铺
        this.urls.put("gpzDetail", this.buildUrl("api/mobileapp/shopDetail?")); //店铺详情
        this.urls.put("gpzDetailTAList", this.buildUrl("api/mobileapp/comeShoplog?")); //来过的人
        this.urls.put("gpzDetailEventList",this.buildUrl("api/mobileapp/shopEventList?")); //商家的活动列表
        this.urls.put("gpzDetailRecommended", this.buildUrl("api/mobileapp/shopEssence?")); //商家推荐
        this.urls.put("gpzDetailSign", this.buildUrl("api/mobileapp/addShopSignLog?")); //签到
        this.urls.put("gpzDetailPhoto", this.buildUrl("api/mobileapp/shopPicture?")); //环境照片
        this.urls.put("gpzDetailCoupon", this.buildUrl("api/mobileapp/shopTickets?")); //代金券
        this.urls.put("gpzDetailComment", this.buildUrl("api/mobileapp/shopComments?")); //点评列表
        this.urls.put("addComment", this.buildUrl("api/mobileapp/addComment?")); //点评
        this.urls.put("gpzDetailOtherShop", this.buildUrl("api/mobileapp/shopbranches?")); //其他分店
        this.urls.put("gpzDetailNews", this.buildUrl("api/mobileapp/shopArticle?")); //最新文章
        this.urls.put("gpzDetailProduct", this.buildUrl("api/mobileapp/shopGoodsList?")); //商品列表

        //商品配置
        this.urls.put("productDetail", this.buildUrl("api/mobileapp/goodsDetail?")); //商品詳情
        this.urls.put("productPic", this.buildUrl("api/mobileapp/goodsPicture?")); //商品图片列表

        //優惠劵
        this.urls.put("coupon", this.buildUrl("api/mobileapp/ticketList?")); //优惠券列表
        this.urls.put("couponDetail",buildUrl("api/mobileapp/ticketInfo?")); //优惠券详情
        this.urls.put("collectCoupon", this.buildUrl("api/mobileapp/addMemberTicket?")); //收藏優惠劵
        this.urls.put("delCollectCoupon", this.buildUrl("api/mobileapp/deleteMemberTicket?")); //删除收藏優惠劵
        // 会员配置
        //首页
        this.urls.put("homeList", this.buildUrl("api/mobileapp/indexShopList?")); //首页店铺
        this.urls.put("focusList", this.buildUrl("api/mobileapp/myShop?")); //我關注的店铺
        this.urls.put("focusShop", this.buildUrl("api/mobileapp/addConcern?")); //關注店铺
        this.urls.put("cancelFocusShop", this.buildUrl("api/mobileapp/cancelConcern?")); //取消關注店铺

        //活动项目
        this.urls.put("projectActivityList", this.buildUrl("api/mobileapp/thematicCateList")); //首页项目活动列表
        this.urls.put("projectDetailList", this.buildUrl("api/mobileapp/thematicList?")); //分类项目活动列表

        //搶活动
        this.urls.put("robActivity", this.buildUrl("api/mobileapp/eventList?")); //搶活动列表
        this.urls.put("activityDetail", this.buildUrl("api/mobileapp/eventDetail?")); //活动详情
        this.urls.put("shopProjectActivityList", this.buildUrl("api/mobileapp/shopThematicList?")); //店铺下的活动项目列表

        //活动项目
        this.urls.put("activityCategory", this.buildUrl("api/mobileapp/eventCateList")); //活动分类
        this.urls.put("activityEvent", this.buildUrl("api/mobileapp/enrollEvent?")); //报名活动
        this.urls.put("activityEventPic", this.buildUrl("api/mobileapp/eventPicture?")); //活动图片
        this.urls.put("activityDel",this.buildUrl("api/mobileapp/deleteMyEvent?")); //删除活动

        // 账户设置
        this.urls.put("resetPassword", this.buildUrl("api/mobileapp/resetPassword?")); //重置密码
        this.urls.put("login", this.buildUrl("api/mobileapp/login?")); //登录
        // The key starts with a capital T, and requestThirdLogin looks it up with the same
        // spelling.
        this.urls.put("Thirdlogin", this.buildUrl("api/mobileapp/getMemThirdparty")); //第三方登录
        this.urls.put("register", this.buildUrl("api/mobileapp/register?")); //注册
        this.urls.put("checkPhone", this.buildUrl("api/mobileapp/checkPhone?")); //验证手机号码
        this.urls.put("coinSort", this.buildUrl("api/mobileapp/myScoreSort?")); //积分排名
        this.urls.put("myEvent", this.buildUrl("api/mobileapp/myEvent?"));//我的活动
        this.urls.put("myComment", this.buildUrl("api/mobileapp/myCommentList?")); //我的点评
        this.urls.put("myScoreList", this.buildUrl("api/mobileapp/myScoreList?")); //我的积分
        this.urls.put("mySignList", this.buildUrl("api/mobileapp/shopSignLogList?")); //我的店铺（签到）
        this.urls.put("myCollectCoupon", this.buildUrl("api/mobileapp/myTicket?")); //我的优惠券
        this.urls.put("updateInfo", this.buildUrl("api/mobileapp/updateMemberInfo?")); //更新个人信息
        this.urls.put("getInfo", this.buildUrl("api/mobileapp/memberInfo?")); //获取个人信息
        this.urls.put("updateHeadPic", this.buildUrl("api/mobileapp/uploadHeadPic?")); //修改会员头像
        this.urls.put("msgList", this.buildUrl("api/mobileapp/dialogList?")); //我的消息对话列表
        this.urls.put("msgListDetail",buildUrl("api/mobileapp/dialogMsgList?")); //对话详情
        this.urls.put("chatMsgList", this.buildUrl("api/mobileapp/msgList?")); //对话详情
        this.urls.put("sendMsg", this.buildUrl("api/mobileapp/saveMsg?")); //发送消息
        this.urls.put("setMsgIsRead", this.buildUrl("api/mobileapp/setMsgsRead?")); //对话详情的消息标注已读
        this.urls.put("delListMsg", this.buildUrl("api/mobileapp/deleteMsgDialog?")); //删除对话
        this.urls.put("delMsg", this.buildUrl("api/mobileapp/deleteMsg?")); //删除消息
        this.urls.put("searchMsgNum",buildUrl("api/mobileapp/unReadMsgCounts?")); //查询未读消息数量
        this.urls.put("feedback", this.buildUrl("api/mobileapp/saveBoard?"));    //意见反馈
        // The key starts with a capital I, and requestIntegralRule uses the same spelling.
        this.urls.put("IntegralRule", this.buildUrl("api/mobileapp/creditRuleList")); //获得積分實施規則

        this.urls.put("baseAction", this.buildUrl("api/mobileapp/baseAction?"));
        this.urls.put("saveMemlogAction", this.buildUrl("api/mobileapp/saveMemlogAction?"));
        this.urls.put("invitePersons", this.buildUrl("api/mobileapp/invitePersons?"));	//获得待邀请的好友
        this.urls.put("inviteOrder", this.buildUrl("api/mobileapp/inviteOrder?"));		//邀请好友下单
        this.urls.put("inviteMemberRequest", this.buildUrl("api/mobileapp/inviteMemberRequest?"));		//邀请好友请求
        this.urls.put("inviteMeList", this.buildUrl("api/mobileapp/inviteMeList?"));		//邀请我的列表
        // The key and the path differ here (inviteResultList maps to hadInvitedList). Wrappers
        // always look up the key, never the path.
        this.urls.put("inviteResultList", this.buildUrl("api/mobileapp/hadInvitedList?"));		//邀请结果列表
        this.urls.put("accessInvite", this.buildUrl("api/mobileapp/accessInvite?"));		//接受邀请
        this.urls.put("deleteInvite", this.buildUrl("api/mobileapp/deleteInvite?"));		//删除邀请
        this.urls.put("myCollectGoods", this.buildUrl("api/mobileapp/myGoods?"));		//我收藏的商品
        this.urls.put("deleteCollectGoods", this.buildUrl("api/mobileapp/deleteMemberGoods?"));		//删除我收藏的商品
        this.urls.put("addCollectGoods", this.buildUrl("api/mobileapp/addMemberGood?"));		//收藏商品


        this.urls.put("orderList", this.buildUrl("api/mobileapp/orderList?"));		//我下的订单
        this.urls.put("orderDetail", this.buildUrl("api/mobileapp/orderDetail?"));		//订单详情
        this.urls.put("myCollect", this.buildUrl("api/mobileapp/myCollect?"));		//我的收藏
        this.urls.put("thematicDetail", this.buildUrl("api/mobileapp/shopThematicDetail?"));		//活动项目详情
        this.urls.put("attendEventMembers", this.buildUrl("api/mobileapp/attendEventMembers?"));		//参加活动的人
        this.urls.put("winningRecordList", this.buildUrl("api/mobileapp/winningRecordList?"));		//中奖记录列表
        this.urls.put("winningRecordDetail", this.buildUrl("api/mobileapp/winningRecord?"));		//中奖记录详情
        this.urls.put("goodsList", this.buildUrl("api/mobileapp/goodsList?"));		//商品列表
        // The key myCollectCancelEvent maps to the cancelEvent path. requestMyCollectCancelEvent
        // looks it up by this key.
        this.urls.put("myCollectCancelEvent",buildUrl("api/mobileapp/cancelEvent?")); //取消活动
        this.urls.put("myDetail", this.buildUrl("api/mobileapp/myDetail?"));		//我的详情
        // The key starts with a capital F, and requestFourAdList uses the same spelling.
        this.urls.put("FourAdList", this.buildUrl("api/mobileapp/indexAdList?"));		//首页广告
        this.urls.put("home_youxiList", this.buildUrl("api/mobileapp/IndexThematicNavigateList?"));		//游戏
        this.urls.put("home_dajinList", this.buildUrl("api/mobileapp/indexTicketCash?"));		//代金券
        this.urls.put("home_tuangouList", this.buildUrl("api/mobileapp/indexGoodsNavigateList?"));		//团购
        this.urls.put("home_dianshangList", this.buildUrl("api/mobileapp/indexShopNavigateList?"));		//店铺
        this.urls.put("home_lingyuanList", this.buildUrl("api/mobileapp/indexZeroBuy?"));		//0元购
        this.urls.put("home_threeList", this.buildUrl("api/mobileapp/indexGameAdList?"));		//游戏广告
        this.urls.put("inviteZeroBuyOrder", this.buildUrl("api/mobileapp/inviteZeroBuyOrder?"));		//零元购邀请
        this.urls.put("indexZeroBuyTime", this.buildUrl("api/mobileapp/indexZeroBuyTime"));		//获取0元购当前时间
        this.urls.put("zeroBuyOrderMembers", this.buildUrl("api/mobileapp/zeroBuyOrderMembers?"));		//零元购购买者列表
        this.urls.put("shopFriendLink", this.buildUrl("api/mobileapp/shopFriendLink?"));		//友情链接
        this.urls.put("deleteComment", this.buildUrl("api/mobileapp/deleteComment?"));		//删除我的评论
        this.urls.put("adList", this.buildUrl("api/mobileapp/adList?"));		//广告列表
        this.urls.put("articleInIndex", this.buildUrl("api/mobileapp/articleInIndex?"));		//首页文章列表
        this.urls.put("jDArticleList", this.buildUrl("api/mobileapp/jDArticleList?"));		//文章列表
        this.urls.put("jDArticleCateList", this.buildUrl("api/mobileapp/jDArticleCateList?"));		//文章分类列表
        this.urls.put("indexMeishiShop",this.buildUrl("api/mobileapp/indexMeishiShop?"));  //首页美食列表
    }

    
    /**
     * A list wrapper: getRequest sends a GET with the pairs in the query string and gives the
     * caller's list to the list callback. The null key it passes is the one parseArray treats as
     * "list".
     */
    public <T> void requesHomeAdList(Handler  hander, List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// If the caller reuses the same list across pages, that one list object is what reaches
    	// the callback each time.
    	getRequest(hander, params, list, urls.get("adList"), null,  clz,requestCode);
    }
    
    public <T> void requesaIndexMeishiShop(Handler  hander, List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// Same GET list path as the other home-screen wrappers, differing only in the map key.
    	getRequest(hander, params, list, urls.get("indexMeishiShop"), null,  clz,requestCode);
    }
    
    
    public <T> void requesaJDArticleCateList(Handler  hander, List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("jDArticleCateList"), null,  clz,requestCode);
    }
    
    
    public <T> void requesaJDArticleList(Handler  hander, List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("jDArticleList"), null,  clz,requestCode);
    }
    
    
    public <T> void requestArticleInIndex(Handler  hander, List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("articleInIndex"), null,  clz,requestCode);
    }
    
    
    public void requestDeleteComment(Handler  hander, List<NameValuePair>params,int requestCode)
    {
    	// A POST through postQuery and dispatchQuery, which logs only the URL and returns a status
    	// with the request code instead of a parsed list.
    	postQuery(hander, params,null, urls.get("deleteComment"), null, null, requestCode);
    }
    
    
    public  <T> void loadFriendLinks(Handler  hander, List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("shopFriendLink"), null,  clz,requestCode);
    }
    
    public <T> void requestHomeEventList(Handler  hander, List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// The homeList key points at the indexShopList path; this wrapper sends to that path.
    	getRequest(hander, params, list, urls.get("homeList"), null,  clz,requestCode);
    }
    
    public  <T> void requesaZeroBuyOrderMembers(Handler  hander, List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("zeroBuyOrderMembers"), null,  clz,requestCode);
    }
    
    public  <T> void requestIndexZeroBuyTime(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
        // This wrapper goes through sendRequest, not sendRequestWithParams.
        String url = urls.get("indexZeroBuyTime");
        // sendRequest sends only when params is null, so callers must pass null here for a request
        // to go out. The key jsonZeroBuyTime is handed to the callback.
        this.sendRequest(HttpMethod.GET,hander,params,url,"jsonZeroBuyTime",(Class<T>)clz,requestCode);
    }
    
    
    public void requestInviteZeroBuyOrder(Handler  hander, List<NameValuePair>params,int requestCode)
    {
    	postQuery(hander, params,null, urls.get("inviteZeroBuyOrder"), null, null, requestCode);
    }
    
    /**
     * Makes no HTTP call itself. It builds a ListLoadTask from this helper, the caller's own url,
     * the class, handler, list and code, and runs it on the shared TaskExecutor. The url does not
     * come from the map.
     */
    public <T> void  getLocalList(Handler  hander,List<T>list,Class<T>clz,String url,int  requestCode)
    {
    	ListLoadTask  task =  new ListLoadTask(this,url,clz,hander,list,requestCode);
		// The task runs on the executor's thread, so results go back only through the task and
		// handler, not through a return value.
		TaskExecutor.getInstance().execute(task);
    }
    
    public <T> void  requestThreeList(Handler  hander, List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	  // A single-object GET: the callback gets the class but no list.
    	  String url = urls.get("home_threeList");
          // The null key is passed straight to the object callback.
          this.sendRequestWithParams(HttpMethod.GET, hander, params, url, null, (Class<T>)clz, requestCode);
    }
    
    
    public <T> void  requesaHome_lingyuanList(Handler  hander, List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("home_lingyuanList"), null,  clz,requestCode);
    }
    
    
    public <T> void  requesaHome_youxiList(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("home_youxiList"), null,  clz,requestCode);
    	
    }
    
    
    public <T> void  requesaHome_dajinList(Handler hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("home_dajinList"), null,  clz,requestCode);
    }
    
    
    public <T> void  requesaHome_tuangouList(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("home_tuangouList"), null,  clz,requestCode);
    }
    
    
    public <T> void  requesaHome_dianshangList(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("home_dianshangList"), null,  clz,requestCode);
    	
    }
    
    public <T> void  requesaInviteResultList(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("inviteResultList"), null,  clz,requestCode);
    }
    
    public <T> void  requesaWinningRecordDetailt(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("winningRecordDetail"), null,  clz,requestCode);
    }

    
    public <T> void  requestFourAdList(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("FourAdList");
         // The same single-object GET path as requestThreeList, with the FourAdList key.
         this.sendRequestWithParams(HttpMethod.GET, hander, params, url, null, (Class<T>)clz, requestCode);  
    }
    
    public <T> void  requestMyDetail(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("myDetail");
         // A single-object GET with no key.
         this.sendRequestWithParams(HttpMethod.GET, hander, params, url, null, (Class<T>)clz, requestCode);  
    }
    
    /**
     * A POST with no parsed result: it goes through postQueryAsync to sendQueryNoResult, whose
     * callback receives only this helper, the handler and the key.
     */
    public <T> void  requestMyCollectCancelEvent(Handler  hander,List<NameValuePair>params)
    {
    	// The 0 given as request code does not reach that callback, so the handler cannot tell
    	// this reply apart from the other replies that go through sendQueryNoResult by code.
    	postQueryAsync(hander, params,null,urls.get("myCollectCancelEvent"),null,null,0);
    }
    
    
    public <T> void  requesaWinningRecordList(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("winningRecordList"), null,  clz,requestCode);
    	
    }
    
    public <T> void  requesaAttendEventMembers(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("attendEventMembers"), null,  clz,requestCode);
    	
    }
    
    public <T> void  requestThematicDetail(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("thematicDetail");
         // The key shopThematicDetail is passed to the object callback as the name of the field to
         // read.
         this.sendRequestWithParams(HttpMethod.GET, hander, params, url, "shopThematicDetail", (Class<T>)clz, requestCode);
    	
    }
    
    public <T> void  requesMyCollect(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("myCollect"), null,  clz,requestCode);
    	
    }
    
    public void  requestInviteMemberRequest(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// A status-only POST through dispatchQuery, keyed by request code.
    	postQuery(hander, params,null, urls.get("inviteMemberRequest"), null, null, requestCode);
    }
    
    
    public <T> void  requestOrderDetail(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	
    	String url = urls.get("orderDetail");
         // The key orderDetail is passed to the object callback. Even though this is a GET, the
         // pairs still go into the query string as with every other sender.
         this.sendRequestWithParams(HttpMethod.GET, hander, params, url, "orderDetail", (Class<T>)clz, requestCode);  
    }
    
    public <T> void  requesOrderList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request through getRequest, like the other list wrappers.
    	getRequest(hander, params, list, urls.get("orderList"), null,  clz,requestCode);
    }
    
    
    public void  requestDeleteInvite(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	postQuery(hander, params,null, urls.get("deleteInvite"), null, null, requestCode);
    }
    
    public void  requestAccessInvite(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Accepting and deleting an invite both use the status POST path and differ only in their
    	// endpoint.
    	postQuery(hander, params,null, urls.get("accessInvite"), null, null, requestCode);
    }
    
    public <T> void  requesInviteMeListList(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("inviteMeList"), null,  clz,requestCode);
    }
    
    public void  requestDeleteCollectGoods(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	postQuery(hander, params,null, urls.get("deleteCollectGoods"), null, null, requestCode);
    }
    
    
    
    public void  requestAddCollectGoods(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Adding and removing a collected item use the same status POST path.
    	postQuery(hander, params,null, urls.get("addCollectGoods"), null, null, requestCode);
    }
    
    
    
    public void  requestInviteOrder(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	postQuery(hander, params,null, urls.get("inviteOrder"), null, null, requestCode);
    }
    
    
    public <T> void  requesInvitePersonsList(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list that fills the caller's list for the invitePersons endpoint.
    	getRequest(hander, params, list, urls.get("invitePersons"), null,  clz,requestCode);
    }
    
    /**
     * The only wrapper that reaches dispatchQuery through getQuery, so this check is sent as a GET
     * while every other status request is a POST.
     */
    public <T> void checkPhone(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Only the URL is logged for this request, since dispatchQuery leaves the params out of
    	// the log.
    	getQuery(hander, params,null, urls.get("checkPhone"), null, null, requestCode);
    }
    
    public <T> void resetPassword(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// A POST through dispatchQuery. The pairs are still added as query-string parameters, not
    	// as body fields.
    	postQuery(hander, params,null, urls.get("resetPassword"), null, null, requestCode);
    }
    
    public <T> void requesMsgList(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("msgList"), null,  clz,requestCode);
    }
    
    public <T> void requestChatMsgList(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("chatMsgList"), null,  clz,requestCode);
    }
    
    public <T> void requestSendMsg(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Sending a chat message is a status POST with a request code, unlike the read-mark and
    	// delete calls below.
    	postQuery(hander, params,null, urls.get("sendMsg"), null, null, requestCode);
    }
    
    public <T> void requestSetMsgIsRead(Handler  hander,List<NameValuePair>params)
    {
    	// Marking messages as read goes through the no-result path. The request code is fixed at
    	// 0, and the callback gets no code.
    	postQueryAsync(hander, params,null, urls.get("setMsgIsRead"), null, null, 0);
    }
    
    
    public <T> void requestDelListMsg(Handler  hander,List<NameValuePair>params)
    {
    	// Deleting a dialog takes the same no-result path as marking messages as read.
    	postQueryAsync(hander, params,null, urls.get("delListMsg"), null, null, 0);
    }
    
    public <T> void requestDelMsg(Handler  hander,List<NameValuePair>params)
    {
    	postQueryAsync(hander, params,null, urls.get("delMsg"), null, null, 0);
    }
    
    
    /**
     * The only wrapper that uses uploadFile, so this is the only multipart request: the pairs and
     * the picture go in the body.
     */
    public <T> void requestUpdateHeadPic(Handler  hander,List<NameValuePair>params,File file,int requestCode)
    {
    	String url = urls.get("updateHeadPic");
    	// uploadFile appends clientFlag and versionNo to the caller's params list, so the list
    	// must accept add.
    	uploadFile(HttpMethod.POST,file, hander,params,null, url, null, null, requestCode);
    }
    
    
    /**
     * Changes the caller's list: two pairs are added before sending. Reusing the same list for a
     * second call sends duplicate code and clientType pairs.
     */
    public <T> void requestUpdateInfo(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	String url = urls.get("updateInfo");
    	// The code value is the type number of CoinAction.ACION_UPDATE_MSG, written out as a
    	// decimal string.
    	params.add(new  BasicNameValuePair("code", String.valueOf(CoinAction.ACION_UPDATE_MSG.getType())));
    	params.add(new BasicNameValuePair("clientType", "0"));
    	// The key retCode is passed to dispatchQuery, which gives it to the status callback with
    	// the request code.
    	postQuery(hander, params,null, url, "retCode", null, requestCode);
    	
    }
    
    
    public <T> void requestIntegralMall(Handler  hander,List<T> list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("integralMall"), null,  clz,requestCode);
    }
    
    public <T> void requestFeedback(Handler  hander,List<NameValuePair>params)
    {
    	// Feedback is sent on the no-result POST path with request code 0.
    	postQueryAsync(hander, params,null, urls.get("feedback"), null, null, 0);
    }
    
    
    public <T> void requestMemberAction(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
        String url = urls.get("memberAction");
        // A single-object GET with no key.
        this.sendRequestWithParams(HttpMethod.GET, hander, params, url, null, (Class<T>)clz, requestCode);  	
    }
    
    public <T> void getRankingList(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
        String url = urls.get("coinSort");
        // The coinSort key points at the myScoreSort path. The reply is read as one object, not as
        // a list.
        this.sendRequestWithParams(HttpMethod.GET, hander, params, url, null, (Class<T>)clz, requestCode);
         	
    }
    
    public <T> void requestMemberInfo(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("getInfo");
    	// A POST whose pairs still go in the query string. The member key is passed to the object
    	// callback.
    	this.sendRequestWithParams(HttpMethod.POST, hander, params, url, "member", (Class<T>)clz, requestCode);
    }
    /**
     * The only wrapper that uses sendQuery. That path logs only the URL and gives the reply to an
     * IntResponseCallback with the request code.
     */
    public <T> void login(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	String url = urls.get("login");
    	// No result class or list is passed here, so only the handler, key and code reach the
    	// callback.
    	this.sendQuery(HttpMethod.POST, hander, params,null, url,null, null, requestCode);
    }
    
    public <T> void requestThirdLogin(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("Thirdlogin");
    	// The memThirdparty key is passed to the object callback.
    	this.sendRequestWithParams(HttpMethod.POST, hander, params, url, "memThirdparty", (Class<T>)clz, requestCode);
    	
    }
    
    
    public <T> void requestSaveMemlogAction(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Logging a member action is sent on the no-result path, and the request code does not
    	// reach the callback.
    	postQueryAsync(hander, params,null, urls.get("saveMemlogAction"), null, null, requestCode);
    }

    
    public <T> void requestBaseAction(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Like requestUpdateInfo, this passes the key retCode to the status callback, but it does
    	// not add any pairs of its own.
    	postQuery(hander, params,null, urls.get("baseAction"), "retCode", null, requestCode);
    }
    
    /**
     * 我的店铺（签到）
     */
    public <T> void requestMySignList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list for the member's check-ins.
    	getRequest(hander, params, list, urls.get("mySignList"), null,  clz,requestCode);
    }
    
    /**
     *商家的活动项目列表 
     */
    public <T> void  requestShopProjectActivityList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// Lists a shop's thematic items through the same GET list path.
    	getRequest(hander, params, list, urls.get("shopProjectActivityList"), null,  clz,requestCode);
    }
    
    /**
	 * 首页项目活动列表
	 */
    public <T> void requestProjectActivityList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// This endpoint's path has no trailing "?", and the pairs are still added as query
    	// parameters.
    	getRequest(hander, params, list, urls.get("projectActivityList"), null,  clz,requestCode);
    }
    
    /**
	 * 分类项目活动列表
	 */
    public <T> void requestProjectDetailList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the thematicList endpoint.
    	getRequest(hander, params, list, urls.get("projectDetailList"), null,  clz,requestCode);
    }
    
    /**
	 * 活动分类
	 */
    public <T> void requestActivityCategory(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the event categories.
    	getRequest(hander, params, list, urls.get("activityCategory"), null,  clz,requestCode);
    }
    
    
    /**
     * 我的活动列表
     */
    public <T> void requestMyEventList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the member's own events.
    	getRequest(hander, params, list, urls.get("myEvent"), null,  clz,requestCode);
    }
    
    
    /**
     * 我的点评列表
     */
    public <T> void requestMyCommentList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the member's own comments.
    	getRequest(hander, params, list, urls.get("myComment"), null,  clz,requestCode);
    }
    
    /**
     * 积分實施規則列表
     */
    public <T> void requestIntegralRule(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the credit rule list.
    	getRequest(hander, params, list, urls.get("IntegralRule"), null,  clz,requestCode);
    }
    
    
    /**
     * 我的积分
     */
    public <T> void requestMyScoreList(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
        // Even though the endpoint returns a score list, it is read as one object, because this
        // goes through sendRequestWithParams.
        String url = urls.get("myScoreList");
        this.sendRequestWithParams(HttpMethod.GET, hander, params, url, null, (Class<T>)clz, requestCode);
        
    }
    
    /**
     * 我的优惠券列表
     */
    public <T> void requestCollectCoupon(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// The only caller of postRequest. It is the list path sent as a POST, with the pairs still
    	// in the query string.
    	postRequest(hander, params, list, urls.get("myCollectCoupon"), null,  clz,requestCode);
    }
    
    
    /**
     * 注册
     */
    public <T> void requestRegister(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Registration is a status POST through dispatchQuery, so the params (which may hold a
    	// password) are not logged.
    	postQuery(hander, params,null, urls.get("register"), null, null, requestCode);
    }
    
    
    
    /**
     * 搖一搖
     */
    public <T> void requestShakeList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the shake endpoint.
    	getRequest(hander, params, list, urls.get("shake"), null,  clz,requestCode);
    }
    
    
    /**
     * 删除活动
     */
    public <T> void requestActivityDel(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Deleting an event goes through the no-result path, and the request code given here does
    	// not reach the callback.
    	postQueryAsync(hander, params,null, urls.get("activityDel"), null, null, requestCode);
    }
    
    /**
     * 报名活动
     */
    public <T> void requestActivityEvent(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Signing up for an event is a status POST with a request code.
    	postQuery(hander, params,null, urls.get("activityEvent"), null, null, requestCode);
    }
    
    
    
    /**
	 * 活动详情
	 */
    public <T> void  requestActivityDetail(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("activityDetail");
         // The event key is passed to the object callback.
         this.sendRequestWithParams(HttpMethod.GET, hander, params, url, "event", (Class<T>)clz, requestCode);
    }
    
    /**
	 * 活动图片
	 */
    public <T> void requestActivityEventPic(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for an event's pictures.
    	getRequest(hander, params, list, urls.get("activityEventPic"), null,  clz,requestCode);
    }
    
    /**
	 * 搶活动列表
	 */
    public <T> void requestRobActivityList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the robActivity endpoint.
    	getRequest(hander, params, list, urls.get("robActivity"), null,  clz,requestCode);
    }
    
    /**
	 * 關注店铺
	 */
    public <T> void  requestFocusShop(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Following a shop is a status POST with a request code. Unfollowing, below, uses the
    	// no-result path instead.
    	postQuery(hander, params,null, urls.get("focusShop"), null, null, requestCode);
    }
    
    /**
	 * 取消關注店铺
	 */
    public <T> void requestCancelFocusShop(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// No request code reaches the callback here, unlike requestFocusShop.
    	postQueryAsync(hander, params,null, urls.get("cancelFocusShop"), null, null, requestCode);
    }
    
    /**
	 * 我關注的店铺
	 */
    public <T> void requestFocusList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("focusList");
         // Calls sendWithQueryParams directly with POST, which gives the same request postRequest
         // would build.
         this.sendWithQueryParams(HttpMethod.POST, hander, params,list, url, null, (Class<T>)clz, requestCode);
    }
    
    /**
     * 优惠券列表
     */
    public <T> void requestCouponList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the coupon list.
    	getRequest(hander, params, list, urls.get("coupon"), null,  clz,requestCode);
    }
    
    /**
	 * 環境照片
	 */
    public <T> void requestGPZPhotoList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for a shop's photos.
    	getRequest(hander, params, list, urls.get("gpzDetailPhoto"), null,  clz,requestCode);
    }
    
    /**
	 * 來過的人
	 */
    public <T> void requestGPZDetailTAList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// Passes memlogList as the key, so the list is taken from that field instead of the
    	// default list.
    	getRequest(hander, params, list, urls.get("gpzDetailTAList"), "memlogList",  clz,requestCode);
    }
    
    /**
	 * 商品列表
	 */
    public <T> void requestGPZProcuctList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for a shop's goods.
    	getRequest(hander, params, list, urls.get("gpzDetailProduct"), null,  clz,requestCode);
    }
    /**
	 * 其他分店
	 */
    public <T> void requestGPZOtherShops(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for a shop's other branches.
    	getRequest(hander, params, list, urls.get("gpzDetailOtherShop"), null,  clz,requestCode);
    }
    
    /**
	 * 最新文章
	 */
    public <T> void requestGPZNews(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for a shop's articles.
    	getRequest(hander, params, list, urls.get("gpzDetailNews"), null,  clz,requestCode);
    }
    
    
    /**
	 * 代金券
	 */
    public <T> void requestGPZCouponList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for a shop's coupons.
    	getRequest(hander, params, list, urls.get("gpzDetailCoupon"), null,  clz,requestCode);
    }
    
    /**
     * 点评列表
     */
    public <T> void requestGPZCommentList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for a shop's comments.
    	getRequest(hander, params, list, urls.get("gpzDetailComment"), null,  clz,requestCode);
    }
    
    
    /**
     * 添加点评
     */
    public <T> void requestGPZAddComment(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Adds type=2 to the caller's list before sending. A reused list collects one more type
    	// pair on every call.
    	params.add(new  BasicNameValuePair("type", "2"));
    	// Comments go through the no-result path, so the request code given here does not reach
    	// the callback.
    	postQueryAsync(hander, params,null, urls.get("addComment"), null, null, requestCode);
    }
    
    
    /**
     * 签到
     */
    public <T> void requestGPZSign(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Check-in is a status POST with a request code.
    	postQuery(hander, params,null, urls.get("gpzDetailSign"), null, null, requestCode);
    }
    
    
    
    /**
	 * 店铺詳情
	 */
    public  <T> void requestGPZDetail(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("gpzDetail");
         // A single-object GET with no key, for the shop detail.
         this.sendRequestWithParams(HttpMethod.GET, hander, params, url, null, (Class<T>)clz, requestCode);
    }
    
    /**
	 * 店铺推荐
	 */
    public <T> void requestGPZDetailRecommended(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("gpzDetailRecommended");
         // A single-object GET for the shop's recommended items.
         this.sendRequestWithParams(HttpMethod.GET,hander,params,url,null,(Class<T>)clz,requestCode);
    }
    
    
    /**
	 * 商品详情
	 */
    public <T> void requestProductDetail(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("productDetail");
         // The goodsDetails key is passed to the object callback.
         this.sendRequestWithParams(HttpMethod.GET,hander,params,url,"goodsDetails",(Class<T>)clz,requestCode);
    }
    
    /**
	 * 商品图片详情
	 */
    public <T> void requestProductPic(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the product pictures.
    	getRequest(hander, params, list, urls.get("productPic"), null,  clz,requestCode);
    }
    
    /**
     * 优惠券详情
     */
    public <T> void requestCouponDetail(Handler  hander,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	String url = urls.get("couponDetail");
         // A single-object GET for the coupon detail.
         this.sendRequestWithParams(HttpMethod.GET,hander,params,url,null,(Class<T>)clz,requestCode);
    }
    
    /**
     * 收藏优惠券
     */
    public <T> void requestCollectCoupons(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// Collecting and removing a coupon both take the status POST path.
    	postQuery(hander, params,null, urls.get("collectCoupon"), null, null, requestCode);
    }
    
    /**
     * 删除收藏优惠券
     */
    public <T> void requestDelCollectCoupon(Handler  hander,List<NameValuePair>params,int requestCode)
    {
    	// A status POST with a request code.
    	postQuery(hander, params,null, urls.get("delCollectCoupon"), null, null, requestCode);
    }
    
    /**
     * 店铺列表
     */
    public <T> void requestGPZList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for the shop list.
    	getRequest(hander, params, list, urls.get("gpz"), null,  clz,requestCode);
    }
    
    
    
    /**
     * 店铺的活动列表
     */
    public <T> void  requestGPZDetailEventList(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// A GET list request for a shop's events.
    	getRequest(hander, params, list, urls.get("gpzDetailEventList"), null,  clz,requestCode);
    }
    
    
    /**
     * 加载区域列表, 不带请求参数
     */
    public <T> void requestArea(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// Passes null instead of params, so the caller's params are never sent for this endpoint.
    	getRequest(hander, null, list, urls.get("area"), null,  clz,requestCode);
    }
    
    /**
     * 加载分类列表, 不带请求参数
     */
    public <T> void requestCategory(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	// Like requestArea, this sends null instead of the caller's params.
    	this.getRequest(hander, null, list, urls.get("category"), null,  clz,requestCode);
    }
    
    /**
     * 搜索
     */
    public  <T> void requestSearch(Handler  hander,List<T>list,List<NameValuePair>params,Class<T>clz,int requestCode)
    {
    	getRequest(hander, params, list, urls.get("search"), null,  clz,requestCode);
    }
    
    /**
     * 加载会员的详细信息
     * @param hander
     * @param list
     * @param clz
     */
    public <T> void  requestTerminal(Handler  hander,List<T>list,Class<T>clz)
    {
    	// Has no params argument and always uses request code 11, so the handler must check for 11
    	// to pick out this reply.
    	getRequest(hander, null, list, urls.get("memberDetail"), null,  clz,11);
    }
    
    
    /**
     * 仅在没有请求参数时发送请求
     */
    public <T> void sendRequest(HttpMethod method,Handler hander,List<NameValuePair> list,String url,String key,Class<T> clz,int requestCode)
    {
        // Logs the params even though they are only sent when null.
        log("--url--"+url+"--params--"+list);
              
        // Nothing is sent unless the list is null, and a caller that passes pairs gets no
        // callback. This path never builds a RequestParams.
        if(list == null)
        {
       
            // Uses ObjectResponseCallback, which is a different class from the
            // ObjectResultCallback used by sendRequestWithParams.
            appContext.httpUtils.send(method,url,new ObjectResponseCallback(AbsHttpHelp.this,hander,key,clz,requestCode));
         
        }

    }
    
    public <T> void sendRequestWithParams(HttpMethod method, Handler hander,List<NameValuePair> list,String url,String key,Class<T> clz,int requestCode)
    {
    	 // Unlike dispatchQuery and sendQuery, this logs the full params list.
    	 log("--url--"+url+"--params--"+list);
    	 RequestParams  params = new   RequestParams();
    	 // Pairs go in the query string for both GET and POST. None go in the request body.
    	 params.addQueryStringParameter(list);
    	
    	 // The callback gets the key and class but no list.
    	 appContext.httpUtils.send(method,url,params, new   ObjectResultCallback(AbsHttpHelp.this,hander,key,clz,requestCode));
    	
    }
    
    /**
     * The GET form of the list sender. Most wrappers that fill a caller's list go through here.
     */
    private <T> void getRequest(Handler hander,List<NameValuePair> list,List<T>t,String url,String key,Class<T> clz,int requestCode)
    {
    	// The caller's list t is passed through to the list callback.
    	sendWithQueryParams(HttpMethod.GET,hander, list,t, url, key, clz, requestCode);
    }
    
    /**
     * The POST form of the list sender. Only requestCollectCoupon uses it.
     */
    private <T> void postRequest(Handler hander,List<NameValuePair> list,List<T>t,String url,String key,Class<T> clz,int requestCode)
    {
    	sendWithQueryParams(HttpMethod.POST,hander, list,t, url, key, clz, requestCode);
    }
    
    private <T> void sendWithQueryParams(HttpMethod method, Handler hander,List<NameValuePair> list,List<T>t, String url,String key, Class<T> clz,int requestCode)
    {
        // Logs the URL and params before each list request.
        log("--url--"+url+"--params--"+list);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter(list);
    	 
        // The list callback is the only one that receives the caller's target list t, along with
        // the key and class.
        appContext.httpUtils.send(method,url,params,new ListResponseCallback(AbsHttpHelp.this,hander,key,clz,t,requestCode));
    }
    
    
    private <T> void  postQuery(Handler hander,List<NameValuePair> list,List<T>t,String url,String key,Class<T> clz,int requestCode)
    {
    	// Every status-only POST in the wrappers goes through here to dispatchQuery.
    	this.dispatchQuery(HttpMethod.POST, hander, list, t, url, key, clz, requestCode);
    }
    
    
    private <T> void getQuery(Handler hander,List<NameValuePair> list,List<T>t,String url,String key,Class<T> clz,int requestCode)
    {
    	// Used only by checkPhone.
    	this.dispatchQuery(HttpMethod.GET, hander, list, t, url, key, clz, requestCode);
    }
    
    private <T> void dispatchQuery(HttpMethod method, Handler hander,List<NameValuePair> list,List<T>t, String url,String key, Class<T> clz,int requestCode)
    {
        // 参数可能包含密码, 不写入日志
        log("--url--"+url);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter(list);
        // The status callback receives this helper, the handler, the key and the request code.
        appContext.httpUtils.send(method,url,params,new ExtendedStatusCallback(AbsHttpHelp.this,hander,key,requestCode));
    }
    /**
     * 上传文件, 参数放在请求体中
     */
    private <T> void  uploadFile(HttpMethod method,File file,Handler hander,List<NameValuePair> list,List<T>t, String url,String key, Class<T> clz,int requestCode)
    {	if(list == null)
    			list = new LinkedList<NameValuePair>();
    		// When the caller passes null, a new LinkedList is made first, so the two added pairs
    		// do not fail. Otherwise they are appended to the caller's own list.
    		list.add(new BasicNameValuePair("clientFlag", "01"));
    		// Both pairs are added on every upload, so a reused list gains two more pairs each
    		// time.
    		list.add(new BasicNameValuePair("versionNo", "12"));
            // Unlike dispatchQuery, this logs every pair, including the two just added.
            log("--url--"+url+"--params--"+list);
            RequestParams params = new RequestParams();
            // Body parameters, unlike every other sender, which uses the query string.
            params.addBodyParameter(list);
            // The file is optional: with null, only the form fields are sent.
            if(file != null)
            	 params.addBodyParameter("file", file, "multipart/form-data");
            // The StatusCodeCallback receives the request code, so the handler can match the
            // upload reply.
            appContext.httpUtils.send(method, url,params,new StatusCodeCallback(this,hander,key,requestCode));
    }
    
    
    
   
    /**
     * 发送登录请求
     */
    private <T> void sendQuery(HttpMethod method,Handler hander,List<NameValuePair> list,List<T>t, String url,String key, Class<T> clz,int requestCode)
    {
    	   // 参数可能包含密码, 不写入日志
    	   log("--url--"+url);
           // Like dispatchQuery, this sends the pairs in the query string. It differs only in
           // using IntResponseCallback.
           RequestParams params = new RequestParams();
           params.addQueryStringParameter(list);
           // Only login reaches this, so the IntResponseCallback reply always belongs to a login.
           appContext.httpUtils.send(method, url,params,new IntResponseCallback(this,hander,key,requestCode));
    }
    
    
    private <T> void postQueryAsync(Handler hander,List<NameValuePair> list,List<T>t,String url,String key,Class<T> clz,int requestCode)
    {
    	// Always POST. Every wrapper with "Async" in its call name uses this.
    	sendQueryNoResult(HttpMethod.POST, hander, list, t, url, key, clz, requestCode);
    }
    
    
    private <T> void  sendQueryNoResult(HttpMethod method,Handler hander,List<NameValuePair> list,List<T>t, String url,String key, Class<T> clz,int requestCode)
    {
    	 // Logs the params, unlike dispatchQuery.
    	 log("--url--"+url+"--params--"+list);
         RequestParams params = new RequestParams();
         params.addQueryStringParameter(list);
         // The callback gets no request code and no result class, so all no-result replies reach
         // the handler the same way.
         appContext.httpUtils.send(method,url,params,new BooleanResponseCallback(this,hander,key));
    }
  
  
   /**
	 * 根据URI构建url路径
	 * @param path
	 * @return
	 */
	public String buildUrl(String path)
	{
        // Reads the hlhc.server property on every call and falls back to a built-in base when it
        // is not set. It joins the parts with one "/": base B and path "api/mobileapp/login?" give
        // "B/api/mobileapp/login?", and a base that ends in "/" would produce a double slash.
        return  System.getProperty("hlhc.server", "https://api.example")+"/"+path;
	 }
	
   /**
	 * 加載城市列表
	 * @param context
	 * @return
	 */
  public List<CityBean> requestCity(Context context, Handler handler, int requestCode)
  {
        // Runs on the caller's thread and returns the list directly. is and list start as null so
        // the finally block and the return can refer to them.
        InputStream is = null ;
        List<CityBean> list = null;
        // Reads the raw allcity resource, takes its list array and builds CityBean objects.
        try {
            is =	 context.getResources().openRawResource(R.raw.allcity);
            // The buffer is sized from available(), and a single read fills it.
            byte [] buff = new  byte[is.available()];
            is.read(buff);
            // The bytes are read as UTF-8 text.
            String strLine=new String(buff , "UTF-8");
            JSONObject  object=JSONObject.parseObject(strLine);
            // The list array is turned back into JSON text so JSONArray.parseArray can map it to
            // CityBean.
            String json = object.getJSONArray("list").toJSONString();
            list = JSONArray.parseArray(json, CityBean.class);
            // A shared listener supplies the pinyin conversion for every city name.
            final  OnLetterSelectedListener  listener = OnLetterSelectedListener.getInstance();

            String pinyin = null;
            for(CityBean bean:list)
            {
                // Takes the first letter of the city name's pinyin and upper-cases it. For
                // example, pinyin "beijing" gives "B". Anything that is not a single letter from A
                // to Z falls to the else branch.
                pinyin = listener.toPinyin(bean.getCityname()).substring(0, 1).toUpperCase(Locale.getDefault());
                // A letter from A to Z becomes the index key. Every other first character is
                // grouped under "热门".
                if(pinyin.matches("[A-Z]"))
                      bean.setKey(pinyin);
                else
                     bean.setKey("热门");
            }
        } catch (IOException e)
        {
            // The exception is printed and not rethrown, so the method returns whatever list
            // holds. That is null if the failure came before the parse.
            e.printStackTrace();
        }finally
        {
            // The stream is closed on every path, whether or not the read failed.
            try {
                 is.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

      // On success this is the CityBean list with every key set.
      return  list;

  }
    
   
   /**
    * 在新线程中执行活动任务
    * @param handler
    * @param data
    * @param requestCode
    */
    public void requestActivity(Handler handler, List<ActivityBean> data, int requestCode,List<NameValuePair>params)
    {

        // Each call starts a new Thread instead of using TaskExecutor. The task gets this helper,
        // the data list, the handler and the request code.
        new Thread(new ActivityMockTask(this,data, handler, requestCode)).start();
    }


    /**
     * A shape check only. It accepts text that is not empty, whose first character is "{" or "["
     * and whose trimmed last character is "}" or "]". The content in between is not validated.
     */
    private boolean isJson(String json)
    {
    	// Text that StringUtils treats as empty fails right away.
    	if(!StringUtils.mUtils.isEmptys(json))
    	{
    		// Logs the first and last characters before any trimming.
    		log.debug("star--"+json.substring(0, 1)+"--end--"+json.substring(json.length()-1, json.length()));
    		//判断json对象合法性
            String tail = json.trim();
            // The first character is taken from the untrimmed text, but the last from the trimmed
            // text. So " {...}" fails because of the leading space, while "{...}  " passes. A
            // mixed pair such as "{...]" also passes.
            if((json.substring(0, 1).equals("{")  || json.substring(0, 1).equals("[")) &&  (tail.endsWith("}") || tail.endsWith("]"))){
            	return true;
            }
    	}
  
    	 return false;
    }


    /**
     * Turns the result into bytes using the platform's default charset, then reads those bytes
     * back as UTF-8. When the default charset is UTF-8, as it is on Android, the text comes back
     * unchanged.
     */
    private String decodeResponse(ResponseInfo<String> responseInfo) throws UnsupportedEncodingException {
    	return new String(responseInfo.result.toString().getBytes(),"utf-8");
    }
    
      /**
      * 分析json，获取JSONObject 元素
      * @param responseInfo 响应信息
      * @return JSONObject
      */
      public JSONObject parseObject(ResponseInfo<String> responseInfo)
      {  	
    	  // Stays null when the text fails isJson or the encoding step throws.
    	  JSONObject json = null;
    	  try {
			  String jsonstr = decodeResponse(responseInfo);
			 
			  // Parsing is tried only after the shape check.
			  json = isJson(jsonstr) ? JSONObject.parseObject(jsonstr) : null;
		} catch (UnsupportedEncodingException e) {
			 
			 
		}
        
    	
        // The callers must handle null, because non-JSON replies give null here and no exception.
        return  json;
        
      }
      
      /**
       * 分析json，将其封装为具体类的对象
       * @param responseInfo 响应信息
       * @param type Class类型
       * @return T
       */
      public <T> T parseObject(ResponseInfo<String> responseInfo,Class<T> type)
      {
          // Returns null in the same cases as the JSONObject version.
          T  t = null;
          try {
        	  String  jsonString = decodeResponse(responseInfo);
			  // fastjson maps the fields onto an object of the given type.
			  t =  isJson(jsonString) ? JSONObject.parseObject(jsonString, type):null;
		} catch (UnsupportedEncodingException e) {
			
		}
     	  return t;
      }
      
       
   
    
    /**
     * 分析json，获取其JSONArray，并最终获取JSONArray在封装为具体类的List
     * @param responseInfo 响应信息
     * @param key 返回消息中包含List的key
     * @param type Class类型
     * @return List<T>
     */
    public <T> List<T> parseArray(ResponseInfo<String> responseInfo, String key,Class<T> type)
    {
    	List<T>  list = null;
    	
        // A null or empty key falls back to "list". For example, parseArray(info, null, X.class)
        // reads the list field.
        if(key == null || key.equals(""))
            key = "list";
       
        // Goes through parseObject, so the reply must be a JSON object. Text that fails isJson
        // gives null here.
        JSONObject  object = this.parseObject(responseInfo);
        
        if(object != null)
        {
         	// If the key is absent, array is null, and the exception from calling it inside the
         	// try is swallowed, so the method returns null.
         	JSONArray  array = object.getJSONArray(key);
     	    try
     	    {
     	    	// Turns the array back into text so parseArray can build the objects of the given
     	    	// type.
     	    	list = JSONArray.parseArray(array.toJSONString(), type); 
     	    }catch(Exception e)
     	    { 
     	    	
     	    }
        }
         
        // Null means the reply was not JSON, had no array at the key, or could not be mapped to
        // the type.
        return list;
    }
    
    
   /**
    * Reads the whole string as an array with no key lookup. Text that fails isJson returns null.
    */
   public <T> List<T> getJSONArray(String  json,Class<T> type)
   {
       return  this.isJson(json) ? JSONArray.parseArray(json,type) : null;

   }


    /**
     * 分析json，获取其JSONArray，并最终获取JSONArray在封装为具体类的List
     * @param json json串
     * @param key 包含List的key
     * @param clazz  Class类型
     * @return List<T>
     */
    public <T>  List<T> getJSONArray(String json, Class<T> clazz,String key)
    {
        // Stays null if the text fails isJson or the key lookup finds nothing.
        List<T> list = null;

        // The shape check runs before either branch.
        if(this.isJson(json))
        {
        	// With a key, the text is read as an object and the array is taken from that field.
        	// With a null key, the whole text is read as an array. An empty key is not replaced
        	// with "list" here, unlike in parseArray.
        	if(key != null)
            {
         	   JSONObject object = JSONObject.parseObject(json);	  
         	   
               if(object != null)
               {
             	  // A missing field gives a null array. The exception that follows is caught, and
             	  // null is returned.
             	  JSONArray array = object.getJSONArray(key);
          	      try
          	      {
          	    	list = JSONArray.parseArray(array.toJSONString(), clazz); 
          	      }catch(Exception e)
          	      { 
          	        
          	      }
               }
          	   
            }else
            {
               // This branch has no try, so a failed array parse is not caught here.
               list = JSONArray.parseArray(json,clazz);
            }
        }
        
    	return list;
    }
   
    /**
     * Every sender logs through this method, and it skips logging when the logger is null.
     */
    protected void log(String message) {
         if(this.log != null)
            this.log.debug(message);
    }   

 
}
