/*
 * Shows a two-column list where each row is one WholeCityStrategyBean holding a left and a right
 * card, either of which may be null. addData replaces or appends rows, and getView binds each half
 * with its title and image, using a placeholder when the picture URL is empty. Tapping a card
 * opens the detail screen with that card's bean under the key "bean". The square image size is
 * computed once in the constructor and applied by each new ViewHolder.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.XunweiDetailActivity;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.CityStrategy;
import com.velriro.client.hlhc.bean.WholeCityStrategyBean;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻味
 */
public class XunWeiListAdapter extends CommonBaseAdapter {

    /**
     * Created in the constructor and only cleared or appended to afterwards, so getCount never
     * sees null.
     */
    private ArrayList<WholeCityStrategyBean> list=null;
    /**
     * A field, not a local, so each getView call overwrites it with the holder of the row being
     * bound.
     */
    private ViewHolder holder=null;
    private AppContext app;
    private int pic_W;


    public XunWeiListAdapter(Context context) {
        super(context);
        list = new ArrayList<WholeCityStrategyBean>();
        app = (AppContext) context.getApplicationContext();
        // Half the screen width less 12 px per card, e.g. a 1080 px screen gives 528 px squares.
        pic_W = AppContext.SCREEN_WIDTH / 2 - 12;
    }

    /**
     * 添加数据
     *
     * @param mCommonbeans
     * @param isMore       是否添加到下面
     */
    public void addData(List<WholeCityStrategyBean> mCommonbeans, boolean isMore) {
        // true appends the next page of rows below; false replaces everything, as on a fresh load.
        if (isMore) {
            list.addAll(mCommonbeans);
        } else {
            list.clear();
            list.addAll(mCommonbeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the flag is false, so callers can pass a condition straight in.
     */
    public void clearData(boolean clear) {
        if (clear) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates and attaches a holder only for new rows; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lay_xunwei_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both cards of a row come from the same list element, so the list size is the row count,
        // not the card count.
        final CityStrategy cBeanLeft = list.get(position).leftBean;
        final CityStrategy cBeanRight = list.get(position).rightBean;
        if (cBeanLeft != null) {
            holder.lin_left.setVisibility(View.VISIBLE);
            holder.tv_left_title.setText(cBeanLeft.getXwname());
            String url=cBeanLeft.getXwpicture();
            if (StringUtils.mUtils.isEmptys(url))
                holder.img_left.setImageResource(R.drawable.default_big);
            else
                ImageHelp.Load(url, holder.img_left);
            // The listener is set on every bind so a recycled row opens the bean it now shows, not
            // the one it was created for.
            holder.lin_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent=new Intent(context, XunweiDetailActivity.class);
                    mIntent.putExtra("bean",cBeanLeft);
                    context.startActivity(mIntent);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the left slot's width, so a lone right card stays
            // in the right column.
            holder.lin_left.setVisibility(View.INVISIBLE);
        }

        if (cBeanRight != null) {
            holder.lin_right.setVisibility(View.VISIBLE);
            holder.tv_right_title.setText(cBeanRight.getXwname());
            String url=cBeanRight.getXwpicture();
            if (StringUtils.mUtils.isEmptys(url))
                holder.img_right.setImageResource(R.drawable.default_big);
            else
                ImageHelp.Load(url, holder.img_right);
            holder.lin_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent=new Intent(context, XunweiDetailActivity.class);
                    mIntent.putExtra("bean",cBeanRight);
                    context.startActivity(mIntent);
                }
            });
        } else {
            // Same reason as the left side: the empty slot keeps its space in the row.
            holder.lin_right.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }


/**
 * Inner, non-static class so the constructor can read the adapter's pic_W.
 */
public class ViewHolder {
    public LinearLayout lin_left, lin_right;
    public ImageView img_left, img_right;
    public TextView tv_left_title, tv_right_title;

    public ViewHolder(View view) {
        this.lin_left = (LinearLayout) view.findViewById(R.id.linLay_left);
        this.lin_right = (LinearLayout) view.findViewById(R.id.linLay_right);
        this.img_left = (ImageView) view.findViewById(R.id.iv_left_pic);
        this.img_right = (ImageView) view.findViewById(R.id.iv_right_pic);
        this.tv_left_title = (TextView) view.findViewById(R.id.tv_left_title);
        this.tv_right_title = (TextView) view.findViewById(R.id.tv_right_title);

        // One params object with width and height both pic_W, shared by both images to make them
        // equal squares.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(pic_W, pic_W);
        img_left.setLayoutParams(mParams);
        img_right.setLayoutParams(mParams);

    }
}

}
