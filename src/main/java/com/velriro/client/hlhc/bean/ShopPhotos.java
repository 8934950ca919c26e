package com.velriro.client.hlhc.bean;

/**
 * A photo of a shop, product or event (foto file name, shopId), as the photo replies send it.
 */
public class ShopPhotos extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String foto;
	private int shopId;

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
}
