package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.R;

public class ReviewSubcategoryView extends ConstraintLayout {

    private SimpleRatingBar ratingBar;
    private TextView ratingTipTextView;
    private TextView subNameTextView;
    private int subId;

    public ReviewSubcategoryView(Context context) {
        this(context, null);
    }

    public ReviewSubcategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ReviewSubcategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_review_subcategory, this, true);
        bindViews(contentView);
    }

    private void bindViews(View contentView) {
        ratingTipTextView = contentView.findViewById(R.id.tv_rating_tip);
        subNameTextView = contentView.findViewById(R.id.tv_subname);
        ratingBar = contentView.findViewById(R.id.rating);
        // The rating is truncated to an int, so 4.5 shows the description for 4; zero or any value
        // outside 1 to 5 hides the tip.
        ratingBar.setOnRatingBarChangeListener((simpleRatingBar, rating, isDragged) -> {
            switch ((int)rating){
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
                    setVisibility(true);
                    break;
            }
        });
    }

    private void setRatingDescription(int result) {
        ratingTipTextView.setText(getResources().getString(result));
        ratingTipTextView.setTextColor(getResources().getColor(R.color.article_text_nickname));
        ratingTipTextView.setTextSize(14);
        setVisibility(false);
    }

    public float getRating() {
        return ratingBar.getRating();
    }

    public int getSubId() {
        return subId;
    }

    public ReviewSubcategoryView setIndicator() {
        ratingBar.setIndicator(true);
        return this;
    }

    public ReviewSubcategoryView setRating(int ratingNum) {
        ratingBar.setRating(ratingNum);
        return this;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public void setSubName(String subName) {
        // Null or empty names keep the previous text.
        if (!TextUtils.isEmpty(subName)){
            subNameTextView.setText(subName);
        }
    }

    /**
     * This overload takes the inverted meaning, where true makes the tip INVISIBLE and false makes
     * it VISIBLE; it does not override View.setVisibility(int).
     */
    public void setVisibility(boolean visibility) {
        ratingTipTextView.setVisibility(visibility ? INVISIBLE : VISIBLE);
    }
}
