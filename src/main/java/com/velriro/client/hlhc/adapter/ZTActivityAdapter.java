/*
 * Lists activities as rows with a wide banner image, a title and a shop count. addData and
 * clearData replace, append or empty the backing list and notify the view. getView looks up child
 * views by id through the ViewHolder utility, passing banner layout params only for the image.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题活动列表
 */
public class ZTActivityAdapter extends CommonBaseAdapter {

    /**
     * Created in the constructor, so the null checks in getCount and getItem do not fire in the
     * code shown.
     */
    private List<ActivityBean> mList=null;
    private int pic_w;

    public ZTActivityAdapter(Context context) {
        super(context);
        mList=new ArrayList<ActivityBean>();
        // The banner spans the screen width less 40 dp converted to pixels for the current
        // density.
        pic_w= AppContext.SCREEN_WIDTH- DisplayUtil.dip2px(context,40.0F);
    }

    public void addData(List<ActivityBean> mCommonbeans, boolean isMore) {
        if(isMore){
            mList.addAll(mCommonbeans);
        }else{
            mList.clear();
            mList.addAll(mCommonbeans);
        }
        notifyDataSetChanged();
    }

    public void clearData(boolean clear) {
        if(clear){
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList==null?null:mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        if(view==null){
            view = mInflater.inflate(R.layout.list_item_ztactivity, parent, false);
        }

        // getPicParams runs on every bind, so a new params object is created each time a row is
        // shown.
        ImageView iv_pic=(ImageView) ViewHolder.get(view, R.id.iv_pic,getPicParams());
        TextView tv_title=(TextView) ViewHolder.get(view,R.id.tv_title,null);
        TextView tv_shopNum=(TextView) ViewHolder.get(view,R.id.tv_shopNum,null);

        ActivityBean mBean=mList.get(pos);

        // An empty picture value shows the default image; otherwise the stored value is turned
        // into a URL by StringUtils before loading.
        if(!StringUtils.mUtils.isEmptys(mBean.getPic())){
            String url=StringUtils.mUtils.getLXQ_ZTHD_URL(mBean.getPic());
            ImageHelp.Load(url,iv_pic);
        }else
            iv_pic.setImageResource(R.drawable.default_big);

        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(mBean.getTitle());
        // The shop count is shown with the unit "家" appended.
        tv_shopNum.setText(mBean.getShops()+"家");

        return view;
    }


    private  LinearLayout.LayoutParams getPicParams(){
        // Height is 5/16 of the width using integer division, e.g. width 1000 gives height 312.
        LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(pic_w,pic_w*5/16);
        return mParams;
    }
}
