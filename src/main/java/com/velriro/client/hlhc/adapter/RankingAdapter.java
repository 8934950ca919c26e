/*
 * Shows Member rankings in rows inflated from lay_ranking_item. updateMembers appends to or
 * replaces the backing list, clearMembers empties it, and both call notifyDataSetChanged. getView
 * reuses recycled rows through a RankingHolder stored in the view tag. For each row it writes the
 * rank, the trimmed nickname and the score formatted through the txt_gold_coin string.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.Member;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends ContextBaseAdapter {

	private List<Member> members = null;

	public RankingAdapter(Context context) {
		super(context);
		members = new ArrayList<Member>();
	}

	/**
	 * Append keeps existing members and adds the new ones after them; otherwise the list is
	 * replaced.
	 */
	public void updateMembers(List<Member> members, boolean append) {
		if (append) {
			this.members.addAll(members);
		} else {
			this.members.clear();
			this.members.addAll(members);
		}
		notifyDataSetChanged();
	}

	/**
	 * Only a true flag clears and redraws; false leaves the list untouched.
	 */
	public void clearMembers(boolean clear) {
		if (clear) {
			members.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return (members == null) ? 0 : members.size();
	}

	@Override
	public Object getItem(int position) {
		return (members == null) ? null : members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_ranking_item, parent,
					false);
			holder = new RankingHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RankingHolder) convertView.getTag();
		}

		Member member = members.get(position);
		holder.rank.setText(member.getSortNumber());
		// The nickname is trimmed before display; a null nickname throws NullPointerException
		// here.
		holder.nickname.setText(member.getNickname().trim());
		// The score is passed as the format argument of txt_gold_coin.
		holder.coin.setText(context.getString(R.string.txt_gold_coin, member.getScore()));

		return convertView;
	}

	class RankingHolder {

		private TextView rank;

		private TextView nickname;

		private TextView coin;

		public RankingHolder(View flag) {
			rank = (TextView) flag.findViewById(R.id.tv_num);
			nickname = (TextView) flag.findViewById(R.id.tv_name);
			coin = (TextView) flag.findViewById(R.id.tv_coin);
		}
	}
}
