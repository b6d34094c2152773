/*
 * Shows or hides the soft keyboard through the system InputMethodManager, either for a given
 * EditText or for an activity's whole window.
 */
package com.mividex.base.tools;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘处理工具类，
 */
public class KeyBoardUtils {
	
	/**
	 * 打开键盘
	 * @param context
	 * @param editTextForBoard
	 */
	public static void openKeybord(EditText editTextForBoard,Context context) {
		InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editTextForBoard, InputMethodManager.SHOW_FORCED);
		// toggleSoftInput flips the current keyboard state, so calling this while the keyboard is
		// already open may close it again.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	/**关闭键盘
	 * @param context
	 */
	public static void closeKeybord(EditText editTextForBoard,Context context) {
		InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding needs the window token of a view attached to the window; flags 0 hides the
		// keyboard however it was shown.
		imm.hideSoftInputFromWindow(editTextForBoard.getWindowToken(), 0);
	}
	
	/**
	 * 关闭键盘
	 * @param context
	 */
	public static void closeKeybord(Activity context) {

		InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
        }
	}
}
