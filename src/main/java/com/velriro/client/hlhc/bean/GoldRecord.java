package com.velriro.client.hlhc.bean;

import java.util.List;

/**
 * Coin/score records of a member: the member and the list of his records.
 */
public class GoldRecord extends BaseBean {

	private static final long serialVersionUID = 1L;
	private Member member;
	private List<ShakeBean> list;

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public List<ShakeBean> getList() {
		return list;
	}

	public void setList(List<ShakeBean> list) {
		this.list = list;
	}
}
