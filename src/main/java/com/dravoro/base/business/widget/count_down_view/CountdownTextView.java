/*
 * Shows a ticking countdown in a text view, formatted once a second and wrapped in optional
 * surrounding text. The setters only store options and return the view for chaining; nothing
 * happens until start(). start() works out the remaining time, replaces any running
 * CountDownTimer, and either shows 00:00:00 at once or starts a new timer. Ticks and the finish
 * both go through setSpecialText, and the finish, like an already-expired start, calls the
 * listener's onStopTick.
 */
package com.dravoro.base.business.widget.count_down_view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dravoro.base.business.common.datacache.BusinessDataCache;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;

/**
 * 倒计时 TextView：倒数到 RFC 3339 截止时间（setCountdownDeadlineTime）；没有截止时间时倒数
 * setCountdownTimeRange 给的毫秒数（从 start() 时算起）。“现在”取后端时间戳，取不到时用本机时间。
 */
public class CountdownTextView extends AppCompatTextView {
    private static final int DEFAULT_INTERVAL = 1000;
    private static final String ZERO_TIME = "00:00:00";

    private String mDeadlineTimeString;
    // 没有截止时间时的倒计时长度（毫秒），小于 0 表示未设置
    private long mTimeRange = -1;
    private String mSurroundText;
    private boolean mIsBold = false;
    /**
     * Stays null until the first tick, when a DefaultDateFormatter is put in if none was set.
     */
    private DateFormatter mDateFormatter;
    private CountdownListener mCountdownListener;
    /**
     * The running timer, or null when none is running; start, cancel and onFinish keep it in step.
     */
    private CountDownTimer countDownTimer;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时的截止时间（RFC 3339）
     */
    public CountdownTextView setCountdownDeadlineTime(String deadlineTimeString) {
        mDeadlineTimeString = deadlineTimeString;
        return this;
    }

    /**
     * 没有截止时间时，从 start() 起倒数的毫秒数；不大于 0 时一开始就结束
     */
    public CountdownTextView setCountdownTimeRange(long millis) {
        mTimeRange = millis;
        return this;
    }

    /**
     * 倒计时结束回调
     */
    public CountdownTextView setCountdownListener(CountdownListener listener) {
        mCountdownListener = listener;
        return this;
    }

    /**
     * 剩余毫秒数的显示格式，默认 HH:mm:ss
     */
    public CountdownTextView setDataFormater(@NonNull DateFormatter dateFormatter) {
        mDateFormatter = dateFormatter;
        return this;
    }

    /**
     * 时间加粗放大（需同时设置带 "xx" 占位的前缀文字）
     */
    public CountdownTextView setCountdownBold(boolean isBold) {
        mIsBold = isBold;
        return this;
    }

    /**
     * 倒计时周围的文字：加粗时 "xx" 为时间的位置，否则作为 String.format 的格式串（%s）
     */
    public CountdownTextView setSurroundText(String text) {
        mSurroundText = text;
        return this;
    }

    public void start() {
        try {
            long nowTime = StringUtils.convertToLong(BusinessDataCache.getInstance().getBackendTimeStamp(),
                    System.currentTimeMillis());
            long timeLeft;
            // A deadline string wins over a time range. With neither set, a null deadline is
            // parsed, the parse throws, and the catch below hides the view.
            if (!TextUtils.isEmpty(mDeadlineTimeString) || mTimeRange < 0) {
                timeLeft = DateTime.parseRfc3339(mDeadlineTimeString).getValue() - nowTime;
            } else {
                timeLeft = mTimeRange;
            }
            setVisibility(VISIBLE);
            // An expired or zero-length countdown shows 00:00:00 and calls onStopTick at once,
            // without starting a timer.
            if (timeLeft <= 0) {
                cancel();
                setSpecialText(ZERO_TIME);
                if (mCountdownListener != null) {
                    mCountdownListener.onStopTick();
                }
            } else {
                // Cancelling first keeps a second start() from leaving two timers writing to the
                // same text.
                cancel();
                countDownTimer = createTimer(timeLeft, DEFAULT_INTERVAL);
                countDownTimer.start();
            }
            LogUtil.d("CreateTime_timestamp", "" + timeLeft);
        } catch (Exception e) {
            LogUtil.d("CreateTime", e.toString());
            // Any failure, such as a malformed deadline, hides the view instead of showing a wrong
            // time.
            setVisibility(GONE);
        }
    }

    /**
     * 停止计时；可重复调用
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private CountDownTimer createTimer(long millisInFuture, long interval) {
        // 多跑一秒，第一跳显示完整剩余时间，最后一跳到 0
        return new CountDownTimer(millisInFuture + 1000, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mDateFormatter == null) {
                    mDateFormatter = new DefaultDateFormatter();
                }
                // Subtracting the extra second puts the text back on the real remaining time. For
                // timeLeft 5000 the timer runs 6000 ms, and the first tick passes the formatter
                // about 5000.
                setSpecialText(mDateFormatter.formatTime(CountdownTextView.this, millisUntilFinished - 1000));
            }

            @Override
            public void onFinish() {
                // Cleared so that a later cancel() does nothing to a timer that has already
                // finished.
                countDownTimer = null;
                setSpecialText(ZERO_TIME);
                if (mCountdownListener != null) {
                    mCountdownListener.onStopTick();
                }
            }
        };
    }

    private void setSpecialText(CharSequence time) {
        // Bold mode replaces the "xx" placeholder with the time, then enlarges and bolds that time
        // text. Without bold, the surround text must hold a %s for String.format. With no surround
        // text the time is shown alone.
        if (mIsBold && !TextUtils.isEmpty(mSurroundText)) {
            SpanBuilder spanBuilder = new SpanBuilder(StringUtils.getStringByPlaceHolder(mSurroundText, "xx", time))
                    .addStyle(new SpanBuilder.TextSizeStyle(time.toString(), 14, true))
                    .addStyle(new SpanBuilder.BoldStyle(time.toString()));
            setText(spanBuilder.builder());
        } else if (!TextUtils.isEmpty(mSurroundText)) {
            setText(String.format(mSurroundText, time), TextView.BufferType.SPANNABLE);
        } else {
            setText(time, TextView.BufferType.SPANNABLE);
        }
    }
}
