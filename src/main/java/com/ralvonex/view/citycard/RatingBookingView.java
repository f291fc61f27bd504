/*
 * Card widget showing a star rating with its review count, plus a participant count either inline
 * after a divider or on a separate bottom line. The three initViewLineStyle overloads and
 * initViewBottomStyle each reset visibilities and then fill the views. The float-based ones
 * delegate the rating part to updateRating, while the String overload shows the values as given.
 * mShowParticipant, set from a layout attribute, gates every participant line.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.R;

import com.dravoro.base_library.utils.StringUtils;

/**
 *
 *
 * 评论预定人数view
 *
 */
public class RatingBookingView extends ConstraintLayout {

	//评论 / 预定布局
	private TextView bookedCountText, bookedCountBottomText;
	private Group ratingGroup;

    private SimpleRatingBar ratingBar;
    private TextView ratingText, reviewTotalText;
    private TextView segmentationText; //分割线
	/**
	 * Set only when the view is inflated with attributes, defaulting to true there. A view built
	 * in code without attributes keeps false, so its participant text never shows.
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

		if (attrs != null) {

			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBookingView);
			mShowParticipant = typedArray.getBoolean(0, true);

			// With participants disabled, the divider and inline count start hidden before any
			// initView call.
			segmentationText.setVisibility(mShowParticipant ? View.VISIBLE : View.GONE);
			bookedCountText.setVisibility(mShowParticipant ? View.VISIBLE : View.GONE);
			typedArray.recycle();
		}
	}

	/**
	 * 更新评分的显示
	 */
    private void updateRating(float averageRating, String total)
    {
		// A rating of zero or below hides the whole rating group regardless of the review count.
		if(averageRating <= 0)
		{
			ratingGroup.setVisibility(GONE);
		}
		else{
			// A total that cannot be converted counts as 0 and hides the rating just like an empty
			// one.
			int reviewConunt = StringUtils.convertToInt(total, 0);
			if (reviewConunt > 0)
			{
				ratingGroup.setVisibility(VISIBLE);
				ratingBar.setVisibility(VISIBLE);
				ratingText.setText(String.valueOf(averageRating));
				reviewTotalText.setVisibility(VISIBLE);

				// Counts below one million pass through StringUtils.formateThousandth. From
				// 1,000,000 upward the number is fixed, so a total of "2500000" appears as 999K+
				// inside the review title.
				if(reviewConunt < 1000000)
				{
					String reviewStr = StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_review_title, new String[]{"number"}, new Object[]{StringUtils.formateThousandth(total)});
					reviewTotalText.setText("(" + reviewStr + ")");
				} else
				{
					String reviewStr = StringUtils.getStringByPlaceHolder(getContext(), R.string.activity_card_review_title, new String[]{"number"}, new Object[]{"999K+"});
					reviewTotalText.setText("(" + reviewStr + ")");
				}

			} else
			{
				reviewTotalText.setVisibility(GONE);
				ratingBar.setVisibility(GONE);
				ratingGroup.setVisibility(GONE);
			}
		}

    }

	private void findView() {
		ratingBar = findViewById(R.id.activity_rating_bar);
		reviewTotalText = findViewById(R.id.review_total_tv);
		segmentationText = findViewById(R.id.segmentation);

		bookedCountText = findViewById(R.id.activity_booked_count);
		bookedCountBottomText = findViewById(R.id.activity_booked_count_bottom);
		ratingGroup = findViewById(R.id.rating_group);
		ratingText = findViewById(R.id.rating_tv);
	}

	/**
	 *
	 * 分割线样式
	 * @param averageRating 评分
	 * @param total 评论总数
	 * @param bottomText 总的参与人数
	 */
	public void initViewLineStyle(float averageRating, String total, String bottomText)
	{
		bookedCountBottomText.setVisibility(GONE);
		setVisibility(VISIBLE);
		updateRating(averageRating, total);

		if(!TextUtils.isEmpty(bottomText) && mShowParticipant)
		{
			bookedCountText.setVisibility(VISIBLE);
			bookedCountText.setText(bottomText);

			// Repeats updateRating's test so the divider appears only when the rating group was
			// made visible. For example, rating 4.5 with total "0" shows the participant text with
			// no divider.
			if (!(averageRating <= 0) && StringUtils.convertToInt(total, 0) > 0) {
				segmentationText.setVisibility(VISIBLE);
			} else {
				segmentationText.setVisibility(GONE);
			}
		} else
		{
			bookedCountText.setVisibility(GONE);
			segmentationText.setVisibility(GONE);
		}
	}

	/**
	 *
	 * 默认样式
	 */
	public void initViewLineStyle(float averageRating, String total) {
		initViewLineStyle(averageRating, total, null);
	}

	/**
	 * 默认样式
	 */
	public void initViewLineStyle(String averageRating, String total, String bottomText) {
		// Unlike the float overloads, nothing is parsed here: rating and total are shown verbatim,
		// with no parentheses and no cap on the count.
		bookedCountBottomText.setVisibility(GONE);
		setVisibility(VISIBLE);


		if(!TextUtils.isEmpty(averageRating) && !TextUtils.isEmpty(total))
		{
			ratingGroup.setVisibility(VISIBLE);
			ratingBar.setVisibility(VISIBLE);
			ratingText.setText(averageRating);
			reviewTotalText.setVisibility(VISIBLE);
			reviewTotalText.setText(total);
		} else
		{
			ratingGroup.setVisibility(GONE);
		}

		//如果有预定人数， 并且实例化评论布局时，mShowParticipant为true
		if(!TextUtils.isEmpty(bottomText) && mShowParticipant)
		{
			bookedCountText.setVisibility(VISIBLE);
			bookedCountText.setText(bottomText);

			// The divider needs both strings non-empty, matching the condition that made the
			// rating group visible above.
			if (TextUtils.isEmpty(averageRating) || TextUtils.isEmpty(total)) {
				segmentationText.setVisibility(GONE);
			} else {
				segmentationText.setVisibility(VISIBLE);
			}
		} else
		{
			bookedCountText.setVisibility(GONE);
			segmentationText.setVisibility(GONE);
		}
	}

	/**
	 * 底部样式
	 *
	 * @param averageRating 评分
	 * @param total         评论总数
	 */
	public void initViewBottomStyle(float averageRating, String total, String bottomText)
	{
		// The inline count and divider are always hidden here; the participant text goes to the
		// bottom line instead.
		setVisibility(VISIBLE);
		bookedCountText.setVisibility(GONE);
		segmentationText.setVisibility(GONE);

		if(!TextUtils.isEmpty(bottomText) && mShowParticipant)
		{
			bookedCountBottomText.setVisibility(VISIBLE);
			bookedCountBottomText.setText(bottomText);
		} else
		{
			bookedCountBottomText.setVisibility(GONE);
		}

		updateRating(averageRating, total);
	}
}
