package com.velriro.client.hlhc.bean;

import java.io.Serializable;

/**
 * Common base of the beans: the int id every JSON object and DB row carries, and the empty-text
 * test the beans' getters and setters use. Serializable, so beans can travel in Intents/Bundles.
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * True when the text is null or holds only whitespace.
	 */
	public boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}
}
