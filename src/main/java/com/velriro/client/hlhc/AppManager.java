/*
 * Tracks open activities in a static stack. addActivity pushes one; finishActivity removes and
 * finishes either the newest or a given one; release removes one without finishing it; AppExit
 * finishes them from the top down until the stack is empty.
 */
package com.velriro.client.hlhc;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
			// The stack is created only here, together with the first instance, so get the manager
			// through getAppManager or getInstance before using it.
			activityStack = new Stack<Activity>();
		}
		return instance;
	}

	public static AppManager getInstance() {
		return getAppManager();
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishActivity() {
		if (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 从堆栈移除指定的Activity，不结束它
	 */
	public void release(Context context) {
		activityStack.remove(context);
	}

	/**
	 * 退出应用程序：结束所有Activity
	 */
	public void AppExit(Context context) {
		while (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}
}
