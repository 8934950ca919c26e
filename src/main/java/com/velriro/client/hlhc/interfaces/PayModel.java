/*
 * Single-method contract for starting a payment.
 */
package com.velriro.client.hlhc.interfaces;

public interface PayModel {
	
	public void pay();

}
