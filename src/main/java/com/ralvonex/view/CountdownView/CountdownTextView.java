/*
 * Shows a live countdown to an RFC 3339 deadline inside a TextView. Callers configure it through
 * the chained setters (deadline text, listener, formatter, bold flag, surrounding text) and then
 * call start. start parses the deadline and measures the remaining time against the backend
 * timestamp. It then either shows "00:00:00" at once or runs a CountDownTimer. Each tick formats
 * the remaining milliseconds and passes them through setSpecialText, which places them in the
 * surrounding text; start calls cancel first so only one timer is held.
 */
package com.ralvonex.view.CountdownView;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.data.DataCacheCenter;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base.business.widget.count_down_view.DateFormatter;
import com.dravoro.base.business.widget.count_down_view.DateTime;
import com.dravoro.base.business.widget.count_down_view.DefaultDateFormatter;

/**
 * 倒计时显示
 *
 */

public class CountdownTextView extends TextView
{
    public static final int DEADLINE_TIME_RANGE = 2 * 60 * 60 * 1000; //2 * 60 * 60 * 1000 两个小时
    private long deadlineMillis; //时间 millis
    private CountdownListener countdownListener;
    private String deadlineText, surroundText;

    private CountDownTimer countDownTimer;

    private int tickIntervalMillis = 1000;
    private DateFormatter dataFormatter;
    private boolean boldEnabled = false;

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
     * Three cases. With bold on and surrounding text present, every "%s" is replaced by the value
     * wrapped in <b> tags and the result is rendered as HTML. With only surrounding text, that
     * text is used as a Java format string: "Ends in %s" with "01:02:03" gives "Ends in 01:02:03".
     * With no surrounding text, the value is shown alone.
     */
    private void setSpecialText(CharSequence text)
    {
        if(boldEnabled && !TextUtils.isEmpty(surroundText)){
            setText(Html.fromHtml(surroundText.replace("%s", "<b>" + text + "</b>").toString()));
        }else if(!TextUtils.isEmpty(surroundText))
        {
            setSpannableText(String.format(surroundText, text));
        } else
        {
            setSpannableText(text);
        }
    }

    private void setSpannableText(CharSequence text)
    {
        setText(text, BufferType.SPANNABLE);
    }

    /**
     * Does nothing when no timer is held; the reference is cleared so a later start always builds
     * a new timer.
     */
    public void cancel()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
            LogUtil.d("OrderListCount", "lock");
        }
    }
    /**
     * 设置rfc3339时间
     * @param text
     * @return
     */
    public CountdownTextView setCountdownDeadlineTime(String text) {
        // Only stored here; the text is parsed when start runs, so this setter has to be called
        // before start.
        deadlineText = text;
        return this;
    }

    /**
     * 设置倒计时监听
     * @param listener
     * @return
     */
    public CountdownTextView setCountdownListener(CountdownListener listener)
    {
        this.countdownListener = listener;
        return this;
    }

    /**
     * 设置时间格式化
     * @param dataFormatter
     * @return
     */
    public CountdownTextView setDataFormater(@NonNull DateFormatter dataFormatter)
    {
        this.dataFormatter = dataFormatter;
        return this;
    }


    public CountdownTextView setCountdownBold(boolean enabled)
    {
        this.boldEnabled = enabled;
        return this;
    }

    /**
     * 不做任何处理，仅返回自身
     * @param millis
     * @return
     */
    public CountdownTextView setCountdownTimeRange(int millis) {
        return this;
    }

    /**
     * 设置倒计时周围的文字
     * @param text
     * @return
     */
    public CountdownTextView setSurroundText(String text)
    {
        surroundText = text;
        return this;
    }


    public void start()
    {
        cancel();
        try
        {
            DateTime stamp = DateTime.parseRfc3339(deadlineText);

            setVisibility(VISIBLE);
            deadlineMillis = stamp.getValue();
            // Remaining time is measured against the backend timestamp cached in DataCacheCenter,
            // with the device clock passed as the fallback value for the conversion.
            long currentTimeMillis = StringUtils.convertToLong(DataCacheCenter.getInstance().getBackendTimeStamp(), System.currentTimeMillis());

            long trueTimeMillis = (deadlineMillis) - currentTimeMillis;

            // A deadline already reached shows zeros and notifies the listener after the text is
            // set, and no timer is started.
            if (trueTimeMillis <= 0)
            {
                setSpecialText("00:00:00");
                if(countdownListener != null)
                {
                    countdownListener.onStopTick();
                }
            } else
            {
                cancel();
                countDownTimer = createTimer(trueTimeMillis, tickIntervalMillis);
                countDownTimer.start();
            }

            LogUtil.d("CreateTime_timestamp", "" + trueTimeMillis);
        } catch (Exception e)
        {
            // Any exception from parsing the deadline or from the steps after it hides the view
            // instead of showing a countdown.
            e.printStackTrace();
            LogUtil.d("CreateTime", e.toString());
            setVisibility(GONE);
        }

    }

    private CountDownTimer createTimer(long millisInFuture, long countDownInterval)
    {
        // The timer runs one second longer than the remaining time, and each tick subtracts that
        // second back. For 5000 ms left the timer runs 6000 ms, and a tick reporting 6000 ms until
        // finish displays 5000 ms.
        return new CountDownTimer(millisInFuture + 1000, countDownInterval)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {

                // A formatter not supplied by the caller is replaced with DefaultDateFormatter on
                // the first tick and kept for later ticks.
                if(dataFormatter == null)
                {
                    dataFormatter = new DefaultDateFormatter();
                }
                CharSequence data = dataFormatter.formatTime(CountdownTextView.this, millisUntilFinished - 1000);
                setSpecialText(data);
            }

            @Override
            public void onFinish()
            {
                // Here the listener is notified before the zeros are drawn, the reverse of the
                // order in start's expired branch.
                if(countdownListener != null)
                {
                    countdownListener.onStopTick();
                }
                setSpecialText("00:00:00");
            }
        };
    }

}
