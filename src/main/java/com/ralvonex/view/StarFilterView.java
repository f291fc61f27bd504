/*
 * A tappable star-rating chip for filtering. It inflates a rating bar inside a container with a
 * delete icon, and tapping the container toggles the chip's selected look and passes the new state
 * to the listener. The selection is stored inverted in isSelected, which holds the opposite of
 * what setSelect last received, so getSelected and the listener both report its negation. A new
 * chip starts unselected.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvonex.R;

/**
 * Filter by Stars
 */
public class StarFilterView extends FrameLayout {
    public SimpleRatingBar ratingBar;
    public FrameLayout ratingContainer;
    public ImageView selectedDeleteIcon;
    /**
     * True means the chip is not selected. setSelect stores the negation of its argument here.
     */
    public boolean isSelected = true;

    public SelectedListener selectedListener;

    public StarFilterView(@NonNull Context context) {
        this(context, null);
    }

    public StarFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_review_filter, this, true);
        initViews(contentView);
    }

    public final void initViews(View contentView) {
        ratingContainer = contentView.findViewById(R.id.fl_rating);
        ratingBar = contentView.findViewById(R.id.rating);
        selectedDeleteIcon = contentView.findViewById(R.id.iv_tag_selected_delete);

        ratingContainer.setOnClickListener(v -> {
            // Toggling happens only while this view itself reports clickable; being clickable on
            // the container alone is not enough.
            if (isClickable()) {
                // Passing the current flag flips the state. An unselected chip (isSelected true)
                // gets setSelect(true), which highlights it and sets isSelected to false, and the
                // listener then receives !false, which is true.
                setSelect(isSelected);
                if (selectedListener != null) {
                    selectedListener.onSelectedListener(!isSelected);
                }
            }
        });
    }

    public int getRating() {
        // Truncates fractional ratings, so 3.5 becomes 3.
        return (int) ratingBar.getRating();
    }

    public boolean getSelected() {
        return !isSelected;
    }

    public StarFilterView setNumberOfStars(int i) {
        ratingBar.setNumberOfStars(i);
        return this;
    }

    public StarFilterView setOnSelectedListener(SelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public StarFilterView setRating(float rating) {
        ratingBar.setRating(rating);
        return this;
    }

    public StarFilterView setSelect(boolean select) {
        ratingContainer.setSelected(select);
        isSelected = !select;
        selectedDeleteIcon.setVisibility(select ? VISIBLE : GONE);
        return this;
    }

    public interface SelectedListener {
        void onSelectedListener(boolean selected);
    }
}
