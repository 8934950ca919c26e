/*
 * Contract for adapters to give the swipe layout resource id for an item position.
 */
package com.velriro.client.hlhc.external.swipe;

public interface SwipeAdapterInterface {
    public int getSwipeLayoutResourceId(int position);
}
