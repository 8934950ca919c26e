/*
 * Lists ShakeBean records as text rows: action description, object name, a score placed in the
 * txt_gold_coin string, and a date from happenTime. Data arrives through addData, which appends or
 * replaces, and clearData empties the list. getView reuses convertView and its ShakeViewHolder
 * tag, so each row's views are looked up only once.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGetCoinRecordListAdapter extends ContextBaseAdapter{
	private List<ShakeBean> shakeBeans=null;
	
	public MyGetCoinRecordListAdapter(Context context){
		super(context);
		shakeBeans=new ArrayList<ShakeBean>();
	}
	
	public void addData(List<ShakeBean> dataList,boolean isAppend){
		if(isAppend){//追加数据
			shakeBeans.addAll(dataList);
		}else{
			shakeBeans.clear();
			shakeBeans.addAll(dataList);
		}
		notifyDataSetChanged();
	}
	
	public void clearData(boolean isClear){
		if(isClear){
			shakeBeans.clear();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return shakeBeans==null?0:shakeBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return shakeBeans==null?null:shakeBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShakeViewHolder holder=null;
		// A new row gets a holder stored as its tag, and a reused row takes its holder back from
		// the tag, so both paths reach the binding below with a holder ready.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.lay_my_integral_item, parent,false);
			holder=new ShakeViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ShakeViewHolder) convertView.getTag();
		}
		
		// With an empty list, or a null bean at this position, nothing is bound and a reused row
		// keeps its old text.
		if(shakeBeans.size()>0){
			ShakeBean bean=shakeBeans.get(position);
			if(bean!=null){
				holder.ruleNameText.setText(bean.getActionDesc());
				holder.ruleRecordText.setText(bean.getObjName());
				holder.addNumText.setText(context.getString(R.string.txt_gold_coin,bean.getScore()));
				holder.dateText.setText(StringUtils.mUtils.getData(bean.getHappenTime()));
			}
		}
		
		return convertView;
	}
	
	class ShakeViewHolder{
		private TextView ruleNameText;
		private TextView ruleRecordText;
		private TextView addNumText;
		private TextView dateText;
		
		public ShakeViewHolder(View view){
			ruleNameText=(TextView) view.findViewById(R.id.tv_rule_name);
			ruleRecordText=(TextView) view.findViewById(R.id.tv_rule_recode);
			addNumText=(TextView) view.findViewById(R.id.tv_addNum);
			dateText=(TextView) view.findViewById(R.id.tv_date);
		}
	}
	
	
}
