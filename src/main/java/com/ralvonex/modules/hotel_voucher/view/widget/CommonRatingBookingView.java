/*
 * Compound view that inflates a single rating row showing three groups: the rating bar with its
 * numeric score, the review count, and the booked amount with a separator before it. initLineStyle
 * asks the OnShowListener whether to show each group, fills in the groups it allows, and hides the
 * whole view when none are shown. The default SimpleOnShowListener shows all three groups only
 * when the score is above 0. With a null listener every group is shown, because a group is hidden
 * only when a listener exists and returns false.
 */
package com.ralvonex.modules.hotel_voucher.view.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

public class CommonRatingBookingView extends ConstraintLayout {

    private SimpleRatingBar mRatingBar;
    private TextView mRatingTv;
    private TextView mReviewTotalTv;
    private TextView mSegment;
    private TextView mBookAmountTv;
    private TextView mBookAmountBottomTv;



    /**
     * Default visibility rule. setOnShowListener replaces it, and passing null makes every group
     * visible.
     */
    private OnShowListener mListener = new SimpleOnShowListener();


    public CommonRatingBookingView(Context context) {
        this(context, null);
    }

    public CommonRatingBookingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here. The layout is inflated with attachToRoot true, so
     * the findViewById lookups that follow find its children directly under this view.
     */
    public CommonRatingBookingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_voucher_rating, this, true);

        mRatingBar = findViewById(R.id.activity_rating_bar);
        mRatingTv = findViewById(R.id.rating_tv);
        mReviewTotalTv = findViewById(R.id.review_total_tv);
        mSegment = findViewById(R.id.segmentation);
        mBookAmountTv = findViewById(R.id.activity_booked_count);
        mBookAmountBottomTv = findViewById(R.id.activity_booked_count_bottom);
    }


    public void setOnShowListener(OnShowListener listener) {
        mListener = listener;
    }

    /**
     * @param score 元素显示与否的判断条件, 默认score不大于0就不显示
     * @param reviewTotal
     * @param bookAmount
     */
    public void initLineStyle(float score, int reviewTotal, int bookAmount,String bookAmountR) {
        // Counts how many groups end up visible; zero hides the whole view at the end.
        int visibilityNum = 0;
        // This method always hides the bottom booked-count text, whatever the listener says.
        mBookAmountBottomTv.setVisibility(GONE);
        if (mListener != null && !mListener.onScoreShow(score, reviewTotal, bookAmount,bookAmountR)) {
            mRatingBar.setVisibility(GONE);
            mRatingTv.setVisibility(GONE);

        } else {
            visibilityNum++;
            mRatingBar.setVisibility(VISIBLE);
            // The raw score goes both to the bar and to the text, e.g. 4.5 shows "4.5" next to the
            // stars.
            mRatingBar.setRating(score);

            mRatingTv.setVisibility(VISIBLE);
            mRatingTv.setText(String.valueOf(score));
        }
        if (mListener != null && !mListener.onReviewShow(score, reviewTotal, bookAmount,bookAmountR)) {
            mReviewTotalTv.setVisibility(GONE);
        } else {
            visibilityNum++;

            mReviewTotalTv.setVisibility(VISIBLE);

            //  评论数量达到100w的统一显示为 "999K+"
            String reviewStr = reviewTotal < 1000000 ? StringUtils.formateThousandth(String.valueOf(reviewTotal)) : "999K+";
            // The formatted count replaces the "number" placeholder in the review-title string
            // resource, and the result is then wrapped in parentheses.
            String reviewTotalStr = StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_review_title, new String[]{"number"}, new Object[]{reviewStr});
            mReviewTotalTv.setText(String.format("(%s)", reviewTotalStr));
        }
        if (mListener != null && !mListener.onBookingShow(score, reviewTotal, bookAmount,bookAmountR)) {
            mBookAmountTv.setVisibility(GONE);
            mSegment.setVisibility(GONE);
        } else {
            visibilityNum++;

            mBookAmountTv.setVisibility(VISIBLE);
            // The booking text comes from the preformatted bookAmountR string; the int bookAmount
            // is only passed to the listener.
            mBookAmountTv.setText(bookAmountR);
            // The separator is shown only when something sits before it in the row. This depends
            // on the score and review visibilities already having been set earlier in this same
            // call.
            if (mRatingBar.getVisibility() == GONE && mRatingTv.getVisibility() == GONE && mReviewTotalTv.getVisibility() == GONE) {
                mSegment.setVisibility(GONE);
            } else {
                mSegment.setVisibility(VISIBLE);
            }
        }
        final int finalNum = visibilityNum;
        setVisibility(finalNum != 0 ? VISIBLE : GONE);
    }



    public void initViewBottomStyle(float score, String reviewTotalUrl, String bookAmountStr) {
    }



    /**
     * Each callback receives the same four arguments and returns true to show its group, so one
     * listener can base every decision on any of the values.
     */
    public interface OnShowListener {
        boolean onScoreShow(float score, int reviewTotal, int bookAmount,String bookAmountR);

        boolean onReviewShow(float score, int reviewTotal, int bookAmount,String bookAmountR);

        boolean onBookingShow(float score, int reviewTotal, int bookAmount,String bookAmountR);
    }

    /**
     * All three checks look only at the score, so a score of 0 or below hides the entire row,
     * while 4.5 shows all three groups whatever the counts are.
     */
    public class SimpleOnShowListener implements OnShowListener {
        @Override
        public boolean onScoreShow(float score, int reviewTotal, int bookAmount,String bookAmountR) {
            return score > 0;
        }

        @Override
        public boolean onReviewShow(float score, int reviewTotal, int bookAmount,String bookAmountR) {
            return score > 0;
        }

        @Override
        public boolean onBookingShow(float score, int reviewTotal, int bookAmount,String bookAmountR) {
            return score > 0;
        }
    }

}
