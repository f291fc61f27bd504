/*
 * Compound view for one rated subcategory: it inflates a layout holding a name label, a star bar
 * and a tip label, and rewrites the tip whenever the bar's rating changes. Callers configure it
 * through the chained setters setRating and setIndicator, plus setSubName and setSubId, then read
 * getRating and getSubId back. The sub id is only stored and returned and has no effect on what
 * the view shows.
 */
package com.dravoro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ReviewSubcategoryView extends ConstraintLayout {

    private TextView    mRatingTip, mSubName;
    private SimpleRatingBar mRatingBar;

    private int mSubId;

    public ReviewSubcategoryView(Context context) {
        this(context, null);
    }

    public ReviewSubcategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewSubcategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this with attachToParent true puts the inflated views under this
        // ConstraintLayout, so the find calls in initView search that inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.item_review_subcategory, this, true);
        initView(view);
    }

    private void initView(View view) {
        mRatingTip = (TextView) view.findViewById(R.id.tv_rating_tip);
        mSubName = (TextView) view.findViewById(R.id.tv_subname);
        mRatingBar = (SimpleRatingBar) view.findViewById(R.id.rating);
        mRatingBar.setOnRatingBarChangeListener((simpleRatingBar, rating, byUser) -> {
            // The float rating is truncated, so 3.5 stars reads as case 3 and shows the average
            // text, while ratings below 1, such as 0, fall to default.
            switch ((int) rating) {
                case 1:
                    setRatingDescription(R.string.string_not_recommended);
                    break;
                case 2:
                    setRatingDescription(R.string.string_unsatisfactory);
                    break;
                case 3:
                    setRatingDescription(R.string.string_average);
                    break;
                case 4:
                    setRatingDescription(R.string.string_good);
                    break;
                case 5:
                    setRatingDescription(R.string.string_highly_recommended);
                    break;
                default:
                    // setVisibility(true) sets the tip to INVISIBLE, so the default case keeps the
                    // last text but hides it.
                    setVisibility(true);
                    break;
            }
        });
    }

    private void setRatingDescription(int string_not_recommended) {
        mRatingTip.setText(getResources().getString(string_not_recommended));
        mRatingTip.setTextColor(getResources().getColor(R.color.article_text_nickname));
        mRatingTip.setTextSize(14);
        // Passing false here makes the tip VISIBLE, showing the text just set.
        setVisibility(false);
    }

    public float getRating() {
        return mRatingBar.getRating();
    }

    public int getSubId() {
        return mSubId;
    }

    public ReviewSubcategoryView setIndicator() {
        mRatingBar.setIndicator(true);
        return this;
    }

    public ReviewSubcategoryView setRating(int rating) {
        mRatingBar.setRating(rating);
        return this;
    }

    public void setSubId(int subId) {
        this.mSubId = subId;
    }

    public void setSubName(String subName) {
        if (!TextUtils.isEmpty(subName)) {
            mSubName.setText(subName);
        }
    }

    public void setVisibility(boolean isShown) {
        mRatingTip.setVisibility(isShown ? INVISIBLE : VISIBLE);
    }

}
