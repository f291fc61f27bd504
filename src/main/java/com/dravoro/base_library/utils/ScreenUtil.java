/*
 * Reads display metrics and status-bar resources, and shows or hides the soft keyboard through
 * InputMethodManager. The size helpers go through getDisplayMetrics, which falls back to system
 * metrics for a null Context. The keyboard helpers find the Activity by unwrapping ContextWrapper
 * layers, then use its focused view or window.
 */
package com.dravoro.base_library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 屏幕尺寸与软键盘工具
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度（px，不含虚拟按键栏）
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 屏幕宽高 [width, height]
     */
    public static int[] getScreanWH(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 屏幕密度的 0.5 倍数个数（mdpi=2，hdpi=3，xhdpi=4，xxhdpi=6）
     */
    public static int getScreenDpiMulti(Context context) {
        // Rounds density times two. An xxhdpi density of 3.0 gives 6, and a density of 2.625 gives
        // 5.25, which rounds to 5.
        return Math.round(getDisplayMetrics(context).density * 2);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results: 10dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dpValue * getDisplayMetrics(context).density + 0.5f);
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatueBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system dimen is absent, and that is mapped to a height
        // of 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 有虚拟按键栏时返回包含按键栏的真实屏幕高度，否则返回 0
     */
    public static int getHasVirtualKey(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Point realSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(realSize);
        int height = getScreenHeight(context);
        // Example: a real height of 2400 against a metrics height of 2280 returns 2400. Equal
        // heights return 0.
        return realSize.y > height ? realSize.y : 0;
    }

    /**
     * 隐藏软键盘（context 能找到 Activity 时取其焦点 View 的窗口）
     */
    public static void hideSoftInput(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still supplies this window's token so the
            // keyboard can be hidden.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 让 [editText] 获取焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // showSoftInput acts on the focused view, so focus is requested first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 为当前焦点 View 弹出软键盘；无焦点时强制弹出
     */
    public static void showSoftInput(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        Activity activity = findActivity(context);
        View focusView = activity == null ? null : activity.getCurrentFocus();
        if (focusView != null) {
            imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // toggleSoftInput needs no target view, so it works when nothing has focus.
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 延迟 delayMillis 毫秒后弹出软键盘（等待界面布局完成）
     */
    public static void showSoftInput(final Context context, long delayMillis) {
        // Runs on the main looper even when called from another thread. The context stays held
        // until the delay has passed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showSoftInput(context), delayMillis);
    }

    /**
     * 获取焦点后强制弹出软键盘（用于窗口刚显示时）
     */
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 点击位置不在当前焦点输入框内时应隐藏软键盘
     */
    public static boolean isShouldHideKeyboard(View focusView, MotionEvent event) {
        if (!(focusView instanceof EditText) || event == null) {
            return false;
        }
        int[] location = new int[2];
        focusView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + focusView.getWidth();
        int bottom = top + focusView.getHeight();
        float x = event.getRawX();
        float y = event.getRawY();
        // Edges count as outside: with left 100 and width 200, a touch at rawX 300 returns true.
        // Raw coordinates are compared with getLocationOnScreen values, so both are in screen
        // space.
        return !(x > left && x < right && y > top && y < bottom);
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    private static Activity findActivity(Context context) {
        // A chain with no Activity returns null, and the keyboard helpers then fall back or do
        // nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
