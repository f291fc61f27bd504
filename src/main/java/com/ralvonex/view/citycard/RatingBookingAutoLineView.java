/*
 * Wraps a star rating with its review count, a separator and a booked count in a FlowLayout, so
 * the items can break onto a second line. initViewLineStyle fills the rating through updateRating
 * and then sets the booked count. onLayout then shows the separator only when the rating and the
 * booked count are both visible on a single line. mShowParticipant, read from XML, gates the
 * booked count and the separator.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base.business.util.ImageTools;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

/**
 * description:图标自动换行View
 */
public class RatingBookingAutoLineView extends FlowLayout {

    public SimpleRatingBar ratingBar;
    public TextView reviewTotalTv;
    public TextView bookedCountTv;
    /**
     * Set only from the showParticipantFormat attribute, which defaults to true. A view built
     * without attributes keeps false, so its booked count is never shown.
     */
    public boolean mShowParticipant;
    public ConstraintLayout ratingGroup;
    public TextView segmentationTv;
    public TextView ratingTv;

    public RatingBookingAutoLineView(Context context) {
        this(context, null);
    }

    public RatingBookingAutoLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBookingAutoLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_rating_auto_line_layout, this, true);
        initViews();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBookingView);
            mShowParticipant = typedArray.getBoolean(R.styleable.RatingBookingView_showParticipantFormat, true);
            segmentationTv.setVisibility(mShowParticipant ? VISIBLE : GONE);
            bookedCountTv.setVisibility(mShowParticipant ? VISIBLE : GONE);
            typedArray.recycle();
        }
    }

    public final void initViews() {
        ratingBar = (SimpleRatingBar) findViewById(R.id.activity_rating_bar);
        reviewTotalTv = (TextView) findViewById(R.id.review_total_tv);
        segmentationTv = (TextView) findViewById(R.id.segmentation);
        bookedCountTv = (TextView) findViewById(R.id.activity_booked_count);
        ratingGroup = findViewById(R.id.rating_group);
        ratingTv = findViewById(R.id.rating_tv);
    }


    /**
     * A score of exactly 0 hides the whole rating group. Otherwise the group shows only when the
     * review count parses to a number above 0.
     */
    public final void updateRating(float ratingScore, String reviewTotal) {
        if (ratingScore == 0) {
            ratingGroup.setVisibility(GONE);
            return;
        }

        int reviewTotalInt = StringUtils.convertToInt(reviewTotal, 0);

        if (reviewTotalInt > 0) {
            ratingGroup.setVisibility(VISIBLE);
            ratingBar.setVisibility(VISIBLE);
            // The score is printed with String.valueOf, so 4.5f reads "4.5" and 5f reads "5.0".
            ratingTv.setText(String.valueOf(ratingScore));

            reviewTotalTv.setVisibility(VISIBLE);
            // Counts below one million go through formateThousandth before the number placeholder
            // is filled. One million or more show the fixed text 999K+ instead, and both forms are
            // wrapped in parentheses.
            if (reviewTotalInt < 1000000) {
                reviewTotal = StringUtils.formateThousandth(reviewTotal);
                String review = StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_review_title, new String[]{"number"}
                        , new Object[]{reviewTotal});
                reviewTotalTv.setText("(" + review + ")");
            } else {
                String review = StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_review_title, new String[]{"number"}
                        , new Object[]{"999K+"});
                reviewTotalTv.setText("(" + review + ")");
            }

        } else {
            reviewTotalTv.setVisibility(GONE);
            ratingBar.setVisibility(GONE);
            ratingGroup.setVisibility(GONE);
        }
    }

    @Override
    public int getLineNumbers() {
        return super.getLineNumbers();
    }

    public void initViewLineStyle(float ratingScore, String reviewTotal, String bookedCount, String propertyTag, OnClickListener clickListener) {
        setVisibility(VISIBLE);
        updateRating(ratingScore, reviewTotal);
        // The listener is attached to the rating group on every call, even when that group was
        // just hidden.
        ratingGroup.setOnClickListener(clickListener);

        //已预订人数
        if (!TextUtils.isEmpty(bookedCount) && mShowParticipant) {
            bookedCountTv.setVisibility(VISIBLE);
            bookedCountTv.setText(bookedCount);
        } else {
            bookedCountTv.setVisibility(GONE);
            segmentationTv.setVisibility(GONE);
        }
        // Only the exact string "new" switches the booked-count icon. setCompoundDrawables draws
        // each icon using that drawable's own bounds.
        if (TextUtils.equals("new", propertyTag)) {
            bookedCountTv.setCompoundDrawables(ImageTools.getDrawable(R.drawable.icon_activity_card_new), null, null, null);
        } else {
            bookedCountTv.setCompoundDrawables(ImageTools.getDrawable(R.drawable.icon_activity_booked), null, null, null);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // This runs after the parent has placed the children, so getLineNumbers reflects the
        // current wrap. For example, a rating and a booked count both visible on one line show the
        // separator, while a wrap onto two lines hides it.
        super.onLayout(changed, left, top, right, bottom);
        int ratingVisible = ratingGroup.getVisibility();
        int bookCount = bookedCountTv.getVisibility();
        int lineNumbers = getLineNumbers();
        if (lineNumbers <= 1 && ratingVisible == VISIBLE && bookCount == VISIBLE) {
            segmentationTv.setVisibility(VISIBLE);
        } else {
            segmentationTv.setVisibility(GONE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
