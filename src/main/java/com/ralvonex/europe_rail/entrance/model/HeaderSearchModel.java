/*
 * Epoxy model for a rail search form header that shows departure and destination places, departure
 * and return dates, a passenger count, a pass-holder checkbox and a list of tip rows. Each field's
 * text is a small styled tag, a newline, and then the value, and a field counts as filled only
 * when its text is longer than its tag string alone. bind caches the holder in mViewHolder, writes
 * the constructor values once, sends every tap to one shared click listener, and attaches a
 * watcher that clears alert states as fields fill; only validInputInfo sets those alerts. Every
 * public method that touches views does nothing before the first bind, and the place-switch
 * animation calls ActionListener while both place views are hidden.
 */
package com.ralvonex.europe_rail.entrance.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.dravoro.base.business.util.CommonUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Current places, dates and passengers are not kept in fields; after the first bind the bound
 * views' text is the only record of them.
 */
public class HeaderSearchModel extends EpoxyModelWithHolder<HeaderSearchModel.ViewHolder> {
    private Context mContext;
    /**
     * Tip lines for the bottom list; kept so a bind that comes after setBottomTips can still build
     * them.
     */
    private String[] mFeature;
    /**
     * Holder from the most recent bind; each method that reads or writes views returns early while
     * this is null.
     */
    private ViewHolder mViewHolder;
    private View.OnClickListener mOnClickListener;
    /**
     * Must be non-null before startPlaceSwitcherAnimation can run, since the fade-in start calls
     * it directly.
     */
    private ActionListener mPlaceSwitchListener;
    /**
     * Initial values, written into the views only by the first bind through setViewFirstTimeInit.
     */
    private final String mDeparturePlaceName;
    private final String mDestinationPlaceName;
    private final String mPassengersNumber;
    private final boolean mIsPassHolder;
    /**
     * Per model instance; the first bind clears it, so later binds leave whatever text the views
     * show.
     */
    private boolean mFirstTimeBind = true;
    /**
     * True from the animator set's start to its end; inputIllegal uses it so a switch request
     * during an animation is ignored.
     */
    private boolean mIsAnimatorRunning = false;

    /**
     * Epoxy calls this for each new view; the holder's fields are filled later in
     * ViewHolder.bindView.
     */
    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * The context is used at once to load the five tag strings, so it must be non-null; the place
     * and passenger strings are only shown on first bind.
     */
    public HeaderSearchModel(
            Context context,
            View.OnClickListener onClickListener,
            ActionListener placeSwitchListener,
            @NonNull String departPlace,
            @NonNull String destinationPlace,
            @NonNull String passengerNumber,
            boolean isPassHolder) {
        mContext = context;
        mOnClickListener = onClickListener;
        mPlaceSwitchListener = placeSwitchListener;
        mDeparturePlaceName = departPlace;
        mDestinationPlaceName = destinationPlace;
        mPassengersNumber = passengerNumber;
        mIsPassHolder = isPassHolder;
        mStringBuilder = new StringBuilder();
        mFromPlaceTag = mContext.getString(R.string.europe_rail_entrance_from);
        mToPlaceTag = mContext.getString(R.string.europe_rail_entrance_to);
        mDepartureDateTag = mContext.getString(R.string.europe_rail_entrance_depature_date);
        mReturnDateTag = mContext.getString(R.string.europe_rail_entrance_return_date);
        mPassengerTag = mContext.getString(R.string.europe_rail_entrance_passenger);
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mViewHolder = holder;

        // Fills places, passengers and the checkbox once per model; dates and return time are left
        // to setDepartTime and setReturnTime.
        setViewFirstTimeInit(holder);

        // One listener serves every tappable view, so it must tell them apart by the view passed
        // to onClick; setOnClickListener replaces any listener from an earlier bind.
        holder.mPlaceFromTv.setOnClickListener(mOnClickListener);
        holder.mPlaceToTv.setOnClickListener(mOnClickListener);
        holder.mSwitchFromToPlaceIv.setOnClickListener(mOnClickListener);
        holder.mDepartTimeTv.setOnClickListener(mOnClickListener);
        holder.mReturnTimeTv.setOnClickListener(mOnClickListener);
        holder.mAddReturnTimeIv.setOnClickListener(mOnClickListener);
        holder.mPassengerInfoTv.setOnClickListener(mOnClickListener);
        holder.mRailPassPromptTv.setOnClickListener(mOnClickListener);
        holder.mSearchTv.setOnClickListener(mOnClickListener);
        holder.mPassHolderCb.setOnClickListener(mOnClickListener);
        holder.mChangePassengerTypeIv.setOnClickListener(mOnClickListener);

        // The watcher added by an earlier bind is removed before a new one is added, so one edit
        // runs checkSearchWhetherBtnEnable() once.
        if (holder.mTextWatcher != null) {
            holder.mPlaceToTv.removeTextChangedListener(holder.mTextWatcher);
            holder.mPlaceFromTv.removeTextChangedListener(holder.mTextWatcher);
            holder.mDepartTimeTv.removeTextChangedListener(holder.mTextWatcher);
            holder.mReturnTimeTv.removeTextChangedListener(holder.mTextWatcher);
            holder.mPassengerInfoTv.removeTextChangedListener(holder.mTextWatcher);
        }
        // A new watcher per bind, tied to this model instance, so edits on recycled views report
        // to the model that bound them last.
        InnerTextWatcher textWatcher = new InnerTextWatcher();
        holder.mTextWatcher = textWatcher;
        holder.mPlaceToTv.addTextChangedListener(textWatcher);
        holder.mPlaceFromTv.addTextChangedListener(textWatcher);
        holder.mDepartTimeTv.addTextChangedListener(textWatcher);
        holder.mReturnTimeTv.addTextChangedListener(textWatcher);
        holder.mPassengerInfoTv.addTextChangedListener(textWatcher);

        // Runs on every bind so tips passed to setBottomTips before the first bind still appear.
        initTipsView();
    }

    private void setViewFirstTimeInit(ViewHolder holder) {
        // The setters called here read mViewHolder, which bind has just set; empty place names are
        // skipped, and a passenger count that is not a positive integer resets that field to its
        // tag.
        if (mFirstTimeBind) {
            mFirstTimeBind = false;

            setDepartPlace(mDeparturePlaceName);
            setDestinationPlace(mDestinationPlaceName);
            setPassengerNumberInfo(mPassengersNumber);
            holder.mPassHolderCb.setChecked(mIsPassHolder);
        }
    }

    /**
     * 开始添加回程时间动画
     */
    public void startAddReturnTimeAnimation() {
        if (mViewHolder == null) {
            return;
        }
        // Reads the return field as it is at call time: with no return date (text no longer than
        // its tag) the icon turns +45 degrees, with one it turns -45; e.g. from 0 it goes to 45,
        // and a later call made after a date is set brings it back to 0.
        int rotateAngle = whetherSelectReturnTime() ? -45 : 45;
        // Starts from the current rotation rather than a fixed angle, so turns accumulate across
        // calls.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewHolder.mAddReturnTimeIv, "rotation", mViewHolder.mAddReturnTimeIv.getRotation(), mViewHolder.mAddReturnTimeIv.getRotation() + rotateAngle);
        animator.setDuration(300);
        animator.start();
    }

    private boolean whetherSelectReturnTime() {
        // Dereferences mViewHolder without checking it; its only caller has already checked it for
        // null.
        int returnTimeLeng = mViewHolder.mReturnTimeTv.getText().length();
        return returnTimeLeng > mReturnDateTag.length();
    }

    /**
     * 校验 出发地、目的地、日期和乘客数据是否已有输入
     */
    public boolean validInputInfo() {
        if (mViewHolder == null) {
            return false;
        }
        // Every empty field gets its alert, but only the first empty one in the order departure,
        // destination, date, passengers picks the message; e.g. with only departure filled, three
        // fields are marked and the destination message shows. The return date is not checked.
        boolean isPass = true;
        String alertMsg = "";

        // A field that shows only its tag has exactly the tag's length, so <= catches it.
        if (mViewHolder.mPlaceFromTv.getText().length() <= mFromPlaceTag.length()) {
            setFromPlaceAlert(true);
            alertMsg = mContext.getString(R.string.europe_rail_entrance_alert_departure_station);
            isPass = false;
        }
        if (mViewHolder.mPlaceToTv.getText().length() <= mToPlaceTag.length()) {
            setToPlaceAlert(true);
            if (isPass) {
                alertMsg = mContext.getString(R.string.europe_rail_entrance_alert_destination_station);
                isPass = false;
            }
        }
        if (mViewHolder.mDepartTimeTv.getText().length() <= mDepartureDateTag.length()) {
            setDepartureTimeAlert(true);
            if (isPass) {
                alertMsg = mContext.getString(R.string.europe_rail_entrance_alert_departure_time);
                isPass = false;
            }
        }
        if (mViewHolder.mPassengerInfoTv.getText().length() <= mPassengerTag.length()) {
            setPassengersNumberAlert(true);
            if (isPass) {
                alertMsg = mContext.getString(R.string.europe_rail_entrance_alert_passengers_no);
                isPass = false;
            }
        }
        if (!isPass) {
            // The date view only anchors the Snackbar; the message may concern any field.
            Snackbar.make(mViewHolder.mDepartTimeTv, alertMsg, Snackbar.LENGTH_SHORT).show();
        }
        return isPass;
    }


    /**
     * 已填写的输入项清除警告色
     */
    private void checkSearchWhetherBtnEnable() {
        if (mViewHolder == null) {
            return;
        }
        // Only ever clears alerts; a field emptied again gets no alert until validInputInfo runs,
        // and the return-time alert is never touched here.
        if (mViewHolder.mPlaceFromTv.getText().length() > mFromPlaceTag.length()) {
            setFromPlaceAlert(false);
        }
        if (mViewHolder.mPlaceToTv.getText().length() > mToPlaceTag.length()) {
            setToPlaceAlert(false);
        }
        if (mViewHolder.mDepartTimeTv.getText().length() > mDepartureDateTag.length()) {
            setDepartureTimeAlert(false);
        }
        if (mViewHolder.mPassengerInfoTv.getText().length() > mPassengerTag.length()) {
            setPassengersNumberAlert(false);
        }
    }

    /**
     * 设置回程时间警告色
     */
    public void setReturnTimeAlert(boolean isShowAlertColor) {
        if (mViewHolder == null) {
            return;
        }
        // Alerts are expressed through the selected state; the return alert goes on its container
        // layout, not on the text view.
        mViewHolder.mReturnTimeRl.setSelected(isShowAlertColor);
    }

    /**
     * 设置出发日期警告色
     */
    public void setDepartureTimeAlert(boolean isShowAlertColor) {
        if (mViewHolder == null) {
            return;
        }
        // Departure date and passenger alerts mark the text views themselves.
        mViewHolder.mDepartTimeTv.setSelected(isShowAlertColor);
    }

    /**
     * 设置出发地警告色
     */
    public void setFromPlaceAlert(boolean isShowAlertColor) {
        if (mViewHolder == null) {
            return;
        }
        // Place alerts mark the FrameLayout around each place text.
        mViewHolder.mPlaceFromFl.setSelected(isShowAlertColor);
    }

    /**
     * 设置目的地警告色
     */
    public void setToPlaceAlert(boolean isShowAlertColor) {
        if (mViewHolder == null) {
            return;
        }
        mViewHolder.mPlaceToFl.setSelected(isShowAlertColor);
    }

    /**
     * 设置乘客数量警告色
     */
    public void setPassengersNumberAlert(boolean isShowAlertColor) {
        if (mViewHolder == null) {
            return;
        }
        mViewHolder.mPassengerInfoTv.setSelected(isShowAlertColor);
    }

    /**
     * 设置出发地
     */
    public void setDepartPlace(@NonNull String departPlace) {
        if (mViewHolder == null) {
            return;
        }
        // Null or empty names are ignored, so the field keeps its previous text instead of going
        // back to the tag.
        if (TextUtils.isEmpty(departPlace)) {
            return;
        }

        // Text becomes tag, newline, name; e.g. a 4-character tag and a 5-character name give 10
        // characters, which passes the longer-than-tag test.
        SpannableStringBuilder spannableString = generatePlaceSpannableString(mFromPlaceTag, departPlace);

        mViewHolder.mPlaceFromTv.setText(spannableString);
    }


    /**
     * 设置目的地
     */
    public void setDestinationPlace(@NonNull String destinationPlace) {
        if (mViewHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(destinationPlace)) {
            return;
        }

        SpannableStringBuilder spannableString = generatePlaceSpannableString(mToPlaceTag, destinationPlace);

        mViewHolder.mPlaceToTv.setText(spannableString);
    }

    /**
     * 设置出发时间
     *
     * @param departTime 日期
     * @param daysBefore 日期下方的附加文本
     */
    public void setDepartTime(String departTime, String daysBefore) {
        if (mViewHolder == null) {
            return;
        }
        // The result holds only the date and its suffix, without the date tag, so the filled test
        // compares this whole text with the tag length.
        SpannableStringBuilder spannableString = generateTimeSpannableString(departTime, daysBefore);
        mViewHolder.mDepartTimeTv.setText(spannableString);
    }

    /**
     * 设置回程时间
     *
     * @param returnTime 日期
     * @param daysAfter  日期下方的附加文本
     */
    public void setReturnTime(String returnTime, String daysAfter) {
        if (mViewHolder == null) {
            return;
        }
        // Same layout as the departure date; whetherSelectReturnTime then sees a text longer than
        // the return tag as a chosen date.
        SpannableStringBuilder spannableString = generateTimeSpannableString(returnTime, daysAfter);
        mViewHolder.mReturnTimeTv.setText(spannableString);
    }

    /**
     * 回程时间清空
     */
    public void clearReturnTime() {
        if (mViewHolder == null) {
            return;
        }
        // Restores the tag alone at 14dp; its length equals the tag's, so it reads as no return
        // date.
        SpannableString sp = getSpannableString(
                mReturnDateTag,
                Color.parseColor("#61000000"),
                14,
                false);
        mViewHolder.mReturnTimeTv.setText(sp);
    }


    /**
     * 设置乘客人数信息
     */
    public void setPassengerNumberInfo(String passengersNumber) {
        if (mViewHolder == null) {
            return;
        }
        // Null, non-numeric or non-positive counts clear the field instead; e.g. "0" and "abc"
        // reset it to the tag, while "3" shows the tag plus the plural label.
        if (checkPassengerNumberValid(passengersNumber)) {
            mViewHolder.mPassengerInfoTv.setText(generatePlaceSpannableString(mPassengerTag, generatePassengersNumberSuffix(passengersNumber)));
        } else {
            clearPassengerInfo();
        }
    }

    private String generatePassengersNumberSuffix(String passengersNumber) {
        StringBuilder suffix = new StringBuilder();
        // Counts above 1 use the plural string and other counts the singular; the count text is
        // given for the placeholder named number.
        if (StringUtils.convertToInt(passengersNumber, 0) > 1) {
            suffix.append(StringUtils.getStringByPlaceHolder(mContext, R.string.rail_europe_passenger_title_plural, new String[]{"number"}, new String[]{passengersNumber}));
        } else {
            suffix.append(StringUtils.getStringByPlaceHolder(mContext, R.string.rail_europe_passenger_title, new String[]{"number"}, new String[]{passengersNumber}));
        }
        return suffix.toString();
    }

    private boolean checkPassengerNumberValid(String passengersNumber) {
        try {
            // parseInt throws for null or non-numeric text, and the catch turns that into false
            // after printing the trace.
            return (Integer.parseInt(passengersNumber) > 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 出行人信息清空
     */
    public void clearPassengerInfo() {
        if (mViewHolder == null) {
            return;
        }
        // Tag-only text is the empty state that validInputInfo and the watcher detect by length.
        SpannableString sp = getSpannableString(
                mPassengerTag,
                Color.parseColor("#61000000"),
                14,
                false);
        mViewHolder.mPassengerInfoTv.setText(sp);
    }

    /**
     * One instance serves all five text views, so afterTextChanged rechecks every field, not only
     * the one edited.
     */
    public class InnerTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkSearchWhetherBtnEnable();
        }
    }

    private SpannableStringBuilder generateTimeSpannableString(String timeStr, String timeSuffix) {
        // The date is reformatted by CommonUtil before styling, so the text shown can differ from
        // the argument.
        timeStr = CommonUtil.formatTimeYMD(timeStr, mContext);
        // The date line is bold at 14dp and the suffix line below is 12dp, both in the same color.
        SpannableString sp1 = getSpannableString(
                timeStr,
                Color.parseColor("#de000000"),
                14,
                true);
        SpannableString sp2 = getSpannableString(
                timeSuffix,
                Color.parseColor("#de000000"),
                12,
                false);
        SpannableStringBuilder newSP = new SpannableStringBuilder();
        newSP.append(sp1);
        newSP.append("\n");
        newSP.append(sp2);
        return newSP;
    }

    /**
     * Size, optional bold and color each span the whole string; the true flag on AbsoluteSizeSpan
     * gives the size in dip.
     */
    private SpannableString getSpannableString(String str, @ColorInt int color, int textSize, boolean isBold) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Tag line at 10dp, not bold, in its own color; value line at 16dp bold. Because the tag stays
     * as the prefix, the total length exceeds the tag length whenever a value is present.
     */
    private SpannableStringBuilder generatePlaceSpannableString(String tag, String place) {
        SpannableString sp1 = getSpannableString(
                tag,
                Color.parseColor("#3d000000"),
                10,
                false);
        SpannableString sp2 = getSpannableString(
                place,
                Color.parseColor("#de000000"),
                16,
                true);
        SpannableStringBuilder newSp = new SpannableStringBuilder();
        newSp.append(sp1);
        newSp.append("\n");
        newSp.append(sp2);
        return newSp;
    }

    StringBuilder mStringBuilder;
    /**
     * Loaded once in the constructor; besides labelling fields, their lengths mark the line
     * between empty and filled.
     */
    private final String mFromPlaceTag;
    private final String mToPlaceTag;
    private final String mDepartureDateTag;
    private final String mReturnDateTag;
    private final String mPassengerTag;

    /**
     * Fired when the fade-in phase starts, while both place views are at alpha 0, so the listener
     * can swap the place texts without a visible jump.
     */
    public interface ActionListener {
        void onPlaceSwitchAnimEnd();
    }

    /**
     * 动画进行中或出发地、目的地未填写时返回 true
     */
    private boolean inputIllegal() {
        // Dereferences mViewHolder, so callers must check it first, as startPlaceSwitcherAnimation
        // does through short-circuit evaluation.
        return mIsAnimatorRunning || mViewHolder.mPlaceFromTv.getText().length() <= mFromPlaceTag.length()
                || mViewHolder.mPlaceToTv.getText().length() <= mToPlaceTag.length();
    }

    /**
     * 开始执行地点切换动画
     */
    public void startPlaceSwitcherAnimation() {

        if (mViewHolder == null || inputIllegal()) {
            return;
        }

        if (mIsAnimatorRunning || mViewHolder.mPlaceFromTv.getText().length() <= mFromPlaceTag.length()
                || mViewHolder.mPlaceToTv.getText().length() <= mToPlaceTag.length()) {
            return;
        }

        // Fades both place views from fully shown to hidden while the icon flips.
        ValueAnimator alphaOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        alphaOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                ViewHelper.setAlpha(mViewHolder.mPlaceFromTv, t);
                ViewHelper.setAlpha(mViewHolder.mPlaceToTv, t);
            }
        });

        // Brings both place views back from hidden to fully shown after the flip.
        ValueAnimator alphaIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                ViewHelper.setAlpha(mViewHolder.mPlaceFromTv, t);
                ViewHelper.setAlpha(mViewHolder.mPlaceToTv, t);
            }
        });
        alphaIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Runs as fading in begins, not after the whole set ends.
                mPlaceSwitchListener.onPlaceSwitchAnimEnd();
            }
        });

        // Starts from the icon's current angle, so each switch adds 180 degrees to it.
        ValueAnimator flipAnim = ValueAnimator.ofFloat(
                mViewHolder.mSwitchFromToPlaceIv.getRotation(),
                mViewHolder.mSwitchFromToPlaceIv.getRotation() + 180.0f);
        flipAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                ViewHelper.setRotation(mViewHolder.mSwitchFromToPlaceIv, t);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // Flip and fade-out play together; fade-in follows once both finish.
        animatorSet.play(flipAnim).with(alphaOut).before(alphaIn);
        // setDuration on the set applies to each child animation, so each phase takes 500 ms,
        // about 1 s in all.
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Set in the set's own start and end callbacks, so the flag covers both phases.
                mIsAnimatorRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsAnimatorRunning = false;
            }
        });
        animatorSet.start();
    }

    /**
     * Stores the tips even before a bind; initTipsView then returns early and the next bind builds
     * them.
     */
    public void setBottomTips(String[] feature) {
        mFeature = feature;
        initTipsView();
    }

    /**
     * 初始化底部TipsView
     */
    private void initTipsView() {
        if (mViewHolder == null) {
            return;
        }

        if (mFeature != null && mFeature.length > 0) {
            // Old rows are removed first so repeated calls do not stack duplicates.
            mViewHolder.mBottomTipsLl.removeAllViews();
            mViewHolder.mBottomTipsLl.setVisibility(View.VISIBLE);
            for (String s : mFeature) {
                // Inflated with the container as parent but not attached, so layout params fit the
                // LinearLayout, then added explicitly.
                View tipsView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_europe_rail_entrance_tips_view, mViewHolder.mBottomTipsLl, false);
                TextView tv = tipsView.findViewById(R.id.tv);
                tv.setText(s);
                mViewHolder.mBottomTipsLl.addView(tipsView);
            }
        } else {
            // A null or empty array hides the container entirely.
            mViewHolder.mBottomTipsLl.removeAllViews();
            mViewHolder.mBottomTipsLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Epoxy inflates this layout, and ViewHolder.bindView looks up its ids.
        return R.layout.model_europe_search_header;
    }

    /**
     * View cache filled once per inflated layout; mTextWatcher does not come from the layout but
     * is set by bind to record which watcher to detach next time.
     */
    class ViewHolder extends EpoxyHolder {
        private TextView mTitleNameTv;
        private ConstraintLayout mPlaceFromToCl;
        private TextView mPlaceFromTv;
        private FrameLayout mPlaceFromFl;
        private ImageView mSwitchFromToPlaceIv;
        private TextView mPlaceToTv;
        private FrameLayout mPlaceToFl;
        private LinearLayout mTripTimeLl;
        private TextView mDepartTimeTv;
        private RelativeLayout mReturnTimeRl;
        private ImageView mAddReturnTimeIv;
        private TextView mReturnTimeTv;
        private TextView mPassengerInfoTv;
        private AppCompatCheckBox mPassHolderCb;
        private ImageView mChangePassengerTypeIv;
        private TextView mRailPassPromptTv;
        private TextView mSearchTv;
        private LinearLayout mBottomTipsLl;
        private TextWatcher mTextWatcher;

        /**
         * Epoxy calls this with the inflated layout; each lookup expects its id to exist in
         * model_europe_search_header.
         */
        @Override
        protected void bindView(View itemView) {
            mTitleNameTv = itemView.findViewById(R.id.titleNameTv);
            mPlaceFromToCl = itemView.findViewById(R.id.placeFromToCl);
            mPlaceFromTv = itemView.findViewById(R.id.placeFromTv);
            mPlaceFromFl = itemView.findViewById(R.id.placeFromFl);
            mSwitchFromToPlaceIv = itemView.findViewById(R.id.switchFromToPlaceIv);
            mPlaceToTv = itemView.findViewById(R.id.placeToTv);
            mPlaceToFl = itemView.findViewById(R.id.placeToFl);
            mTripTimeLl = itemView.findViewById(R.id.tripTimeLl);
            mDepartTimeTv = itemView.findViewById(R.id.departTimeTv);
            mReturnTimeTv = itemView.findViewById(R.id.returnTimeTv);
            mAddReturnTimeIv = itemView.findViewById(R.id.addReturnTimeIv);
            mPassengerInfoTv = itemView.findViewById(R.id.passengerInfoTv);
            mPassHolderCb = itemView.findViewById(R.id.passHolderCb);
            mRailPassPromptTv = itemView.findViewById(R.id.railPassPromptTv);
            mSearchTv = itemView.findViewById(R.id.searchTv);
            mReturnTimeRl = itemView.findViewById(R.id.returnTimeRl);
            mChangePassengerTypeIv = itemView.findViewById(R.id.changePassengerTypeIv);
            mBottomTipsLl = itemView.findViewById(R.id.bottomTipsLl);
        }
    }
}
