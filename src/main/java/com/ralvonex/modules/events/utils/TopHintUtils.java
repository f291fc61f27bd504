/*
 * Shows a text hint in a full-width popup at the top of an activity window and hides it 3000 ms
 * after the latest show call. The popup and the handler are static and shared by every caller.
 * show creates the popup once, fills its hint_text view, displays it and schedules message 1,
 * which the handler turns into a dismiss.
 */
package com.ralvonex.modules.events.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravoro.base.business.ui.AbsBusinessActivity;
import com.ralvonex.R;

public class TopHintUtils {

    /**
     * A single static popup is reused across calls and activities, and its content view is
     * inflated from the application context of the first activity that calls show.
     */
    public static PopupWindow popupWindow;

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static void show(AbsBusinessActivity context, String hintText) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_event_ticket_top_hint, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.EventTopHintAnimation);
        }
        TextView textView = popupWindow.getContentView().findViewById(R.id.hint_text);
        textView.setText(hintText);
        // Anchors the popup to the caller's decor view, so that activity's window must be attached
        // when show runs.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Dropping the pending message restarts the timer: calls at 0 s and 2 s give one dismiss
        // at 5 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class. Every
     * message it receives dismisses the shared popup, whatever its what value.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            TopHintUtils.getPopupWindow().dismiss();
        }
    };

}
