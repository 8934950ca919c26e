/*
 * Shows a header of four ad tiles and opens a category screen when one is tapped. setData
 * schedules the ad request 100 ms later on mHandler. mHandler handles code 201 by casting msg.obj
 * to FourAd, and setValue copies each of its four slots into the fields one to four and into the
 * matching title, hint and picture views. MyOnClickListener reads those same fields to decide
 * whether a tile reacts and which title to pass on, so a tile does nothing until its slot has
 * arrived with data.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.FourAd;
import com.velriro.client.hlhc.bean.HeadBean;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_head_Four extends BaseFragment2 {
    private RelativeLayout relay_one;
    private RelativeLayout relay_two;
    private RelativeLayout relay_three;
    private RelativeLayout relay_four;
    private TextView tv_fourTitle;
    private TextView tv_threeTitle;
    private TextView tv_twoTitle;
    private TextView tv_oneTitle;
    private TextView tv_fourHint;
    private TextView tv_threeHint;
    private TextView tv_twoHint;
    private TextView tv_oneHint;
    private ImageView iv_fourPic;
    private ImageView iv_threePic;
    private ImageView iv_twoPic;
    private ImageView iv_onePic;
    /**
     * These are null until a response fills them, and setValue overwrites each one on every
     * response, even with null.
     */
    private HeadBean one;
    private HeadBean two;
    private HeadBean three;
    private HeadBean four;
    /**
     * Codes 12 and 10 only raise a toast, 201 fills the tiles, and any other code is ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String str = null;
            switch (msg.what) {
                case 12:
                    str = "暂无数据";
                    break;
                case 10:
                    str = "网络异常";
                    break;
                case 201:
                    // For code 201, msg.obj must be a non-null FourAd: a different type fails the
                    // cast, and null fails inside setValue.
                    FourAd mBean = (FourAd) msg.obj;
                    setValue(mBean);
                    break;
            }
            if (str != null)
                ToasUtils.Utils.showTxt(mContext, str);
            return false;
        }
    });

    @Override
    public View setContext(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.home_head_four, container, false);
    }

    @Override
    public void initTopBar() {

    }

    @Override
    public void findBiyid() {
        relay_one = (RelativeLayout) view.findViewById(R.id.relay_one);
        relay_two = (RelativeLayout) view.findViewById(R.id.relay_two);
        relay_three = (RelativeLayout) view.findViewById(R.id.relay_three);
        relay_four = (RelativeLayout) view.findViewById(R.id.relay_four);

        tv_fourTitle = (TextView) view.findViewById(R.id.tv_fourTitle);
        tv_threeTitle = (TextView) view.findViewById(R.id.tv_threeTitle);
        tv_twoTitle = (TextView) view.findViewById(R.id.tv_twoTitle);
        tv_oneTitle = (TextView) view.findViewById(R.id.tv_oneTitle);

        tv_fourHint = (TextView) view.findViewById(R.id.tv_fourHint);
        tv_threeHint = (TextView) view.findViewById(R.id.tv_threeHint);
        tv_twoHint = (TextView) view.findViewById(R.id.tv_twoHint);
        tv_oneHint = (TextView) view.findViewById(R.id.tv_oneHint);

        iv_fourPic = (ImageView) view.findViewById(R.id.iv_fourPic);
        iv_threePic = (ImageView) view.findViewById(R.id.iv_threePic);
        iv_twoPic = (ImageView) view.findViewById(R.id.iv_twoPic);
        iv_onePic = (ImageView) view.findViewById(R.id.iv_onePic);

        // Each picture is half the screen wide, with a height of 3/8 of that, using integer
        // division. On a 1080-pixel-wide screen that gives 540 by 202 (1620 / 8 = 202.5,
        // truncated).
        int pic_w = AppContext.SCREEN_WIDTH / 2;
        int pic_h = pic_w * 3 / 8;
        // The one LayoutParams instance is shared by all four images, so they all get the same
        // size.
        RelativeLayout.LayoutParams mLayoutParams2 = new RelativeLayout.LayoutParams(pic_w, pic_h);
        iv_onePic.setLayoutParams(mLayoutParams2);
        iv_twoPic.setLayoutParams(mLayoutParams2);
        iv_threePic.setLayoutParams(mLayoutParams2);
        iv_fourPic.setLayoutParams(mLayoutParams2);
    }

    @Override
    public void setListener() {
        // One listener serves all four tiles and tells them apart by view id.
        MyOnClickListener myOnClickListener = new MyOnClickListener();
        relay_one.setOnClickListener(myOnClickListener);
        relay_two.setOnClickListener(myOnClickListener);
        relay_three.setOnClickListener(myOnClickListener);
        relay_four.setOnClickListener(myOnClickListener);
    }


    @Override
    public void setData() {
        // The request runs 100 ms later on the main thread. AppContext.cityCode is read when the
        // Runnable runs, not when setData is called.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("type", "1"));
                params.add(new BasicNameValuePair("cityCode", AppContext.cityCode));
                params.add(new BasicNameValuePair("order", "1,0"));
                mAbsHttpHelp.requestFourAdList(mHandler, params, FourAd.class, 201);
            }
        }, 100);
    }

    /**
     * Each slot is handled on its own. A null slot leaves that tile's texts and picture as they
     * were but still sets its field to null, so the tile stops reacting to taps even if an earlier
     * response had filled it.
     */
    private void setValue(FourAd mBean) {
        one = mBean.getAd0();
        if (one != null) {
            tv_oneHint.setText(one.getSubTitle());
            tv_oneTitle.setText(one.getItemtitle());
            // The picture URL is built from the slot's item url by the StringUtils helper, and the
            // same steps repeat for the other three slots.
            String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(one.getItemurl());
            ImageHelp.Load(url, iv_onePic);


        }
        two = mBean.getAd1();
        if (two != null) {
            tv_twoHint.setText(two.getSubTitle());
            tv_twoTitle.setText(two.getItemtitle());
            String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(two.getItemurl());
            ImageHelp.Load(url, iv_twoPic);


        }
        three = mBean.getAd2();
        if (three != null) {
            tv_threeHint.setText(three.getSubTitle());
            tv_threeTitle.setText(three.getItemtitle());
            String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(three.getItemurl());
            ImageHelp.Load(url, iv_threePic);


        }
        four = mBean.getAd3();
        if (four != null) {
            tv_fourHint.setText(four.getSubTitle());
            tv_fourTitle.setText(four.getItemtitle());
            String url = StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(four.getItemurl());
            ImageHelp.Load(url, iv_fourPic);


        }
    }

    /**
     * Each tile maps to a fixed FragmentManagerActivity_txt type and passes on the slot's item
     * title, or a fixed fallback title for that tile if the item title is empty. A tile whose slot
     * is null ignores the tap.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String title;
            switch (v.getId()) {
                case R.id.relay_one:
                    if (one != null) {
                        if (!StringUtils.mUtils.isEmptys(one.getItemtitle())) {
                            title = one.getItemtitle();
                        } else {
                            title = "商超导航";
                        }
                        // The last argument is null, so no extra bean goes to the tile's screen.
                        goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_HOME_SHANGCHAO, title, null);
                    }
                    break;
                case R.id.relay_two:
                    if (two != null) {
                        if (!StringUtils.mUtils.isEmptys(two.getItemtitle())) {
                            title = two.getItemtitle();
                        } else {
                            title = "团购导航";
                        }
                        goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_HOME_TUANGOU, title, null);
                    }
                    break;
                case R.id.relay_three:
                    if (three != null) {
                        if (!StringUtils.mUtils.isEmptys(three.getItemtitle())) {
                            title = three.getItemtitle();
                        } else {
                            title = "寻味厦门";
                        }
                        goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_HOME_XUNWEI, title, null);
                    }
                    break;
                case R.id.relay_four:
                    if (four != null) {
                        if (!StringUtils.mUtils.isEmptys(four.getItemtitle())) {
                            title = four.getItemtitle();
                        } else {
                            title = "社区导航";
                        }
                        goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_HOME_SHEQU, title, null);
                    }
                    break;
            }
        }

    }
}
