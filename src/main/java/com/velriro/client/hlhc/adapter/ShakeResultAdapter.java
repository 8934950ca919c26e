/*
 * Lists shake results: each row shows the member's avatar, a styled line made of member name,
 * action and object, and the happen time. loadShakes changes the list and getView binds a row.
 * Tapping the avatar opens that member's details through ShakeItemClickListener.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CachedViewFinder;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoadUtil;
import com.velriro.client.hlhc.widget.RoundedWebImageView;

import java.util.ArrayList;
import java.util.List;

// 摇一摇结果
public class ShakeResultAdapter extends ContextBaseAdapter {
    private List<ShakeBean> shakes = null;
    private int offset = 0;
    private int imageSize;
    private RelativeLayout.LayoutParams imageParams;

    public ShakeResultAdapter(Context context, AppContext appContext) {
        super(context, appContext);
        shakes = new ArrayList<ShakeBean>();
        // The 54 dp avatar size is converted to pixels once, and a single square params object is
        // handed to every avatar lookup in getView.
        imageSize = DensityUtil.dpToPx(context, 54.0F);
        imageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
    }

    /**
     * clear true appends; clear false replaces the held results before the list is notified.
     */
    public void loadShakes(List<ShakeBean> list, boolean clear) {
        if (clear) {
            shakes.addAll(list);
        } else {
            shakes.clear();
            shakes.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shakes.size();
    }

    @Override
    public Object getItem(int position) {
        return shakes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.lay_shake_result_item, parent, false);

        ShakeBean item = shakes.get(position);
        RoundedWebImageView aIconView = (RoundedWebImageView) CachedViewFinder
                .findCachedViewWithParams(convertView, R.id.iv_head_shake, imageParams);
        // The avatar is reset to ic_my_head before the blank check, so a recycled row starts from
        // the placeholder.
        aIconView.setImageResource(R.drawable.ic_my_head);
        String memberPic = item.getMemberPic();
        if (!AppUtils.mUtils.isBlank(memberPic)) {
            String imageUrl =
                    memberPic.contains("http://") || memberPic.contains("https://") ? memberPic : AppUtils.mUtils
                            .avatarUrl(memberPic);
            ImageLoadUtil.displayAvatar(imageUrl, aIconView);
        } else {
            aIconView.setImageResource(R.drawable.ic_my_head);
        }
        aIconView.setOnClickListener(new ShakeItemClickListener(this, item));
        TextView aTimeView = (TextView) CachedViewFinder.findCachedView(convertView, R.id.tv_time_shake);
        TextView aDescView = (TextView) CachedViewFinder.findCachedView(convertView, R.id.tv_desc_shake);
        String desc = item.getDescr();
        String objName = item.getObjName();
        String memberName = item.getMemberName();
        // 摘要描述
        desc = AppUtils.mUtils.isBlank(desc) ? "做了一个动作" : desc;
        // 物体名称
        objName = AppUtils.mUtils.isBlank(objName) ? "-D" : objName;
        // 成员名称
        memberName = AppUtils.mUtils.isBlank(memberName) ? "未知" : memberName;

        // Blank fields were replaced above with fixed fallbacks. The string puts the member name
        // and the object name in bold, each with its own font color, around the trimmed action
        // text. So member "A", desc " waved " and object "cup" render as A waved cup with both
        // names styled.
        String descStr =
                "<font color='#E64545'><b>"
                        + AppUtils.mUtils.toDisplayString(memberName)
                        + "</b></font>"
                        + " "
                        + desc.trim()
                        + " <font color='#F39500'><b>"
                        + objName.trim()
                        + "</b></font>";
        descStr = descStr.trim();
        // Html.fromHtml turns the font and b tags into styled text for the TextView.
        aDescView.setText(Html.fromHtml(descStr));
        aTimeView.setText(AppUtils.mUtils.toDisplayString(item.getHappenTime()));

        return convertView;
    }


}
