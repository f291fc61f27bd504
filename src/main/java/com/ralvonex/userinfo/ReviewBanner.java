/*
 * Responds to a star rating with a dialog. A rating of 1 or 2 shows an apology dialog, and a
 * rating of 5 shows a review invitation built from a custom layout whose two buttons this class
 * handles. Both paths first require the need_platform_review config flag. Showing the invitation
 * also schedules a reminder broadcast by alarm, and accepting it opens the app's store page and
 * cancels that alarm. Scheduling and cancelling match because they use the same action and request
 * code. Each dialog shown and each button choice records an event through GTMUtils.
 */
package com.ralvonex.userinfo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.ralvonex.R;
import com.ralvonex.myApp;
import com.ralvonex.utils.AppUtil;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.Calendar;
import java.util.Date;

public class ReviewBanner implements View.OnClickListener{
    private final Context mContext;

    public ReviewBanner(Context context) {
        mContext = context;
    }

    /**
     * These views are null until build runs, so only the full-mark path that calls build may touch
     * them.
     */
    private MaterialDialog mRatingDialog;
    private TextView mTitile;
    private TextView mContent;
    private LinearLayout mFullMarkLayout;
    private void build() {
        mRatingDialog = new DravoroMaterialDialog.Builder(mContext)
                .customView(R.layout.dialog_review_grade, true)
                .build();
        mTitile = (TextView) DialogCustomViewExtKt.getCustomView(mRatingDialog).findViewById(R.id.tv_dialog_rating_title);
        mContent = (TextView) DialogCustomViewExtKt.getCustomView(mRatingDialog).findViewById(R.id.tv_dialog_rating_content);
        mFullMarkLayout = (LinearLayout) DialogCustomViewExtKt.getCustomView(mRatingDialog).findViewById(R.id.layout_full_mark);
        DialogCustomViewExtKt.getCustomView(mRatingDialog).findViewById(R.id.tv_review_now).setOnClickListener(this);
        DialogCustomViewExtKt.getCustomView(mRatingDialog).findViewById(R.id.tv_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_review_now) {
            openMarket(mContext);
            stopDelayerReceiver();
            GTMUtils.pushEvent("App Review", "App Review Invitation Clicked On Review Screen", "Accepted");
        } else if (id == R.id.tv_later) {
            GTMUtils.pushEvent("App Review", "App Review Invitation Clicked On Review Screen", "Dismissed");
        }
        mRatingDialog.dismiss();
    }

    public static void startDelayerReceiver(final Context context, String action) {
        // Using the app_name resource id as request code with FLAG_UPDATE_CURRENT means a repeat
        // call reuses the same PendingIntent. AlarmManager.set then replaces the earlier alarm
        // instead of adding a second one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, R.string.app_name, new Intent(action), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The target date's year, month and day are copied onto now, and the hour becomes 11.
        // Minutes and seconds keep their current values, so scheduling at 16:42:10 on the 3rd
        // fires at 11:42:10 on the 16th.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, getTwoWeeksDate().get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, getTwoWeeksDate().get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, getTwoWeeksDate().get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        // RTC_WAKEUP fires at that wall-clock time even if the device is asleep.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }

    /**
     * Calendar is lenient by default, so a day past month end rolls over; January 25 plus 13 is
     * day 38, which becomes February 7.
     */
    public static Calendar getTwoWeeksDate(){
        try {
            Calendar detayCalendar = Calendar.getInstance();
            Date date = new Date();
            detayCalendar.setTime(date);
            // 13 days ahead of today
            detayCalendar.set(Calendar.DAY_OF_MONTH, detayCalendar.get(Calendar.DAY_OF_MONTH) + 13);
            return detayCalendar;
        }catch ( Exception e){
            return Calendar.getInstance();
        }
    }

    private void stopDelayerReceiver() {
        Intent intent = new Intent("com.dravoro.action.PUSH_REVIEW_NOTIFICATION");
        // The action and request code must match those used when scheduling, or cancel would not
        // find the alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void openMarket(Context context) {
        String appPackageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        // NEW_TASK lets the view intent start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        com.dravoro.base_library.utils.AppUtil.startActivityCheckIntent(context, intent);
    }

    private boolean isOpenReviewBanner() {
        return ConfigKvCache.getInstance(myApp.getApplication()).getBoolean("need_platform_review", false);
    }

    /**
     * Exact float comparison: only 1, 2 and 5 show anything, so 3, 4 or 4.5 return false and show
     * nothing.
     */
    public  boolean showBanner(float rating, String credit) {
        if (rating == 1 || rating == 2) {
            return showLowGrade(credit);
        } else if (rating == 5) {
            return showFullMark(credit);
        }
        return false;
    }

    private  boolean showFullMark(String credit) {
        // If is_first_review is already true, no invitation is shown. The check uses the common
        // cache, while the config flag comes from a separate cache.
        if (CommonKvCache.getInstance(myApp.getApplication()).getBoolean("is_first_review", false)) {
            return false;
        }

        if (!isOpenReviewBanner()) {
            return false;
        }

        // The full-mark path needs Play services, which the low-grade path does not check.
        if (!AppUtil.checkPlayServices(mContext)) {
            return false;
        }

        // build must run before the text is set, because it creates the dialog and looks up the
        // title, content and layout views.
        build();
        String title = getShowText(credit, mContext.getString(R.string.review_banner_full_title_no_credit),
                mContext.getString(R.string.review_banner_title_credit, credit));
        mTitile.setText(title);
        mContent.setText(R.string.review_banner_full_content);
        mFullMarkLayout.setVisibility(View.VISIBLE);

        mRatingDialog.show();
        // Reminder is queued each time the invitation shows, replacing any earlier one with the
        // same action.
        startDelayerReceiver(mContext, "com.dravoro.action.PUSH_REVIEW_NOTIFICATION");
        GTMUtils.pushEvent("App Review", "App Review Invitation Appeared On Review Screen", true);
        return true;
    }

    private  boolean showLowGrade(String credit) {
        if (!isOpenReviewBanner()) {
            return false;
        }

        String title = getShowText(credit, mContext.getString(R.string.review_banner_low_title_no_credit),
                mContext.getString(R.string.review_banner_title_credit, credit));
        // The apology is a plain title, content and done-button dialog, with no custom view and no
        // alarm.
        new DravoroMaterialDialog.Builder(mContext)
                .title(title)
                .content(R.string.review_banner_low_content)
                .negativeButton(mContext.getString(R.string.review_banner_low_done), null)
                .build().show();
        GTMUtils.pushEvent("App Review", "Apology Message Appeared On Review Screen", true);
        return true;
    }

    /**
     * Null, empty or "0" credit picks the no-credit text. Any other value, e.g. "50", picks the
     * credit text, which was already formatted with that value by the caller.
     */
    private String getShowText(String credit, String stringNoCredit, String stringCredit) {
        if (!TextUtils.isEmpty(credit)) {
            if (TextUtils.equals(credit, "0")) {
               return stringNoCredit;
            } else {
                return stringCredit;
            }
        } else {
          return stringNoCredit;
        }
    }
}
