package com.dravoro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.utils.StringUtils;

/**
 * Shows a star rating with review count and an optional booked-count text, either inline after a
 * separator or on a separate bottom line.
 */
public class RatingBookingView extends ConstraintLayout {

    private SimpleRatingBar mRatingBar;
    private TextView mReviewTotalTv;
    private TextView mSegment, mBookAmountBottomTv, mBookAmountTv;
    private TextView mRatingTv;
    private Group mRatingGroup;

    /**
     * 控制participant metadata
     */
    public boolean mShowParticipant;


    public RatingBookingView(Context context) {
        this(context, null);
    }

    public RatingBookingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBookingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_rating_layout, this, true);
        findView();

        // Without attrs, mShowParticipant stays false, so the booked count is never shown in
        // code-created instances.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBookingView);
            mShowParticipant = typedArray.getBoolean(R.styleable.RatingBookingView_showParticipantFormat, true);
            mSegment.setVisibility(mShowParticipant ? VISIBLE : GONE);
            mBookAmountTv.setVisibility(mShowParticipant ? VISIBLE : GONE);
            typedArray.recycle();
        }
    }

    private void findView() {
        mRatingBar = findViewById(R.id.activity_rating_bar);
        mReviewTotalTv = findViewById(R.id.review_total_tv);
        mSegment = findViewById(R.id.segmentation);
        mBookAmountTv = findViewById(R.id.activity_booked_count);
        mBookAmountBottomTv = findViewById(R.id.activity_booked_count_bottom);
        mRatingGroup = findViewById(R.id.rating_group);
        mRatingTv = findViewById(R.id.rating_tv);
    }

    private void setScore(float score, String reviewCount) {
        // A score of zero or less hides the whole rating group regardless of the review count.
        if (score <= 0) {
            mRatingGroup.setVisibility(GONE);
        } else {
            // Non-numeric or missing counts become 0 and hide the rating.
            int mReviewToTal = StringUtils.convertToInt(reviewCount, 0);
            if (mReviewToTal > 0) {
                mRatingGroup.setVisibility(VISIBLE);
                mRatingBar.setVisibility(VISIBLE);
                mRatingTv.setText(String.valueOf(score));
                mReviewTotalTv.setVisibility(VISIBLE);
                int less1M = 1000000;
                // Counts of one million or more show the fixed "999K+" text instead of the
                // formatted number.
                if (mReviewToTal < less1M) {
                    String total = StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_review_title,
                            new String[]{"number"}, new Object[]{StringUtils.formateThousandth(reviewCount)});
                    mReviewTotalTv.setText("(" + total + ")");
                } else {
                    String total = StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_review_title,
                            new String[]{"number"}, new Object[]{"999K+"});
                    mReviewTotalTv.setText("(" + total + ")");
                }
            } else {
                mReviewTotalTv.setVisibility(GONE);
                mRatingBar.setVisibility(GONE);
                mRatingGroup.setVisibility(GONE);
            }

        }
    }

    /**
     * bottom-style:点状
     */
    public void initViewBottomStyle(float ratingScore, String reviewCount, String bookedCount) {
        // The inline booked text and separator are always hidden in this style; only the bottom
        // text may show.
        setVisibility(VISIBLE);
        mBookAmountTv.setVisibility(GONE);
        mSegment.setVisibility(GONE);
        if (!TextUtils.isEmpty(bookedCount) && mShowParticipant) {
            mBookAmountBottomTv.setVisibility(VISIBLE);
            mBookAmountBottomTv.setText(bookedCount);
        } else {
            mBookAmountBottomTv.setVisibility(GONE);
        }
        setScore(ratingScore, reviewCount);
    }


    /**
     * line-style:线状
     */
    public void initViewLineStyle(float ratingScore, String reviewCount, String bookedCount) {
        mBookAmountBottomTv.setVisibility(GONE);
        setVisibility(VISIBLE);
        // setScore runs before the separator check, which repeats its conditions: the separator
        // shows only when the rating is visible too.
        setScore(ratingScore, reviewCount);
        if (!TextUtils.isEmpty(bookedCount) && mShowParticipant) {
            mBookAmountTv.setVisibility(VISIBLE);
            mBookAmountTv.setText(bookedCount);
            // Same test as setScore uses to show the rating, so the separator never sits beside a
            // hidden rating.
            if (!(ratingScore <= 0) && StringUtils.convertToInt(reviewCount, 0) > 0) {
                mSegment.setVisibility(VISIBLE);
            } else {
                mSegment.setVisibility(GONE);
            }
        } else {
            mBookAmountTv.setVisibility(GONE);
            mSegment.setVisibility(GONE);
        }
    }

    public void initViewLineStyle(float score, String reviewTotal) {
        initViewLineStyle(score, reviewTotal, null);
    }

    /**
     * String variant: both texts are shown as given, without numeric parsing, thousand formatting
     * or the "999K+" limit.
     */
    public void initViewLineStyle(String score, String reviewTotal, String bookedCount) {
        mBookAmountBottomTv.setVisibility(GONE);
        setVisibility(VISIBLE);

        // Either text empty hides the rating group; the separator check below matches this.
        if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(reviewTotal)) {
            mRatingGroup.setVisibility(VISIBLE);
            mRatingBar.setVisibility(VISIBLE);
            mRatingTv.setText(score);
            mReviewTotalTv.setVisibility(VISIBLE);
            mReviewTotalTv.setText(reviewTotal);
        } else {
            mRatingGroup.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(bookedCount) && mShowParticipant) {
            mBookAmountTv.setVisibility(VISIBLE);
            mBookAmountTv.setText(bookedCount);
            if (TextUtils.isEmpty(score) || TextUtils.isEmpty(reviewTotal)) {
                mSegment.setVisibility(GONE);
            } else {
                mSegment.setVisibility(VISIBLE);
            }

        } else {
            mBookAmountTv.setVisibility(GONE);
            mSegment.setVisibility(GONE);
        }
    }
}
