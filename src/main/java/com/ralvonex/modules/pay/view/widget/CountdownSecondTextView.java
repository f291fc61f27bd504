/*
 * A text view that counts down in seconds. Each tick is formatted by a DateFormatter and can be
 * placed into a template at a placeholder. setCountdownText stores the template, the seconds and
 * the placeholder. It then either shows the text as it is (seconds of -1) or calls start. start
 * cancels any running timer and starts a new CountDownTimer, which is kept in a field so that
 * cancel can stop it. Every shown value passes through setSpecialText. When the count ends, or
 * starts at zero or less, the listener's onStopTick fires and "00:00:00" is shown.
 */
package com.ralvonex.modules.pay.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralvonex.view.CountdownView.CountdownListener;
import com.ralvonex.view.CountdownView.DateFormatter;
import com.ralvonex.view.CountdownView.MyDateFormatter;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;

/**
 * 倒计时-秒倒计时 文字封装
 */

public class CountdownSecondTextView extends AppCompatTextView {
    public CountDownTimer countDownTimer;// 时间消息处理
    /**
     * Milliseconds between ticks. It is passed to the CountDownTimer when start builds one.
     */
    public int tickInterval = 1000;// 倒计时间隔时间（默认1s）
    /**
     * Seconds to count, which start turns into milliseconds. In setCountdownText, -1 selects plain
     * text with no timer.
     */
    public long countdownSeconds;// 倒计时时间数

    public CountdownListener countdownListener;// 计时结束监听
    public DateFormatter dateFormatter;// 日期格式化接口

    public String formatText;// 倒计时文案
    public String surroundText;// 环绕文字
    public boolean countdownBold = false;

    public CountdownSecondTextView(Context context) {
        super(context);
    }

    public CountdownSecondTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownSecondTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountdownSecondTextView setCountdownBold(boolean countdownBold) {
        this.countdownBold = countdownBold;
        return this;
    }

    public CountdownSecondTextView setCountdownListener(CountdownListener listener) {
        countdownListener = listener;
        return this;
    }

    public CountdownSecondTextView setDataFormater(@NonNull DateFormatter dataFormater) {
        this.dateFormatter = dataFormater;
        return this;
    }

    public CountdownSecondTextView setSurroundText(String text) {
        this.surroundText = text;
        return this;
    }

    /**
     * Plain-text mode: passes -1 seconds and an empty placeholder. This also overwrites any
     * earlier mPlaceHolder.
     */
    public CountdownSecondTextView setCountdownText(String text) {
        setCountdownText(text, -1, "");
        return this;
    }

    // 设置倒计时
    public String mPlaceHolder = "time";

    /**
     * All three fields are overwritten on every call, before either branch runs.
     */
    public CountdownSecondTextView setCountdownText(final String text, int countDownSeconds, String placeHolder) {
        this.formatText = text;
        this.countdownSeconds = countDownSeconds;
        this.mPlaceHolder = placeHolder;
        if (countDownSeconds == -1) {
            this.setVisibility(View.VISIBLE);
            this.setText(text, TextView.BufferType.SPANNABLE);
            // The same text is set a second time in a runnable posted to the view, so it runs
            // after the work already queued.
            post(new Runnable() {
                @Override
                public void run() {
                    setText(text, TextView.BufferType.SPANNABLE);
                }
            });
            return this;
        }
        start();
        return this;
    }

    // 开始计时
    public void start() {
        try {
            this.setVisibility(View.VISIBLE);
            // For example, 90 seconds becomes 90000 ms. Zero or negative seconds, including a -1
            // set earlier, take the stop branch.
            long countdown = countdownSeconds * 1000;
            if (countdown <= 0) {
                // Stops any running timer first, so a later tick cannot overwrite the zero
                // display.
                cancel();
                setSpecialText("00:00:00");

                // The zero text is applied at once and again in a posted runnable.
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyText(CountdownSecondTextView.this, "00:00:00");
                    }
                });
                if (countdownListener != null) {
                    countdownListener.onStopTick();
                }
            } else {
                // The old timer is cancelled before the new one is made, so only one timer writes
                // to this view.
                cancel();
                countDownTimer = getCountDownTimer(countdown, tickInterval);
                countDownTimer.start();
            }
            LogUtil.d("CreateTime_timestamp", countdown + "");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("CreateTime", e.toString());
            this.setVisibility(View.GONE);
        }
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            LogUtil.d("OrderListCount", "lock");
        }
    }


    /**
     * Despite its name, countDownSeconds is given milliseconds here, as start passes them.
     */
    public final CountDownTimer getCountDownTimer(long countDownSeconds, long tickInterval) {
        //倒计时至秒
        return new CountDownTimer(countDownSeconds + 1000, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When no formatter has been set, a MyDateFormatter is created on the first tick
                // and kept.
                if (getDateFormatter(CountdownSecondTextView.this) == null) {
                    setDateFormatter(CountdownSecondTextView.this, new MyDateFormatter());
                }
                CharSequence formatTime = getDateFormatter(CountdownSecondTextView.this).formatTime(CountdownSecondTextView.this, millisUntilFinished - 1000);
                applyText(CountdownSecondTextView.this, formatTime);
            }

            @Override
            public void onFinish() {
                // The listener is notified before the final "00:00:00" is drawn.
                if (getCountdownListener(CountdownSecondTextView.this) != null) {
                    getCountdownListener(CountdownSecondTextView.this).onStopTick();
                }
                //结束倒计时显示为 00:00:00
                applyText(CountdownSecondTextView.this, "00:00:00");
            }
        };
    }

    private void setSpecialText(CharSequence text) {
        // With an empty formatText, the time alone is shown. Otherwise the time replaces
        // mPlaceHolder inside formatText. With countdownBold set, the time text inside the result
        // is made bold.
        String weatherToUse = TextUtils.isEmpty(formatText) ? text.toString() : StringUtils.getStringByPlaceHolder(formatText, mPlaceHolder, text);
        SpanBuilder spanBuilder = new SpanBuilder(weatherToUse);
        if (countdownBold) spanBuilder.addStyle(new SpanBuilder.BoldStyle(text.toString()));
        CharSequence spanable = spanBuilder.builder();
        setText(spanable, TextView.BufferType.SPANNABLE);
    }

    /**
     * These static helpers let the anonymous timer reach the view's private formatting and its
     * fields.
     */
    public static void applyText(final CountdownSecondTextView view, final CharSequence text) {
        view.setSpecialText(text);
    }


    public static DateFormatter getDateFormatter(CountdownSecondTextView view) {
        return view.dateFormatter;
    }

    public static CountdownListener getCountdownListener(CountdownSecondTextView view) {
        return view.countdownListener;
    }

    public static void setDateFormatter(CountdownSecondTextView view, DateFormatter dateFormatter) {
        view.dateFormatter = dateFormatter;
    }
}
