/*
 * Lists a shop's comments in a pull-to-refresh list with paging, and lets a logged-in user post a
 * new comment from a full-screen popup. Refresh and load-more send list requests through
 * mAbsHttpHelp that fill the shared mList and report back to mHandler with a message code. The
 * handler moves mList into the adapter, keeps PAGENO in step and ends the list's refresh and load
 * states. Posting sends shopId, content, a good-rating flag and the member id; on success the
 * handler calls the coin and action-record APIs and reloads the list. The first ReFreshDate call
 * starts the initial load.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.activity.ShopFragmentActivity;
import com.velriro.client.hlhc.adapter.CommentListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.CommentBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.SingleLayoutListView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Describle: 详情界面的 Fragment -- 店铺评论
 */
public class Detail_model_comment_Fragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener,
        SingleLayoutListView.OnLoadMoreListener, ShopFragmentActivity.ShowEdtText{

    private static final String TYPE = "type";

    /**
     * Guards ReFreshDate so the automatic first refresh is scheduled only once per fragment
     * instance.
     */
    private boolean isFirst = false;
    private CommentListAdapter mAdapter;
    private SingleLayoutListView mListView;
    private int type = -1;
    private Commonbean mCommonbean;
    /**
     * Shared buffer: each list request is given this list to fill, and the handler then hands it
     * to the adapter. It is created in findBiyid, so no request may run before onCreateView.
     */
    private List<CommentBean> mList = null;
    /** 输入框弹出框 **/
    private PopupWindow mPopupWindow = null;
    /** 评论编辑框 **/
    private ClearEditText edt_input;

    /**
     * A null bean is simply not stored; refresh, load-more and posting all read
     * mCommonbean.getId(), so the fragment needs a bean to work.
     */
    public static Detail_model_comment_Fragment newInstance(int type, BaseBean mBean){
        Detail_model_comment_Fragment mComment = new Detail_model_comment_Fragment();
        Bundle bundler = new Bundle();
        if(mBean != null){
            bundler.putSerializable("bean", mBean);
        }
        bundler.putInt(TYPE, type);
        mComment.setArguments(bundler);
        return mComment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(TYPE);
        mCommonbean = (Commonbean) getArguments().getSerializable("bean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps the inflated view across onCreateView calls so setup runs once; a reused view is
		// detached from its old parent because a view can have only one parent.
		if(view == null){
			view = inflater.inflate(R.layout.common_pull_listview, container, false);
            initTopBar();
            findBiyid();
            setListener();
			setData();
		}
		ViewGroup mGroup = (ViewGroup) view.getParent();
		if(mGroup != null){
			mGroup.removeView(view);
		}
		return view;
    }

    @Override
    public void initTopBar(){}
	@Override
	public void findBiyid() {
        // The loading dialog and mList are created before the list view is wired, so the first
        // refresh already has a buffer to fill and a dialog to dismiss.
        setmDialog(new SmallLoadingDialog(mContext));
        mList = new ArrayList<>();
        initListView();
    }

    private void initListView() {
        mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
        mAdapter = new CommentListAdapter(mContext, app);
        // Pulling down and loading more are both enabled; whether load-more starts on its own
        // comes from the app-wide isLoadMore setting.
        mListView.setCanLoadMore(true);
        mListView.setCanRefresh(true);
        mListView.setAutoLoadMore(app.isLoadMore);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadListener(this);
    }

    @Override
    public void setListener() {}

    /**
     * 弹出评论PopWindow
     */
    @SuppressWarnings("deprecation")
    public void showPopInput() {
        View view_input = mInflater.inflate(R.layout.lay_comment_edt, null);
        initPopChildView(view_input);
        // The popup fills the window and takes focus so its edit box can receive the keyboard;
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE makes the popup resize to stay above the
        // keyboard.
        mPopupWindow = new PopupWindow(view_input, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mPopupWindow.setFocusable(true);
        // The background drawable gives the popup a partly transparent black backdrop that dims
        // the list behind the input.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.update();
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Drops the reference once the popup closes; showPopInput always builds a new
                // popup anyway.
                if (mPopupWindow != null) {
                    mPopupWindow = null;
                }
            }
        });
        Tools.tools.inputEditText(edt_input);
    }

    /**
     * 初始化Pop
     * @param view
     */
    public void initPopChildView(View view){
        if(view != null){
            final CheckBox mBox_good = (CheckBox) view.findViewById(R.id.cbox_good);
            final TextView tv_add = (TextView) view.findViewById(R.id.tv_comment);
            // edt_input is replaced each time a popup is built, so it always points at the box in
            // the current popup.
            edt_input = (ClearEditText) view.findViewById(R.id.edt_input);

            edt_input.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The send button is enabled only while the text has something besides
                    // whitespace; the length rule is checked again on click.
                    if(TextUtils.isEmpty(s.toString().trim())){
                        tv_add.setEnabled(false);
                    }else{
                        tv_add.setEnabled(true);
                    }
                }
            });

            /**
             * 评论
             **/
            tv_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Without a login the tap opens LoginActivity and the popup stays open with
                    // its text.
                    if (!app.isLogin) {
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                    } else {
                        // 输入框内容
                        String content = edt_input.getText().toString().trim();
                        // Needs at least 4 characters besides whitespace: "ab c" is rejected and
                        // "abcd" is sent.
                        if (content.replaceAll("\\s", "").length() < 4) {
                            ToasUtils.Utils.showToast(
                                    "长度不少于4！", mContext);
                        } else {
                            // The popup is closed as soon as a valid comment is sent, and the
                            // dialog stays up until mHandler handles a reply.
                            mDialog.setTxtMsg("评论.....");
                            mDialog.show();
                            mPopupWindow.dismiss();
                            // 是否好评
                            boolean isGood = mBox_good.isChecked();
                            List<NameValuePair> params = new ArrayList<NameValuePair>();
                            params.add(new BasicNameValuePair("shopId", mCommonbean.getId() + ""));// 商家ID
                            params.add(new BasicNameValuePair("content", content + ""));// 内容
                            // hited is 1 when the good box is checked, otherwise 0.
                            params.add(new BasicNameValuePair("hited", (isGood ? 1 : 0) + "")); // 是否好评
                            params.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + "")); // 用户ID
                            mAbsHttpHelp.requestGPZAddComment(mHandler, params, 11);

                        }

                    }
                }
            });
        }
    }


    @Override
	public void setData() {

    }
    @Override
    public void ReFreshDate() {
        super.ReFreshDate();
        // Only the first call schedules, 100 ms later through mHandler, the list's own
        // pull-to-refresh; later calls only run the base class's ReFreshDate.
        if(!isFirst){
            isFirst = true;
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mListView.pull2RefreshManually();
                }
            }, 100);

        }
    }
    /**
     * Every message, whatever its code, ends by dismissing the dialog and completing both the
     * refresh and load-more states, so neither stays pending; msg, when set, is shown as a toast.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            String msg = null;
            switch (message.what){
                case 13:
                    // When arg1 is 201, the code onRefresh passes, the adapter is cleared; other
                    // values keep the current rows.
                    if(message.arg1 == 201){
                        mAdapter.clearData(true);
                    }
                    msg = "已经到底了！";
                    break;
                case 10:
                    msg = "可能网络有异常";
                    break;
                case 12:
                    msg = "操作失败，请重试！";
                    break;
                case 14:
                    msg = "解析数据异常！";
                    break;
                case 201:
                    if (mAdapter != null) {
                        mAdapter.addData(mList, false);
                    }
                    // A refresh fetched page 0, so PAGENO restarts there; load-more asks for
                    // PAGENO + 1 and PAGENO advances only on a 202 result. Example: after a
                    // refresh PAGENO is 0, the first load-more requests page 1 and sets PAGENO to
                    // 1, and the next requests page 2.
                    PAGENO = 0;
                    break;
                case 202:
                    if (mAdapter != null) {
                        mAdapter.addData(mList, true);
                    }
                    PAGENO ++;
                    break;
                case 8:
                    msg = "评论成功！";
                    // A successful post reports the shop comment to the coin API, records action
                    // 28 with the shop's name and id, and reloads from page 0.
                    requestCoinAPI(null, CoinAction.ACION_SHOP_COMMENT, mCommonbean.getId());
                    // 记录足迹
                    requestSaveActionAPI(null, 28, mCommonbean.getShopName(), mCommonbean.getId());
                    // 刷新列表
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRefresh();
                        }
                    }, 100);
                    break;
                case 9:
                    msg = "评论失败！";

                    break;
            }
            dismissDialog();
            if(mListView != null){
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            }
            if(msg != null){
                ToasUtils.Utils.showTxt(mContext, msg);
            }
            return false;
        }
    });
    @Override
    public void onLoadMore() {

        // A load-more reply with any code other than 202 leaves PAGENO unchanged, so the next
        // load-more asks for the same page again.
        mAbsHttpHelp.requestGPZCommentList(mHandler, mList, getListParams(PAGENO + 1), CommentBean.class, 202);

    }

    @Override
    public void onRefresh() {
        mAbsHttpHelp.requestGPZCommentList(mHandler, mList, getListParams(0), CommentBean.class, 201);
    }

    /**
     * Page size is fixed at 10 rows, and refresh and load-more send the same shopId.
     */
    private List<NameValuePair> getListParams(int mIndex) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("shopId", mCommonbean.getId() + ""));
        params.add(new BasicNameValuePair("pageNo", mIndex + ""));
        params.add(new BasicNameValuePair("pageSize", "10"));

        return params;
    }

    /**
     * Returns the shared buffer itself, so callers see whatever rows the latest request put there.
     */
    public List<CommentBean> getmList() {
        return mList;
    }

    @Override
    public void show() {
        // The popup opens only when LoginHelp reports a login; otherwise this method does not open
        // it.
        if(LoginHelp.mHelp.isLogin(app, mContext)){
            showPopInput();
        }
    }
}
