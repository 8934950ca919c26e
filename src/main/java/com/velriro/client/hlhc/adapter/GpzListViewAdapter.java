/*
 * Shows shops as rows with a logo, a name, a follower count, a distance and an address. addData,
 * addDate, removeItem and clearData change the backing list, and all of them except addDate
 * redraw. getView hands every position to getModel_GPZ. That method reuses recycled rows through
 * ViewHolder_GPZ and computes the distance from the device position held in app to the shop's
 * coordinates. The logo size comes from a width fixed in the constructor.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class GpzListViewAdapter extends CommonBaseAdapter {
    public static final int TYPE_GPZ = 0x65;

    public static final int TYPE_GPZ_SHARE = 0x66;

    public static final int TYPE_GPZ_NOFOCUS = 0x67;

    private List<Commonbean> mList = null;
    /**
     * Logo width in pixels from 110dp; getLinLayPicParams derives the height.
     */
    private int pic_w;

    public GpzListViewAdapter(Context context, int type, AppContext app) {
        // app goes to the base class and is read back as app when a row needs the device position
        // for its distance.
        super(context, app);
        pic_w = DisplayUtil.dip2px(context, 110);
        mList = new ArrayList<Commonbean>();

    }

    public GpzListViewAdapter(Context context, int type) {
        // Leaves app null; getModel_GPZ reads app only for items with positive latitude and
        // longitude.
        this(context, type, null);

    }

    /**
     * Positions at or past the end are ignored: with 3 rows, pos 3 returns at once while pos 2
     * removes the last row and redraws.
     */
    public void removeItem(int pos) {
        if (mList == null || getCount() - 1 < pos) {
            return;
        }
        mList.remove(pos);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the contents without notifyDataSetChanged, so the caller must redraw the list if it
     * is already shown.
     */
    public void addDate(List<Commonbean> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
    }

    /**
     * isMore true appends the page, false replaces all rows; the argument must not be null.
     */
    public void addData(List<Commonbean> mCommonbeans, boolean isMore) {
        if (isMore) {
            mList.addAll(mCommonbeans);
        } else {
            mList.clear();
            mList.addAll(mCommonbeans);
        }
        notifyDataSetChanged();
    }

    public void clearData(boolean clear) {
        if (clear) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        return getModel_GPZ(pos, view, parent);

    }

    private View getModel_GPZ(int pos, View view, ViewGroup parent) {
        ViewHolder_GPZ holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.lay_list_gpz_item, parent, false);
            holder = new ViewHolder_GPZ(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder_GPZ) view.getTag();
        }
        Commonbean mGpZbean = mList.get(pos);

        // The recycled image is reset first so the previous row's logo is replaced before a new
        // one is requested.
        holder.iv_pic.setImageResource(R.drawable.default_big);
        if (!StringUtils.mUtils.isEmptys(mGpZbean.getLogo())) {
            String url = StringUtils.mUtils.getLXQ_SJURL(mGpZbean.getLogo(), mGpZbean.getId() + "");
            ImageHelp.Load(url, holder.iv_pic);
        } else {
            holder.iv_pic.setImageResource(R.drawable.default_big);
        }

        holder.tv_title.setText(mGpZbean.getShopName());
        String popValue = mGpZbean.getConcernCounts();
        // An empty count, or the text "null" in any letter case, shows as 0 followers.
        if (TextUtils.isEmpty(popValue) || popValue.equalsIgnoreCase("null")) {
            popValue = "0";
        }
        holder.tv_popvalue.setText(getStringArgs(R.string.popvalue_focus,
                popValue));

        // Without valid coordinates the distance is shown as infinite
        if (mGpZbean.getLatitude() > 0 && mGpZbean.getLongitude() > 0) {
            // Tools.getRange takes the device latitude and longitude from app and then the shop's
            // coordinates, and its result fills txt_range.
            holder.tv_range.setText(getStringArgs(R.string.txt_range, Tools.tools
                    .getRange(app.latitude, app.lontitude, mGpZbean
                            .getLatitude(), mGpZbean.getLongitude())));
        } else {
            holder.tv_range.setText(getStringArgs(R.string.txt_range,
                    "∞"));
        }
        holder.tv_address.setText(getStringArgs(R.string.txt_address,
                mGpZbean.getAddress()));
        return view;
    }

    /**
     * Builds logo params with a 17:10 width-to-height ratio; 220 px wide gives 2200/17 = 129 px
     * high after integer division.
     */
    private RelativeLayout.LayoutParams getLinLayPicParams() {
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w,
                (pic_w * 10 / 17));
        return mParams;

    }

    /**
     * Formats a string resource with the given arguments through the base class's resources.
     */
    private String getStringArgs(int id, Object... formatArgs) {
        return resources.getString(id, formatArgs);
    }

    class ViewHolder_GPZ {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_popvalue;
        TextView tv_address;
        TextView tv_range;

        public ViewHolder_GPZ(View v) {
            iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_popvalue = (TextView) v.findViewById(R.id.tv_focusvalue);
            tv_address = (TextView) v.findViewById(R.id.tv_address);
            tv_range = (TextView) v.findViewById(R.id.tv_range);
            // Each new holder gives the logo its computed size once, at inflation.
            iv_pic.setLayoutParams(getLinLayPicParams());

        }

    }

}
