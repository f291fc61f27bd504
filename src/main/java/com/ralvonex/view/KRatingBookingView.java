/*
 * Shows a rating row with up to three sections: star score with its number, review count, and
 * booked text with a separator before it. initLineStyle asks the OnShowListener whether to show
 * each section, fills in the visible ones, and hides the whole view when none is shown unless
 * visibleWhileEmpty is set.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

/**
 * @Note
 * 评分
 */
public class KRatingBookingView extends ConstraintLayout {
  private SimpleRatingBar ratingBar;
  private TextView ratingText;
  private TextView reviewTotalText;
  private TextView segmentationText;
  private TextView bookedCountText;
  private TextView bookedCountBottomText;
  /**
   * When true, the view stays visible even if initLineStyle hides every section.
   */
  private boolean visibleWhileEmpty;
  /**
   * The default decides every section by score > 0 alone.
   */
  private OnShowListener onShowListener = new SimpleOnShowListener();

  public KRatingBookingView(Context context) {
    this(context, null);
  }

  public KRatingBookingView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KRatingBookingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View rootView = LayoutInflater.from(context).inflate(R.layout.view_hotel_voucher_rating, this, true);
    ratingBar = rootView.findViewById(R.id.activity_rating_bar);
    ratingText = rootView.findViewById(R.id.rating_tv);
    reviewTotalText = rootView.findViewById(R.id.review_total_tv);
    segmentationText = rootView.findViewById(R.id.segmentation);
    bookedCountText = rootView.findViewById(R.id.activity_booked_count);
    bookedCountBottomText = rootView.findViewById(R.id.activity_booked_count_bottom);
  }

  public void initLineStyle(float score, int reviewer, int countTotal, String booked) {
    // The bottom booked-count text is always hidden by this layout style.
    bookedCountBottomText.setVisibility(GONE);
    boolean isNeedShow = false;
    // With a null listener the condition never hides anything, so all three sections are shown.
    if (onShowListener != null && !onShowListener.onScoreShow(score, reviewer, countTotal, booked)) {
      ratingBar.setVisibility(GONE);
      ratingText.setVisibility(GONE);
    } else {
      isNeedShow = true;
      ratingBar.setVisibility(VISIBLE);
      ratingBar.setRating(score);
      ratingText.setVisibility(VISIBLE);
      ratingText.setText(String.valueOf(score));
    }

    if (onShowListener != null && !onShowListener.onReviewShow(score, reviewer, countTotal, booked)) {
      reviewTotalText.setVisibility(GONE);
    } else {
      isNeedShow = true;
      reviewTotalText.setVisibility(VISIBLE);
      String review;
      // Counts of one million or more show the fixed label 999K+ instead of the number.
      if (reviewer < 1000000) {
        review = StringUtils.formateThousandth(String.valueOf(reviewer));
      } else {
        review = "999K+";
      }
      // The formatted count fills the placeholder named number in the review title string, and the
      // result is wrapped in parentheses.
      reviewTotalText.setText(String.format("(%s)", StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_review_title, new String[]{"number"}, new Object[]{review})));
    }

    if (onShowListener != null && !onShowListener.onBookingShow(score, reviewer, countTotal, booked)) {
      bookedCountText.setVisibility(GONE);
      segmentationText.setVisibility(GONE);
    } else {
      isNeedShow = true;
      bookedCountText.setVisibility(VISIBLE);
      bookedCountText.setText(booked);
      // The separator appears only if a section before it is visible, so score and review
      // visibility must be decided before this check.
      if (ratingBar.getVisibility() == GONE && ratingText.getVisibility() == GONE && reviewTotalText.getVisibility() == GONE) {
        segmentationText.setVisibility(GONE);
      } else {
        segmentationText.setVisibility(VISIBLE);
      }
    }
    // For example, with the default listener and a score of 0, all sections are hidden and the
    // view becomes GONE unless visibleWhileEmpty is true.
    setVisibility(visibleWhileEmpty || isNeedShow ? VISIBLE : GONE);
  }

  public void setVisibleWhileEmpty(boolean visibleWhileEmpty) {
    this.visibleWhileEmpty = visibleWhileEmpty;
  }

  public void setOnShowListener(OnShowListener onShowListener) {
    this.onShowListener = onShowListener;
  }

  public interface OnShowListener {
    boolean onScoreShow(float score, int reviewer, int countTotal, String booked);

    boolean onReviewShow(float score, int reviewer, int countTotal, String booked);

    boolean onBookingShow(float score, int reviewer, int countTotal, String booked);
  }

  public static class SimpleOnShowListener implements OnShowListener {

    @Override
    public boolean onScoreShow(float score, int reviewer, int countTotal, String booked) {
      // All three checks ignore everything but the score, so a zero score hides reviews and
      // bookings too, even with 50 reviewers.
      return score > 0;
    }

    @Override
    public boolean onReviewShow(float score, int reviewer, int countTotal, String booked) {
      return score > 0;
    }

    @Override
    public boolean onBookingShow(float score, int reviewer, int countTotal, String booked) {
      return score > 0;
    }
  }
}
