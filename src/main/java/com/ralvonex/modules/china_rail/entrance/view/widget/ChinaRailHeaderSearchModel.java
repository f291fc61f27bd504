/*
 * Builds the rail search header row: departure and destination fields, a date field, a search
 * button, a swap icon and a high-speed checkbox, whose clicks all go to one caller-supplied
 * listener. The model keeps the last bound holder, and its setters, validation and swap animation
 * act on that holder and do nothing before the first bind. A field shows a tag and a grey hint
 * until it is filled, then a small tag line over a bold value. Whether a field is filled is judged
 * by removing the hint and comparing the trimmed length with the tag's length. validInputInfo
 * marks empty fields, and a text watcher clears each mark once its field is filled.
 */
package com.ralvonex.modules.china_rail.entrance.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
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
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.dravoro.base.business.util.CommonUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * feature     展示搜索框
 */
public class ChinaRailHeaderSearchModel extends EpoxyModelWithHolder<ChinaRailHeaderSearchModel.ViewHolder> {

    /**
     * Last holder passed to bind, null until then. The setters, validation and animation check it
     * before touching any view.
     */
    private ViewHolder mViewHolder;
    /**
     * Shared click handler, set on each bind on both place fields, the date field, the search
     * button, the swap icon and the checkbox.
     */
    View.OnClickListener mOnClickListener;
    private ActionListener mPlaceSwitchListener;
    /**
     * True from the start to the end of the swap AnimatorSet, which stops a second swap from
     * starting while one is running.
     */
    private boolean mIsAnimatorRunning    = false;
    /**
     * Cleared on the first bind so that the hint texts and initial places are written only once;
     * later binds do not write them again.
     */
    private boolean mFirstTimeBind        = true;

    private Context mContext;
    private String mDeparturePlaceName;
    private String mDestinationPlaceName;

    /**
     * Tags and hints are read from resources once. The fill checks compare against these same
     * strings, so they must match the text built from them.
     */
    private final String mFromPlaceTag;
    private final String mToPlaceTag;
    private final String mDepartureDateTag;
    private final String mPlaceHint;
    private final String mDepartureDateHint;

    public ChinaRailHeaderSearchModel(Context context, String departurePlaceName, String destinationPlaceName, ActionListener actionListener, View.OnClickListener onClickListener) {
        mContext = context;
        mDeparturePlaceName = departurePlaceName;
        mDestinationPlaceName = destinationPlaceName;
        mPlaceSwitchListener = actionListener;
        mOnClickListener = onClickListener;
        mFromPlaceTag = mContext.getString(R.string.china_rail_from);
        mToPlaceTag = mContext.getString(R.string.china_rail_to);
        mDepartureDateTag = mContext.getString(R.string.china_rail_departure_date);
        mPlaceHint = mContext.getString(R.string.china_rail_search_by_city_or_station);
        mDepartureDateHint = mContext.getString(R.string.china_rail_local_time);
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Assigned before setViewFirstTimeInit, because setDepartPlace and setDestinationPlace
        // return early while mViewHolder is null.
        mViewHolder = holder;
        setViewFirstTimeInit(mViewHolder);
        mViewHolder.mPlaceFromTv.setOnClickListener(mOnClickListener);
        mViewHolder.mPlaceToTv.setOnClickListener(mOnClickListener);
        mViewHolder.mDateTv.setOnClickListener(mOnClickListener);
        mViewHolder.mSearchTv.setOnClickListener(mOnClickListener);
        mViewHolder.mSwitchFromToPlaceIv.setOnClickListener(mOnClickListener);
        mViewHolder.mHighSpeedCheckBox.setOnClickListener(mOnClickListener);
        mViewHolder.rootView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.china_rail_header_bg));
        // The watcher added by an earlier bind is removed before a new one is added, so each
        // change runs the alert check once.
        if (mViewHolder.mTextWatcher != null) {
            mViewHolder.mPlaceToTv.removeTextChangedListener(mViewHolder.mTextWatcher);
            mViewHolder.mPlaceFromTv.removeTextChangedListener(mViewHolder.mTextWatcher);
            mViewHolder.mDateTv.removeTextChangedListener(mViewHolder.mTextWatcher);
        }
        InnerTextWatcher innerTextWatcher = new InnerTextWatcher();
        mViewHolder.mTextWatcher = innerTextWatcher;
        mViewHolder.mPlaceToTv.addTextChangedListener(innerTextWatcher);
        mViewHolder.mPlaceFromTv.addTextChangedListener(innerTextWatcher);
        mViewHolder.mDateTv.addTextChangedListener(innerTextWatcher);
    }

    /**
     * Writes tag-and-hint text into all three fields, then replaces the place fields with the
     * names given to the constructor. The setter skips a null or empty name, so that field keeps
     * its hint.
     */
    private void setViewFirstTimeInit(ViewHolder mViewHolder) {
        if (mFirstTimeBind) {
            mFirstTimeBind = false;
            mViewHolder.mPlaceFromTv.setText(setHintPlaceSpannableString(mFromPlaceTag, mPlaceHint));
            mViewHolder.mPlaceToTv.setText(setHintPlaceSpannableString(mToPlaceTag, mPlaceHint));
            mViewHolder.mDateTv.setText(setHintPlaceSpannableString(mDepartureDateTag, mDepartureDateHint));
            setDepartPlace(mDeparturePlaceName);
            setDestinationPlace(mDestinationPlaceName);
        }
    }

    /**
     * An empty date is ignored and the current text stays. Two lines are allowed because the
     * filled text puts the tag and the formatted date on separate lines.
     */
    public void setDepartDate(@NonNull String dateStr) {
        if (mViewHolder == null || TextUtils.isEmpty(dateStr)) return;
        mViewHolder.mDateTv.setMaxLines( 2);
        mViewHolder.mDateTv.setText(generatePlaceSpannableString(mDepartureDateTag, CommonUtil.formatTimeYMD(dateStr, mContext)));
    }

    /**
     * Replaces the departure text with the tag above the place. An empty place leaves the field
     * unchanged.
     */
    public void setDepartPlace(@NonNull String place) {
        if (mViewHolder == null || TextUtils.isEmpty(place)) return;
        mViewHolder.mPlaceFromTv.setText(generatePlaceSpannableString(mFromPlaceTag, place));
    }

    public void setDestinationPlace(@NonNull String place) {
        if (mViewHolder == null || TextUtils.isEmpty(place)) return;
        mViewHolder.mPlaceToTv.setText(generatePlaceSpannableString(mToPlaceTag, place));
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_header;
    }

    /**
     * Builds the unfilled look: the tag and the hint on one line, joined by two spaces, both at
     * size 14. Once the fill checks remove the hint, only the tag and the spaces are left, and
     * these trim back to the tag's length, so the field counts as empty.
     */
    private SpannableStringBuilder setHintPlaceSpannableString(String tag, String hint) {
        SpannableString tagSpannable = getSpannableString(tag, Color.parseColor("#de000000"), 14,false);
        SpannableString hintSpannable = getSpannableString(hint, Color.parseColor("#61000000"), 14,false);// 61% Black
        return new SpannableStringBuilder()
                .append(tagSpannable)
                .append("  ")
                .append(hintSpannable);
    }

    /**
     * Builds the filled look: the tag at size 10, a line break, then the content at size 16 in
     * bold. With a 4-character tag and a 6-character place, the checked length is 4 + 1 + 6 = 11,
     * which is above 4, so the field counts as filled.
     */
    private SpannableStringBuilder generatePlaceSpannableString(String tag, String content) {
                SpannableString tagSpannable = getSpannableString(tag, Color.parseColor("#3d000000"), 10,false);
                SpannableString place = getSpannableString(content, Color.parseColor("#de000000"), 16,true);
                return new SpannableStringBuilder()
                .append(tagSpannable)
                .append("\n")
                .append(place);
    }

    /**
     * Applies size, optional bold and colour spans over the whole text. The true flag makes
     * AbsoluteSizeSpan read the size in dp, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the styles from
     * spreading to text appended at either end.
     */
    @NonNull
    private SpannableString getSpannableString(String text, @ColorInt int color, int sp, boolean isBold) {
        SpannableString spannableText = new SpannableString(text);
        AbsoluteSizeSpan timeSpan = new AbsoluteSizeSpan(sp, true);
        spannableText.setSpan(timeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            spannableText.setSpan(bold, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableText.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableText;
    }

    /**
     * 1，tag 没发生改变，表示用户未输入
     * 2，动画正在运行
     *
     * @return true 不合法，表示不能调用switch动画，false合法，可以调用switch动画
     */
    private boolean inputIllegal() {
        // The hint is removed before the length is compared with the tag, so a field still showing
        // the tag and the hint counts as empty here.
        return mIsAnimatorRunning
                || mViewHolder.mPlaceFromTv.getText().toString().replace(mPlaceHint, "").trim().length() <= mFromPlaceTag.length()
                || mViewHolder.mPlaceToTv.getText().toString().replace(mPlaceHint, "").trim().length() <= mToPlaceTag.length();
    }

    public void startPlaceSwitcherAnimation() {
        // Returns without animating if nothing is bound, a swap is already running, or either
        // place field is still empty.
        if (mViewHolder == null || inputIllegal())
            return;
        if (mIsAnimatorRunning
                || mViewHolder.mPlaceFromTv.getText().length() <= mFromPlaceTag.length()
                || mViewHolder.mPlaceToTv.getText().length() <= mToPlaceTag.length())
            return;
        ValueAnimator alphaAnimator1 = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewHelper.setAlpha(mViewHolder.mPlaceFromTv, value);
                ViewHelper.setAlpha(mViewHolder.mPlaceToTv, value);
            }
        });
        ValueAnimator alphaAnimator2 = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewHelper.setAlpha(mViewHolder.mPlaceFromTv, value);
                ViewHelper.setAlpha(mViewHolder.mPlaceToTv, value);
            }
        });
        // The listener is called as the fade-in starts, at the moment both place fields have just
        // reached full transparency.
        alphaAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mPlaceSwitchListener.onPlaceSwitchAnimEnd();
            }
        });
        // Starts from the icon's current rotation and adds 180 degrees, so each swap turns the
        // icon further instead of snapping it back.
        ValueAnimator rotatedAnimator = ValueAnimator.ofFloat(mViewHolder.mSwitchFromToPlaceIv.getRotation(), mViewHolder.mSwitchFromToPlaceIv.getRotation() + 180f);
        rotatedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewHelper.setRotation(mViewHolder.mSwitchFromToPlaceIv, value);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // The rotation and the fade-out run together, then the fade-in runs after both.
        // setDuration gives each of them 500 ms, so one swap takes about 1000 ms.
        animatorSet.play(rotatedAnimator).with(alphaAnimator1).before(alphaAnimator2);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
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
     * Checks departure, destination and date in that order, marks every empty field, and shows a
     * Snackbar naming only the first empty one. For example, with departure filled and the other
     * two empty, both are marked and the message is the destination alert. Returns false if any
     * field is empty, or if nothing is bound, in which case no message is shown.
     */
    public boolean validInputInfo() {
        if(mViewHolder == null) return false;
        String placeStr = "";
        boolean canBeSearch = true;
        if (mViewHolder.mPlaceFromTv.getText().toString().replace(mPlaceHint, "").trim().length() <= mFromPlaceTag.length()) {
            canBeSearch = false;
            setFromPlaceAlert(true);
            placeStr = mContext.getString(R.string.europe_rail_entrance_alert_departure_station);
        }
        if (mViewHolder.mPlaceToTv.getText().toString().replace(mPlaceHint, "").trim().length() <= mToPlaceTag.length()) {
            setToPlaceAlert(true);
            if (canBeSearch)
                placeStr = mContext.getString(R.string.europe_rail_entrance_alert_destination_station);
            canBeSearch = false;
        }
        if (mViewHolder.mDateTv.getText().toString().replace(mDepartureDateHint, "").trim().length() <= mDepartureDateTag.length()) {
            setDepartureTimeAlert(true);
            if (canBeSearch)
                placeStr = mContext.getString(R.string.europe_rail_entrance_alert_departure_time);
            canBeSearch = false;
        }
        // The Snackbar is anchored on the date field, from which it looks up a parent to show in.
        if (!canBeSearch) Snackbar.make(mViewHolder.mDateTv, placeStr, Snackbar.LENGTH_SHORT).show();
        return canBeSearch;
    }

    /**
     * Clears each alert once its field holds more than the tag, not counting the hint. This never sets an alert; only
     * validInputInfo does that.
     */
    private void checkSearchWhetherBtnEnable() {
        if (mViewHolder == null) return;
        if (mViewHolder.mPlaceFromTv.getText().toString().replace(mPlaceHint, "").trim().length() > mFromPlaceTag.length()) {
            setFromPlaceAlert(false);
        }
        if (mViewHolder.mPlaceToTv.getText().toString().replace(mPlaceHint, "").trim().length() > mToPlaceTag.length()) {
            setToPlaceAlert(false);
        }
        if (mViewHolder.mDateTv.getText().toString().replace(mDepartureDateHint, "").trim().length() > mDepartureDateTag.length()) {
            setDepartureTimeAlert(false);
        }
    }

    /**
     * The alert is carried by the frame's selected state, so passing false clears it.
     */
    public void setDepartureTimeAlert(boolean alert) {
        if(mViewHolder == null) return;
        mViewHolder.mDateFl.setSelected(alert);
    }

    public void setFromPlaceAlert(boolean alert) {
        if(mViewHolder == null) return;
        mViewHolder.mPlaceFromFl.setSelected(alert);
    }

    public void setToPlaceAlert(boolean alert) {
        if(mViewHolder == null) return;
        mViewHolder.mPlaceToFl.setSelected(alert);
    }

    /**
     * One instance is shared by all three fields. Only afterTextChanged acts, and it rechecks
     * every field so that a filled one loses its alert.
     */
    public class InnerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkSearchWhetherBtnEnable();
        }
    }

    /**
     * Holds the header's views. bindView runs once per view and looks them all up.
     */
    public class ViewHolder extends EpoxyHolder {
        View rootView;

        TextView mPlaceFromTv;
        TextView mPlaceToTv;
        TextView mDateTv;
        TextView mSearchTv;
        AppCompatCheckBox mHighSpeedCheckBox;
        ImageView mSwitchFromToPlaceIv;
        FrameLayout mPlaceFromFl;
        FrameLayout mPlaceToFl;
        FrameLayout mDateFl;
        /**
         * Not set in bindView, so it stays null until the first bind adds a watcher. The next bind
         * on this holder removes that watcher.
         */
        TextWatcher mTextWatcher;

        @Override
        protected void bindView(View itemView) {
            rootView = itemView;
            mPlaceFromFl = (FrameLayout) itemView.findViewById(R.id.model_header_from_place_fly);
            mPlaceFromTv = (TextView) itemView.findViewById(R.id.model_header_from_place_tv);
            mPlaceToFl = (FrameLayout) itemView.findViewById(R.id.model_header_to_place_fly);
            mPlaceToTv = (TextView) itemView.findViewById(R.id.model_header_to_place_tv);
            mDateFl = (FrameLayout) itemView.findViewById(R.id.model_header_depart_date_fly);
            mDateTv = (TextView) itemView.findViewById(R.id.model_header_departure_date_tv);
            mHighSpeedCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.model_header_only_high_speed_cb);
            mSearchTv = (TextView) itemView.findViewById(R.id.model_header_search_tv);
            mSwitchFromToPlaceIv = (ImageView) itemView.findViewById(R.id.model_header_switch_place_iv);
        }
    }

    /**
     * Called once per swap animation, at the moment the fade-in begins.
     */
    public interface ActionListener {
        void onPlaceSwitchAnimEnd();
    }
}
