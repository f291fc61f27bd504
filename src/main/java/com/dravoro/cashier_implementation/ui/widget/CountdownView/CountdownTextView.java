/*
 * Text view that counts down to a deadline given as an RFC 3339 string. The setters configure it,
 * then start measures the time left against the cached backend timestamp and runs an Android
 * CountDownTimer. Each tick formats the remaining milliseconds through the DateFormatter and sends
 * the text either to the CountDownListener, if one is set, or into the view itself via
 * setSpecialText. At the end, or when the deadline has already passed, the text becomes 00:00:00
 * and the CountdownListener is told to stop. cancel stops a running timer.
 */
package com.dravoro.cashier_implementation.ui.widget.CountdownView;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dravoro.base.business.common.datacache.BusinessDataCache;
import com.dravoro.base.business.widget.count_down_view.DateTime;
import com.dravoro.base.business.widget.count_down_view.DefaultDateFormatter;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;

public class CountdownTextView extends AppCompatTextView {
    /**
     * Two hours in milliseconds: 1000 × 60 × 60 × 2 = 7,200,000.
     */
    public static final int DEADLINE_TIME_RANGE = 1000 * 60 * 60 * 2;
    private static final int DEFAULT_INTERVAL = 1000;
    // 倒计时的截至时间
    private long mDeadlineTime;
    private int mTimeRange = DEADLINE_TIME_RANGE;
    // 显示前缀
    private String mSurroundText;
    /**
     * Raw deadline text; it is parsed only when start runs, so setting it alone changes nothing on
     * screen.
     */
    private String mDeadlineTimeString;
    // 时间间隔，默认1s
    private int mInterval = DEFAULT_INTERVAL;
    /**
     * Formatter for tick text; filled lazily with DefaultDateFormatter on the first tick when none
     * was set.
     */
    private DateFormatter mDateHelper;
    //回调接口
    private CountdownListener mCountdownListener;
    // 是否添加字号和加粗样式，默认不添加
    private boolean mIsBold = false;
    /**
     * Running timer, or null when none runs; because start cancels first, at most one exists at a
     * time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Distinct from mCountdownListener above: when this one is set it receives every tick's text,
     * and the view's own text is left alone.
     */
    private CountDownListener mCountDownListener;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CountDownTimer getCountDownTimer(long millisInFuture, long countDownInterval) {
        // The timer runs one second longer than requested and each tick subtracts that second
        // again. With 5,000 ms left, the timer covers 6,000 ms, and its first tick, at about
        // 6,000, formats about 5,000.
        return new CountDownTimer(millisInFuture + 1000, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (mDateHelper == null) {
                    // Adapts DefaultDateFormatter.formatTime to the DateFormatter interface by
                    // method reference.
                    mDateHelper = new DefaultDateFormatter()::formatTime;
                }
                CharSequence time = mDateHelper.formatTime(CountdownTextView.this, millisUntilFinished - 1000);

                if (mCountDownListener != null) {
                    mCountDownListener.onCountDown(time);
                } else {
                    CountdownTextView.this.setSpecialText(time);
                }
            }

            @Override
            public void onFinish() {
                // The stop callback fires before the final 00:00:00 text is shown.
                if (mCountdownListener != null) {
                    mCountdownListener.onStopTick();
                }
                if (mCountDownListener != null) {
                    mCountDownListener.onCountDown("00:00:00");

                } else {
                    CountdownTextView.this.setSpecialText("00:00:00");
                }
            }
        };
    }

    /**
     * 设置时间间隔，默认1s
     *
     * @param millisInFuture 间隔时间
     */
    private CountdownTextView setTimeInterval(int millisInFuture) {
        // Affects only timers created by later start calls.
        mInterval = millisInFuture;
        return this;
    }

    /**
     * 设置倒计时的截止时间
     *
     * @param deadlineTimeString 倒计时的截止时间
     */
    public CountdownTextView setCountdownDeadlineTime(String deadlineTimeString) {
        mDeadlineTimeString = deadlineTimeString;
        return this;
    }

    /**
     * 回调倒计时结束
     *
     * @param countdownListener 倒计时结束监听
     */
    @Deprecated
    private CountdownTextView setCountdownListener(CountdownListener countdownListener) {
        // This private setter is the only place that assigns mCountdownListener, which is the only
        // receiver of onStopTick.
        mCountdownListener = countdownListener;
        return this;
    }

    // 设置从什么时候开始算的时间线
    public CountdownTextView setCountdownTimeRange(int range) {
        mTimeRange = range;
        return this;
    }

    // 设置文本加粗，放大方法
    @Deprecated // use CountDownListener to setText
    public CountdownTextView setCountdownBold(boolean isBold) {
        mIsBold = isBold;
        return this;
    }

    /**
     * 设置文本前缀，如：“Will close in xxxx(倒计时)”，就是will close in为前缀
     */
    @Deprecated  // use CountDownListener to setText
    public CountdownTextView setSurroundText(String text) {
        // Without bold, the prefix is used as a String.format pattern, so it needs a specifier for
        // the time; with bold, it must hold the xx placeholder instead.
        mSurroundText = text;
        return this;
    }

    /**
     * 如果需要将业务自己设置给这个View，一般暂定对接 SpannableString的类型，其他方面没有列出来
     */
    private void setSpecialText(CharSequence time) {
        // Bold styling applies only with a non-empty prefix: the time replaces xx, and the time
        // text gets a size-14 style and a bold style.
        if (mIsBold && !TextUtils.isEmpty(mSurroundText)) {
            SpanBuilder spanBuilder = new SpanBuilder(
                    StringUtils.getStringByPlaceHolder(mSurroundText, "xx", time))
                    .addStyle(new SpanBuilder.TextSizeStyle(time.toString(), 14, true))
                    .addStyle(new SpanBuilder.BoldStyle(time.toString()));
            setText(spanBuilder.builder());
        } else if (!TextUtils.isEmpty(mSurroundText)) {
            updateText(String.format(mSurroundText, time));
        } else {
            updateText(time);
        }
    }

    public CountdownTextView setCountDownListener(CountDownListener countDownListener) {
        mCountDownListener = countDownListener;
        return this;
    }

    /**
     * 还可以动态设置formatter，这个和textview无关
     */
    public CountdownTextView setDataFormater(@NonNull DateFormatter dateHelper) {
        // Replaces the lazy default and takes effect from the next tick.
        mDateHelper = dateHelper;
        return this;
    }

    private void updateText(CharSequence cs) {
        // The spannable buffer type lets spans be attached to the shown text later.
        setText(cs, TextView.BufferType.SPANNABLE);
    }


    public void start() {
        // Stops any earlier timer so two timers never write to the same view.
        cancel();
        try {
            // 得到具体的倒计时的终点
            DateTime dateTime = DateTime.parseRfc3339(mDeadlineTimeString);
            // The view is shown only once the deadline has parsed; any exception in this block
            // hides it instead.
            setVisibility(VISIBLE);
            mDeadlineTime = dateTime.getValue();
            // Remaining time is measured against the cached backend timestamp, with the device
            // clock passed as the default value.
            long nowTime = StringUtils.convertToLong(BusinessDataCache.getInstance().
                    getBackendTimeStamp(), System.currentTimeMillis());
            long timeStamp = mDeadlineTime - nowTime;
            // A deadline already reached is shown as 00:00:00 at once and reports the stop without
            // starting a timer.
            if (timeStamp <= 0) {  // 结束时间到现在时间
                if (mCountDownListener != null) {
                    mCountDownListener.onCountDown("00:00:00");
                } else {
                    setSpecialText("00:00:00");
                }
                if (mCountdownListener != null) {
                    mCountdownListener.onStopTick();
                }
            } else {// 继续开始倒计时
                this.cancel();
                countDownTimer = getCountDownTimer(timeStamp, mInterval);
                countDownTimer.start();
            }
            LogUtil.d("CreateTime_timestamp", "" + timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("CreateTime", e.toString());
            setVisibility(GONE);
        }
    }

    public void cancel() {
        // Nulling the field makes repeated cancel calls harmless.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            LogUtil.d("OrderListCount", "lock");
        }
    }

    /**
     * When set, the caller takes over the display: every tick and the final 00:00:00 go here
     * instead of into the view.
     */
    public interface CountDownListener {
        void onCountDown(CharSequence remainTime);
    }
}
