/*
 * Mutable holder of notification settings. PushUtils fills one per push and passes it to doNotify,
 * which turns it into a NotificationCompat builder through buildNotificationBuilder.
 */
package com.ralvonex.gcmquickstart;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.List;

public class NotifyModel {
    /**
     * -1 means doNotify assigns the next lastNotifyId instead of a fixed id.
     */
    public int notifyId = -1;
    public int smallIcon;
    public Bitmap largeIcon;
    public String title;
    public String content;
    public boolean isOnGoing= false;
    public boolean isAutoCancel = true;
    /**
     * Passed to setPriority, where 2 is NotificationCompat.PRIORITY_MAX.
     */
    public int priority = 2;
    /**
     * Passed to setDefaults, where 3 is DEFAULT_SOUND | DEFAULT_VIBRATE.
     */
    public int remindMode = 3;
    public long[] vibrate = null;
    public Uri soundUri;
    public PendingIntent activeIntent;
    public String ticker;
    public RemoteViews remoteViews;
    public PendingIntent deleteIntent;
    public List<NotificationCompat.Action> actions;
    /**
     * A progress bar is added only when this is non-zero.
     */
    public int totalProgress;
    public int currentProgress;
    public boolean indeterminate;
    public NotificationCompat.Style notifyStyle;
    public Bitmap bigPicture;
}
