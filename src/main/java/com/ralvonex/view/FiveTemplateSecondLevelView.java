/*
 * A tag selector that shows the tag list as a horizontal scrolling row and, when toggled, slides
 * in an expanded wrapping grid of the same tags capped at six lines. bindData feeds both views,
 * and the selected tag ID is shared so both highlight the same entry; picking a tag in the grid
 * rebuilds the row, scrolls it to that tag and collapses the grid. showSecondLevel and
 * hideSecondLevel run a 300 ms fade and rotate set together with a slide animation on the grid and
 * report start and end to optional listeners.
 */
package com.ralvonex.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.adapter.fiveTemplate.SecondLevelAdapter;
import com.ralvonex.adapter.fiveTemplate.SecondLevelSelectView;
import com.ralvonex.search.bean.SearchResultBean;

import java.util.List;

public class FiveTemplateSecondLevelView extends ConstraintLayout {
    private TextView categoryText;
    private ImageView arrowImage;
    private TextView toggleText;
    private RecyclerView tagRecyclerView;
    private FlowLayout tagFlowLayout;
    private View dividerLine;

    /**
     * Last list passed to bindData; the toggle rebuilds the grid from it, so bindData must run
     * before the first toggle click.
     */
    private List<SearchResultBean.TagItem> tagItems;
    /**
     * Grid cell currently drawn as selected, kept so the next pick can clear its highlight.
     */
    private SecondLevelSelectView selectedTagView;
    private SecondLevelAdapter.SelectListener horizontalSelectListener;
    private SecondLevelAdapter.SelectListener verticalSelectListener;
    private SecondLevelAnimationListener showAnimationListener;
    public SecondLevelAnimationListener mHideAnimationListener;

    /**
     * Tag ID selected in either view; it decides which row item and grid cell start highlighted
     * when they are rebuilt.
     */
    private int selectedTagId;
    /**
     * Set as soon as the animations are started rather than when they end, so the toggle reads the
     * intended state even mid-animation.
     */
    private boolean showingSecondLevel;

    public FiveTemplateSecondLevelView(Context context) {
        this(context, null);
    }

    public FiveTemplateSecondLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveTemplateSecondLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_five_template_second_level, this, true);
        findView();
        bindToggleClick();
    }

    private void bindToggleClick() {
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each expand rebuilds the grid from tagItems so it reflects the current
                // selectedTagId, for example one set through the row or updateTagId.
                if (showingSecondLevel) {
                    hideSecondLevel();
                } else {
                    populateSecondLevel(tagItems);
                    showSecondLevel();
                }
            }
        });
    }

    private void findView() {
        tagRecyclerView = findViewById(R.id.second_level_horizontal_recycler_view);
        arrowImage = findViewById(R.id.second_level_image);
        toggleText = findViewById(R.id.second_level_tv);
        categoryText = findViewById(R.id.second_level_category);
        tagFlowLayout = findViewById(R.id.second_level_flow_layout);
        dividerLine = findViewById(R.id.second_level_line);

        ConstraintLayout horizontalLayout = findViewById(R.id.second_level_horizontal_layout);

        tagRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void setupHorizontalAdapter(List<SearchResultBean.TagItem> tagItems) {
        // The adapter is recreated each time with the current selectedTagId as its initial
        // selection; a pick in the row updates that ID before forwarding to the outside listener.
        SecondLevelAdapter adapter = new SecondLevelAdapter(getContext(), tagItems, selectedTagId, new SecondLevelAdapter.SelectListener() {
            @Override
            public void onSelectListener(int id, SecondLevelSelectView selectView) {
                selectedTagId = id;
                if (horizontalSelectListener != null) {
                    horizontalSelectListener.onSelectListener(id, selectView);
                }
            }
        });
        tagRecyclerView.setAdapter(adapter);
    }

    private void populateSecondLevel(List<SearchResultBean.TagItem> tagItemsParam) {
        // Caps the expanded grid at six lines; old cells are cleared first so repeated calls do
        // not duplicate tags.
        tagFlowLayout.setMaxLines(6);
        tagFlowLayout.removeAllViews();
        for (int i = 0; i < tagItemsParam.size(); i++) {
            // Inflated without a parent, so the cell's layout parameters come from addView rather
            // than the XML root.
            SecondLevelSelectView tagView = (SecondLevelSelectView) LayoutInflater.from(getContext()).inflate(R.layout.item_second_level, null);
            SearchResultBean.TagItem tagItem = tagItemsParam.get(i);
            tagView.setLable(tagItem.name);
            // Only the cell whose ID equals selectedTagId starts selected and is remembered as
            // selectedTagView.
            if (selectedTagId == tagItem.id) {
                tagView.setSelected(true);
                selectedTagView = tagView;
            } else {
                tagView.setSelected(false);
            }
            // Captured index used to scroll the rebuilt row to the same tag; tapping the fourth
            // grid cell scrolls the row to position 3.
            final int position = i;
            tagView.setClickEventListener(new SecondLevelSelectView.ClickEventListener() {
                @Override
                public void onClick(View view) {
                    if (selectedTagView != null) {
                        selectedTagView.setSelected(false);
                    }
                    tagView.setSelected(true);
                    selectedTagView = tagView;
                    selectedTagId = tagItem.id;
                    // The row adapter is rebuilt rather than updated so its highlight follows the
                    // new selectedTagId; the vertical listener gets a null view because the pick
                    // came from the grid.
                    setupHorizontalAdapter(tagItemsParam);
                    tagRecyclerView.scrollToPosition(position);
                    hideSecondLevel();
                    if (verticalSelectListener != null) {
                        verticalSelectListener.onSelectListener(selectedTagId, null);
                    }
                }
            });
            tagFlowLayout.addView(tagView);
        }
    }

    public void bindData(List<SearchResultBean.TagItem> tagItems) {
        this.tagItems = tagItems;
        setupHorizontalAdapter(tagItems);
        populateSecondLevel(tagItems);
    }

    public boolean isShowSecondLevel() {
        return showingSecondLevel;
    }

    public void showSecondLevel() {
        // The arrow flips 180 degrees on X, the category label fades in and the row fades out over
        // 300 ms, while the grid, made visible first, slides in with the loaded animation.
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.top_level_pop_show_anim);
        ObjectAnimator categoryAnim = ObjectAnimator.ofFloat(categoryText, "alpha", 0f, 1f);
        ObjectAnimator tagAnim = ObjectAnimator.ofFloat(tagRecyclerView, "alpha", 1f, 0f);
        ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(arrowImage, "rotationX", 0f, 180f);

        AnimatorSet toggleAnim = new AnimatorSet();
        tagFlowLayout.setVisibility(VISIBLE);
        toggleAnim.setDuration(300).playTogether(arrowAnim, categoryAnim, tagAnim);
        toggleAnim.setInterpolator(new LinearInterpolator());
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The row is hidden only when the slide ends so it can fade out in view; the
                // divider is hidden at the start.
                categoryText.setVisibility(VISIBLE);
                dividerLine.setVisibility(GONE);
                if (showAnimationListener != null) {
                    showAnimationListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tagRecyclerView.setVisibility(GONE);
                if (showAnimationListener != null) {
                    showAnimationListener.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        toggleAnim.start();
        showingSecondLevel = true;
        tagFlowLayout.startAnimation(slideIn);
    }

    public void hideSecondLevel() {
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.top_level_pop_dismiss_anim);
        ObjectAnimator categoryAnim = ObjectAnimator.ofFloat(categoryText, "alpha", 1f, 0f);
        // A single target value animates from the arrow's current rotation back to 0, so it also
        // works when a show animation was interrupted.
        ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(arrowImage, "rotationX", 0f);
        ObjectAnimator tagAnim = ObjectAnimator.ofFloat(tagRecyclerView, "alpha", 0f, 1f);

        AnimatorSet toggleAnim = new AnimatorSet();
        toggleAnim.setDuration(300).playTogether(arrowAnim, categoryAnim, tagAnim);
        toggleAnim.setInterpolator(new LinearInterpolator());
        // Here the fade set, not the slide animation, drives the listener, so hiding the grid and
        // label and restoring the divider happen after the 300 ms fade.
        toggleAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tagRecyclerView.setVisibility(VISIBLE);
                if (mHideAnimationListener != null) {
                    mHideAnimationListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tagFlowLayout.setVisibility(GONE);
                categoryText.setVisibility(GONE);
                dividerLine.setVisibility(VISIBLE);
                if (mHideAnimationListener != null) {
                    mHideAnimationListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        toggleAnim.start();
        showingSecondLevel = false;
        tagFlowLayout.startAnimation(slideOut);
    }

    public void setHideSecondLevelAnimationListener(SecondLevelAnimationListener listener) {
        mHideAnimationListener = listener;
    }

    public void setShowSecondLevelAnimationListener(SecondLevelAnimationListener listener) {
        showAnimationListener = listener;
    }

    public void setHorizontalSelectListener(SecondLevelAdapter.SelectListener horizontalSelectListener) {
        this.horizontalSelectListener = horizontalSelectListener;
    }

    public void setVerticalSelectListener(SecondLevelAdapter.SelectListener verticalSelectListener) {
        this.verticalSelectListener = verticalSelectListener;
    }

    /**
     * Only changes the stored ID; the row and grid pick it up the next time they are rebuilt, by
     * bindData, a toggle or a grid pick.
     */
    public void updateTagId(int tagId) {
        selectedTagId = tagId;
    }

    /**
     * Start and end callbacks for expand and collapse; show events come from the slide animation,
     * hide events from the fade set.
     */
    public interface SecondLevelAnimationListener {
        void onStart();

        void onEnd();
    }
}
