/*
 * Serializable holder shared by two kinds of entry, so an instance may fill only some of its six
 * Strings. All of them are stored as given, and the numeric-looking score and credit must be
 * parsed before arithmetic.
 */
package com.velriro.client.hlhc.bean;

/**
 * An integral-shop goods item or an integral rule (name, pic, score, credit, note, rule).
 */
public class RankingBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String name;
	private String pic;
	/**
	 * Text, not a number; for example, "100" sorts before "20" unless it is parsed first.
	 */
	private String score;
	private String credit;
	private String note;
	private String rule;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}
}
