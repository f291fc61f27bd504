/*
 * Shows toasts either through one shared Toast kept in a static field or through new Toasts built
 * from layouts. The plain-text overloads and showToastOnUIThread create the shared instance from
 * the application context on first use and afterwards only change its text, so a new message
 * replaces the current one instead of queuing another toast. Gravity set through the gravity
 * overload stays on that shared instance for later calls. The layout-based methods create a new
 * Toast each time and leave the shared field alone.
 */
package com.dravoro.base_library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.GravityInt;
import androidx.annotation.LayoutRes;

public class ToastUtil {
	/**
	 * Shared instance reused by the text toasts, also reachable through getToast and setToast.
	 */
	private static Toast toast;

	public static void showToast(Context context, String str) {
		if (toast == null) {
			// Uses the application context so that the static toast does not hold a reference to
			// the calling Activity.
			toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT);
		}
		else {
			toast.setText(str);
		}
		toast.show();
	}

	public static void showToast(Context context, int stringId) {
		showToast(context, context.getString(stringId));
	}

    /**
     * 居中显示Toast
     */
    public static void showToastInCenter(Context context, @LayoutRes int resId) {
        showToast(context, resId, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, @LayoutRes int resId, @GravityInt int gravity, int duration) {
		// Creates a new Toast for each call, separate from the shared one, and inflates the resId
		// layout with no parent.
		Toast toast = new Toast(context);
		toast.setView(LayoutInflater.from(context).inflate(resId,null));
		toast.setDuration(duration);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	public static void showToast(Context context,int stringId,View view){
		// Gives the view focus, including in touch mode, before the message is shown.
		view.setFocusable(true);
		view.requestFocus();
		view.setFocusableInTouchMode(true);
		showToast(context, context.getString(stringId));
	}

	public static void showToastOnUIThread(final Activity activity, final String msg) {
		// Posting to the UI thread lets background threads call this method. The shared instance
		// is read and written through its accessors inside the runnable.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getToast() == null) {
					setToast(Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT));
				}
				else {
					getToast().setText(msg);
				}
				getToast().show();
			}
		});
	}

	/**
	 * 在主线程显示Toast
	 *
	 * @param activity
	 * @param sourceId
	 */
	public static void showToastOnUIThread(Activity activity, int sourceId) {
		showToastOnUIThread(activity, activity.getString(sourceId));
	}

	public static void showToast(Context context, String str, int gravity) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT);
			// Gravity is set on the shared toast and stays there, so later showToast(context, str)
			// calls also appear at this position.
			toast.setGravity(gravity, 0, 0);
			toast.show();
		}
		else {
			toast.setText(str);
			toast.setGravity(gravity, 0, 0);
			toast.show();
		}
	}

	public static void showToast(Context context, int id, int gravity) {
		showToast(context, context.getString(id), gravity);
	}

    public static void showCustomCenterTextIconTopToast(Context context, CharSequence text, Drawable topIcon) {
        // The layout root must be a TextView because it is cast directly; the icon is drawn above
        // the text at its intrinsic size.
        TextView view = (TextView) LayoutInflater.from(context).inflate(com.dravoro.base_library.R.layout.toast_text_icon_top, null);
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(null, topIcon, null, null);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    public static void showCenterContentToast(Context context,String str,int duration){
        TextView view = (TextView) LayoutInflater.from(context).inflate(com.dravoro.base_library.R.layout.toast_text_icon_top, null);
        view.setText(str);
        // Clears the layout's compound drawables so that only the text is shown.
        view.setCompoundDrawables(null,null,null,null);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

	public static Toast getToast() {
		return toast;
	}

	public static void setToast(Toast toast) {
		ToastUtil.toast = toast;
	}

}
