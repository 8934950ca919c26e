package com.velriro.client.hlhc.utils;

import android.util.Log;

import com.velriro.client.hlhc.AppContext;

/**
 * 
 * 日志类 >>>>>>>>>>>>>首先命令提示符敲入adb shell
 * 再输入logcat -s tag，tag=你的tag.这样就可以在命令提示符过滤你的输出了.
 * 若程序中要过滤多个TAG，命令为： logcat -s tag1:v tag2:v
 */
public class CommonLog {

	// TAG 的默认名称
	private String tag = "CommonLog";
	// 是否开启debug
	public boolean enabled = AppContext.Debug;
	/**
	 * Compared against Log priorities. 2 equals Log.VERBOSE, so both info (4) and error (6) pass.
	 */
	public static int level = 2;

	public void setTag(String tag) {
		this.tag = tag;
	}

	public CommonLog() {

	}

	/**
	 * Description: Get information about the caller stack, including the thread
	 * ID, FileName and lineNumber
	 * 
	 * @return Return the detailed information about the caller stack
	 */
	private String getCallerInfo() {
		String result = null;

		// The first frame that is not native, not in Thread and not in this logger's class is
		// taken as the caller.
		StackTraceElement[] stackTrace = Thread.currentThread()
				.getStackTrace();
		if (stackTrace != null) {
			for (StackTraceElement stackTraceElem : stackTrace) {
				if (!stackTraceElem.isNativeMethod()
						&& !stackTraceElem.getClassName().equals(
								Thread.class.getName())
						&& !stackTraceElem.getClassName().equals(
								this.getClass().getName())) {
					result = "["
							+ Thread.currentThread().getId() + ": "
							+ stackTraceElem.getFileName() + ":"
							+ stackTraceElem.getLineNumber() + "]";
					return result;
				}
			}
		}
		return result;
	}

	public void i(Object message) {
		String carllerInfo;
		if ((level <= Log.INFO)) {
			String info = getCallerInfo();
			if (info == null) {
				// Without caller info, toString is called directly, so the message must be
				// non-null here.
				carllerInfo = message.toString();
			} else {
				carllerInfo = "" + info + " - " + message;
			}
			Log.i(tag, carllerInfo);
		}
	}

	public void debug(Object message) {
		// enabled is copied from AppContext.isDebug when the logger is constructed.
		if (enabled)
			i(message);
	}

	public void e(Object message) {
		String carllerInfo;
		if ((level <= Log.ERROR)) {
			String info = getCallerInfo();
			if (info == null) {
				carllerInfo = message.toString();
			} else {
				carllerInfo = "" + info + " - " + message;
			}
			Log.e(tag, carllerInfo);
		}
	}

	public void debugError(Object message) {
		if (enabled)
			e(message);
	}

}
