/*
 * Hides or shows the soft keyboard for a given view through the input method service. Both methods
 * do nothing when isActive() reports no active input view.
 */
package com.fentano.fcdoctor.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Android虚拟键盘控制工具
 */
public class KeyboardUtil {
	/**
	 * 隐藏键盘
	 * @param activity 上下文
	 * @param view 需要隐藏键盘的控件
	 */
	public static void hideKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * 显示键盘
	 * @param activity 上下文
	 * @param view 需要显示键盘的控件
	 */
	public static void showKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			// SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by
			// hideKeyboard.
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
	}
}
