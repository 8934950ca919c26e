/*
 * A Runnable whose only step is calling onDone on FoodShops_Fragment, so that call can be posted
 * like any task.
 */
package com.velriro.client.hlhc.fragment;

class FoodShopsReloadTask implements Runnable {

    final FoodShops_Fragment fragment;

    FoodShopsReloadTask(FoodShops_Fragment foodshops_fragment) {
        super();
        fragment = foodshops_fragment;
    }

    @Override
    public void run() {
        fragment.onDone();
    }
}
