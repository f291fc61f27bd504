/*
 * Shows the time left until a deadline as an optional day count plus "hh : mm : ss", updated once
 * per second. The constructor works out the remaining milliseconds from the deadline and the
 * backend timestamp, with the device clock as the fallback value passed to StringUtils. It then
 * starts a CountDownTimer whose ticks store the new remainder and redraw the last bound holder.
 * notifyFinish guards the OnCountDownFinish callback with a flag, so it runs at most once whether
 * the end is reached in the constructor, in initTimes or in onFinish.
 */
package com.ralvonex.adapter.marketing;

import android.view.ViewParent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.data.DataCacheCenter;

public class CountDownModel extends EpoxyModelWithHolder<CountDownModel.CountDownHolder> {

    /**
     * Last holder passed to bind; ticks redraw it, and it is null until the first bind.
     */
    private CountDownHolder mHolder;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining milliseconds, updated on every tick, so a rebind shows the latest value.
     */
    private long mMillisUntilFinished;
    private OnCountDownFinish mOnCountDownFinish;
    /**
     * Set by the first notifyFinish call so later calls do nothing.
     */
    private boolean mFinishNotified;

    //这里都是 millis
    public CountDownModel(long deadLine,OnCountDownFinish onCountDownFinish) {
        mOnCountDownFinish = onCountDownFinish;
        // Example: a deadline 10,000 ms after the backend time gives 11,000 and starts a timer; a
        // deadline 1,500 ms in the past gives -500, which fires the finish callback at once and
        // creates no timer.
        mMillisUntilFinished = deadLine -  StringUtils.convertToLong(DataCacheCenter.getInstance().getBackendTimeStamp(), System.currentTimeMillis()) + 1000L;
        if(mMillisUntilFinished < 1000 ){//这样是防止出现倒计时结束了 , 最后出现的时间是第 1 s,其实应该是第 0 s . 需要猛的往前加一秒
            notifyFinish();
        }else{
            // Ticks every 1000 ms; each tick value feeds initTimes.
            mCountDownTimer = new CountDownTimer(mMillisUntilFinished,1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mMillisUntilFinished = millisUntilFinished;
                    if(mHolder != null){
                        // Ticks arriving before the first bind only update the stored remainder.
                        initTimes(mHolder,millisUntilFinished);
                    }
                }
                @Override
                public void onFinish() {
                    if(mOnCountDownFinish != null){
                        notifyFinish();
                    }
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * The timer is null when the deadline had already passed at construction, hence the check.
     */
    public void cancleCountDown(){
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void bind(CountDownHolder holder) {
        super.bind(holder);
        mHolder = holder;
        // Draws straight from the stored remainder so a newly bound row does not wait for the next
        // tick.
        initTimes(holder,mMillisUntilFinished);
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds. Example: 90,061,000 ms gives
     * d=1, h=1, m=1, s=1, so the view shows "1" with the singular day label and "01 : 01 : 01".
     */
    private void initTimes(CountDownHolder holder,long cuntDown) {
        StringBuilder builder = new StringBuilder();
        String days = "0";
        if(cuntDown < 1000){/*时间到*/
            // The finish callback can be reached here as well as in onFinish, but it runs only
            // once.
            notifyFinish();
            builder.append("00 : 00 : 00");
            holder.mTvDays.setVisibility(View.GONE);
            holder.mTvDaysLable.setVisibility(View.GONE);
        }else{
            int d = (int) (cuntDown / (24 * 60 * 60 * 1000));
            int h = (int) (cuntDown % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
            int m = (int) (cuntDown % (60 * 60 * 1000) / (60 * 1000));
            int s = (int) (cuntDown % (60 * 1000) / 1000);
            days = String.valueOf(d);
            // Under one day both day views are hidden; above one day the plural label is used.
            if (d < 1) {
                holder.mTvDays.setVisibility(View.GONE);
                holder.mTvDaysLable.setVisibility(View.GONE);
            } else {
                holder.mTvDays.setVisibility(View.VISIBLE);
                holder.mTvDaysLable.setVisibility(View.VISIBLE);
                if (d > 1) {
                    holder.mTvDaysLable.setText(R.string.lineup_day_36);
                } else {
                    holder.mTvDaysLable.setText(R.string.lineup_day_single_36);
                }
            }
            if (h < 10) {
                builder.append("0");
            }
            builder.append(h);
            builder.append(" : ");
            if (m < 10) {
                builder.append("0");
            }
            builder.append(m);
            builder.append(" : ");
            if (s < 10) {
                builder.append("0");
            }
            builder.append(s);
        }
        // On finish the days text is set to "0", but that view has just been hidden.
        holder.mTvDays.setText(days);
        holder.mTvHms.setText(builder);
    }

    private void notifyFinish() {
        if (!mFinishNotified) {
            mFinishNotified = true;
            mOnCountDownFinish.onCountDownFinish();
        }
    }

    @Override
    protected CountDownHolder createNewHolder(ViewParent parent) {
        return new CountDownHolder();
    }

    public static class CountDownHolder extends EpoxyHolder {
        public TextView mTvHms;
        public TextView mTvDays;
        public TextView mTvDaysLable;

        @Override
        protected void bindView(View itemView) {
            mTvDays = (TextView) itemView.findViewById(R.id.market_countdown_tv_days);
            mTvHms = (TextView) itemView.findViewById(R.id.market_countdown_tv_hms);

            mTvDaysLable = (TextView) itemView.findViewById(R.id.market_countdown_tv_days_lable);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_market_countdown;
    }


    public interface OnCountDownFinish {
        void onCountDownFinish();
    }

}
