/*
 * Holds one record entry: bingo name, number and level, bounds code, name and time, a gotit flag,
 * a second name with content and code, a numeric time and a state. Every accessor passes its value
 * through unchanged. toString shows only a subset of the fields and reads the id through the
 * inherited getId().
 */
package com.velriro.client.hlhc.bean;

/** @ClassName RecordBean  
 * @Description 中奖纪录实体类
 */
public class RecordBean extends BaseBean{

	private static final long serialVersionUID = 91607692684847162L;
	private String bingoName;
	private String bingoNumber;
	private String bingoLevel;
	private String boundsCode;
	private int gotit;
	private String boundsName;
	/**
	 * boundsTime is kept as text while time is a long; they are set independently and nothing here
	 * converts one into the other.
	 */
	private String boundsTime; 
	private long time; 
	private String name;
	private String content;
	private String code;
	/**
	 * Defaults to 0, so a record whose state is never set reads as already claimed under the
	 * meaning noted here.
	 */
	private int state;//1 未领取红包，0 已领取红包
	
	public String getBingoName() {
		return bingoName;
	}
	public void setBingoName(String bingoName) {
		this.bingoName = bingoName;
	}
	public String getBingoNumber() {
		return bingoNumber;
	}
	public void setBingoNumber(String bingoNumber) {
		this.bingoNumber = bingoNumber;
	}
	public String getBingoLevel() {
		return bingoLevel;

	}
	public void setBingoLevel(String bingoLevel) {
		this.bingoLevel = bingoLevel;
	}
	public String getBoundsCode() {
		return boundsCode;
	}
	public void setBoundsCode(String boundsCode) {
		this.boundsCode = boundsCode;
	}
	public int getGotit() {
		return gotit;
	}
	public void setGotit(int gotit) {
		this.gotit = gotit;
	}
	public String getBoundsName() {
		return boundsName;
	}
	public void setBoundsName(String boundsName) {
		this.boundsName = boundsName;
	}
	public String getBoundsTime() {
		return boundsTime;
	}
	public void setBoundsTime(String boundsTime) {
		this.boundsTime = boundsTime;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	/**
	 * Prints bingoNumber, bingoLevel, the bounds fields, gotit and getId(). bingoName, time, name,
	 * content, code and state are not printed.
	 */
	@Override
	public String toString() {
		return "RecordBean [bingoNumber=" + bingoNumber + ", bingoLevel="
				+ bingoLevel + ", boundsCode=" + boundsCode + ", gotit="
				+ gotit + ", boundsName=" + boundsName + ", boundsTime="
				+ boundsTime + ", getId()=" + getId() + "]";
	}
	
	 
	
}
