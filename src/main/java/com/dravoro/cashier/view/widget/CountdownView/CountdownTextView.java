/*
 * Shows a countdown to an RFC 3339 deadline inside a text view. The caller sets the deadline, and
 * optionally a surrounding template, bold styling and a formatter, then calls start(). start()
 * measures the time left against the backend clock and either shows zero at once or runs a
 * CountDownTimer. That timer's onTick and onFinish both render through setSpecialText. Only one
 * timer is held at a time, and cancel() stops and drops it.
 */
package com.dravoro.cashier.view.widget.CountdownView;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dravoro.base_platform.log.LogUtil;

import shared.common.base.utils.ConvertUtil;
import shared.common.base.utils.StyledTextBuilder;
import shared.common.platform.time.server.BackendTimeManager;

public class CountdownTextView extends AppCompatTextView {

    /**
     * Deadline as epoch milliseconds, taken from the parsed deadline string on each start().
     */
    private long deadlineMillis;
    /**
     * Active timer; null when none is running or after cancel().
     */
    private CountDownTimer timer;
    private CountdownListener countdownListener;
    /**
     * Created lazily as a DefaultDataFormatter on the first tick if the caller never set one.
     */
    private DataFormatter dataFormatter;

    /**
     * Template that wraps the formatted time; empty or null means the time is shown on its own.
     */
    private String surroundText;
    private String deadlineTime;
    private boolean countdownBold = false;
    /**
     * Tick period passed to the CountDownTimer.
     */
    private int intervalMillis = 1000;

    public static final int DEADLINE_TIME_RANGE = 60 * 60 * 2 * 1000;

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
     * 倒计时发生变化的回调
     *
     * @param listener listener
     * @return 自身
     */
    public CountdownTextView setCountdownListener(CountdownListener listener) {
        this.countdownListener = listener;
        return this;
    }

    public CountdownTextView setCountdownTimeRange(int timeRange) {
        return this;
    }

    /**
     * 倒计时截止时间（RFC 3339）
     */
    public CountdownTextView setCountdownDeadlineTime(String countDownDeadlineTime) {
        // Only stored here; it is parsed on the next start() call.
        this.deadlineTime = countDownDeadlineTime;
        return this;
    }

    /**
     * 设置数字字体加粗
     */
    public CountdownTextView setCountdownBold(boolean isBold) {
        this.countdownBold = isBold;
        return this;
    }

    /**
     * 开始
     */
    public void start() {
        // Stops any earlier timer so that two timers never write to this view at the same time.
        cancel();
        try {
            Rfc3339Time rfc3339Time = Rfc3339Time.parseRfc3339(deadlineTime);
            setVisibility(View.VISIBLE);
            deadlineMillis = rfc3339Time.getValue();
            // The remaining time is measured against the backend timestamp converted to long, with
            // the device clock given as the alternative value, so it does not depend on the device
            // clock alone.
            long currentServerTimeStamp = ConvertUtil.convertToLong(BackendTimeManager.getInstance().getBackendTimeStamp(), System.currentTimeMillis());
            long duration = deadlineMillis - currentServerTimeStamp;
            // A deadline that has already passed shows zero and reports onStopTick at once,
            // without creating a timer.
            if (duration <= 0) {
                setSpecialText("00:00:00");
                if (countdownListener != null) {
                    countdownListener.onStopTick();
                }
            } else {
                cancel();
                timer = createTimer(duration, intervalMillis);
                timer.start();
            }
            LogUtil.d("CreateTime_timestamp", duration + "");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("CreateTime", e.toString());
            setVisibility(View.GONE);
        }
    }

    private void setSpecialText(CharSequence content) {
        // support hard coded bold
        if (countdownBold && !TextUtils.isEmpty(surroundText)) {
            setText(
                    new StyledTextBuilder(ConvertUtil.getStringByPlaceHolder(surroundText, "xx", content))
                            .addStyle(new StyledTextBuilder.SizedBoldStyle(content.toString(), 14, true))
                            .addStyle(new StyledTextBuilder.HighlightStyle(content.toString()))
                            .builder());
        } else { // default
            if (!TextUtils.isEmpty(surroundText)) {
                showText(String.format(surroundText, content));
            } else {
                showText(content);
            }
        }
    }

    /**
     * 取消倒计时
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            LogUtil.d("OrderListCount", "lock");
        }
    }

    /**
     * 外围文本
     */
    public CountdownTextView setSurroundText(String surroundText) {
        this.surroundText = surroundText;
        return this;
    }

    /**
     * 时间格式化
     */
    public CountdownTextView setDataFormater(@NonNull DataFormatter formater) {
        this.dataFormatter = formater;
        return this;
    }

    private CountDownTimer createTimer(long duration, long interval) {
        // The timer runs one extra second and each tick subtracts that second again. For example,
        // with 5000 ms left the timer gets 6000 ms, and the first tick near 6000 shows about 5000,
        // so the shown value counts down to zero just before onFinish.
        CountDownTimer timer = new CountDownTimer(duration + 1000, interval) {@Override
        public void onTick(long millisUntilFinished) {
            millisUntilFinished -= 1000;
            if (dataFormatter == null) {
                dataFormatter = new DefaultDataFormatter();
            }
            CharSequence ctime = dataFormatter.formatTime(CountdownTextView.this, millisUntilFinished);
            setSpecialText(ctime);
        }

            @Override
            public void onFinish() {
                // onStopTick is called before the final zero is drawn, in the same order as the
                // expired-deadline branch in start().
                if (countdownListener != null) {
                    countdownListener.onStopTick();
                }
                setSpecialText("00:00:00");
            }
        };
        return timer;
    }

    private void showText(CharSequence s) {
        // Spannable buffer so the text can be styled later.
        setText(s, BufferType.SPANNABLE);
    }

}
