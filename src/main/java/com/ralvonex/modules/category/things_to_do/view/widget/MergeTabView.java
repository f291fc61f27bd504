/*
 * A category switcher combining a horizontal tab strip, a RecyclerView backed by MergeTabAdapter,
 * with an expandable panel of the same entries in a FlowLayout. bindData drops entries of unknown
 * type, takes the first remaining entry's tag id as the selection and fills both views; tagId is
 * the shared selection each view reads when built. Tapping toggleText expands or collapses the
 * panel with animations, swapping it with the strip, and secondLevelShown records which is
 * showing. Strip selections go to horizontalSelectListener, while panel entries either follow
 * their deep link or change the selection and notify verticalSelectListener.
 */
package com.ralvonex.modules.category.things_to_do.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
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

import com.ralvonex.R;
import com.ralvonex.adapter.fiveTemplate.SecondLevelSelectView;
import com.ralvonex.adapter.fiveTemplate.SelectListener;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.search.adpter.MergeTabAdapter;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.ralvonex.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MergeTabView extends ConstraintLayout {
    public RecyclerView secondLevelRecycler;
    public ImageView arrowIcon;
    public TextView toggleText;
    public TextView categoryText;
    public FlowLayout flowLayout;
    public View separatorLine;

    /**
     * Set when a show or hide starts, not when its animation ends, so the toggle acts on the last
     * request.
     */
    public boolean secondLevelShown;
    /**
     * Current selection as a typeToTagId value; MergeTabAdapter and populateSecondLevel read it to
     * mark the selected entry.
     */
    public int tagId;
    public AnimationListener mHideAnimationListener;
    public AnimationListener showAnimationListener;
    /**
     * Panel entry currently marked selected; swapped when another panel entry is chosen.
     */
    public SecondLevelSelectView selectedView;
    public SelectListener horizontalSelectListener;
    public SelectListener verticalSelectListener;
    /**
     * The filtered entries from bindData, used to rebuild the panel each time it is expanded.
     */
    public List data;

    public MergeTabView(Context context) {
        this(context, null);

    }

    public MergeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MergeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_five_template_second_level, this, true);
        findView();
        setToggleClickListener();
    }

    private void findView() {
        secondLevelRecycler = findViewById(R.id.second_level_horizontal_recycler_view);
        arrowIcon = findViewById(R.id.second_level_image);
        toggleText = findViewById(R.id.second_level_tv);
        categoryText = findViewById(R.id.second_level_category);
        flowLayout = findViewById(R.id.second_level_flow_layout);
        separatorLine = findViewById(R.id.second_level_line);


        secondLevelRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void setToggleClickListener() {
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondLevelShown) {
                    hideSecondLevel();
                } else {

                    // The panel is rebuilt before showing so its marked entry matches tagId, which
                    // a strip tap may have changed while the panel was hidden.
                    populateSecondLevel(data);
                    showSecondLevel();
                }
            }
        });
    }




    /**
     * Maps an entrance type to its tag id, -1 for types without one.
     */
    public static int typeToTagId(String type) {

        // Only the seven listed types map to an id; any other type, including null, gives -1, and
        // screenUseFullData drops entries with -1.
        if (TextUtils.equals(type, "things_to_do")) {
            return 0;
        } else if (TextUtils.equals(type, "wifi_sim_card")) {
            return 1;
        } else if (TextUtils.equals(type, "fnb")) {
            return 4;
        } else if (TextUtils.equals(type, "jrpass")) {
            return 2;
        } else if (TextUtils.equals(type, "europe_railway")) {
            return 3;
        } else if (TextUtils.equals(type, "china_railway")) {
            return 5;
        } else if (TextUtils.equals(type, "ferry")) {
            return 7;
        }
        return -1;
    }

    public void updateTagId(int id) {
        tagId = id;
    }

    public void bindData(List<VerticalEntranceBean> list) {
        // screenUseFullData filters the given list in place and returns that same list, so list
        // and data below hold the same filtered entries.
        data = screenUseFullData(list);
        // With no entries left, tagId keeps its previous value.
        if(data!=null&&data.size()>0){
            updateTagId(typeToTagId(((VerticalEntranceBean) data.get(0)).type));
        }

        setupTabAdapter(list);
        populateSecondLevel(list);

    }

    public final void setupTabAdapter(List list) {
        // The adapter gets tagId when constructed, so the strip is rebuilt whenever the panel
        // changes the selection; a strip tap only updates tagId and forwards it.
        MergeTabAdapter tabAdapter = new MergeTabAdapter(getContext(), list, tagId, new MergeTabAdapter.SelectListener() {
            @Override
            public void onSelectListener(int tagId, SecondLevelSelectView selectView) {
                updateTagId(tagId);
                if (horizontalSelectListener != null) {
                    horizontalSelectListener.onSelectListener(tagId, selectView);
                }
            }
        });
        secondLevelRecycler.setAdapter(tabAdapter);
    }

    /**
     * Removes the entries whose type has no tag id, in place.
     */
    public List<VerticalEntranceBean> screenUseFullData(List<VerticalEntranceBean> data) {
        // Entries with no tag id are collected first and removed afterwards, since removing them
        // inside the index loop would shift later entries and skip some.
        List<VerticalEntranceBean> screenData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            int typeid = MergeTabView.typeToTagId(data.get(i).type);
            if (typeid == -1) {
                screenData.add(data.get(i));
            }
        }
        // removeAll changes the caller's list, not a copy.
        data.removeAll(screenData);

        return data;
    }

    /**
     * Hides the arrow and toggle text entirely, so the panel can no longer be opened by a tap.
     */
    public void hinSencondLevelIcon() {
        arrowIcon.setVisibility(GONE);
        toggleText.setVisibility(GONE);
    }

    public void visbleSencondLevelIcon() {
        arrowIcon.setVisibility(VISIBLE);
        toggleText.setVisibility(VISIBLE);
    }

    public final void populateSecondLevel(final List list) {
        // Caps the panel at six lines and clears the views of any earlier build.
        flowLayout.setMaxLines(6);
        flowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final SecondLevelSelectView levelView = (SecondLevelSelectView) LayoutInflater.from(getContext()).inflate(R.layout.item_second_level, null);
            final VerticalEntranceBean entrance = (VerticalEntranceBean) list.get(i);
            levelView.setLable(entrance.content);
            // Entries whose tag equals tagId start selected; if several match, the last one
            // becomes selectedView.
            if (tagId == MergeTabView.typeToTagId(entrance.type)) {
                levelView.setSelected(true);
                selectedView = levelView;
            } else {
                levelView.setSelected(false);
            }

            levelView.setClickEventListener(new SecondLevelSelectView.ClickEventListener() {
                @Override
                public void onClick(View view) {
                    int tagid = typeToTagId(entrance.type);

                    // Tags 1, 2, 3, 4, 5 and 7 open their deep link and collapse the panel without
                    // changing the selection; of the mapped ids only 0 reaches the else branch and
                    // becomes the new selection.
                    if (tagid == 2 || tagid == 7 || tagid == 5 || tagid == 3 || tagid == 4 || tagid == 1) {
                            // these tags are opened through their deep link
                            DeepLinkManager.newInstance(getContext()).linkTo(entrance.deep_link);
                            hideSecondLevel();
                        } else {
                            updateTagId(typeToTagId(entrance.type));
                            selectedView.setSelected(false);
                            levelView.setSelected(true);
                            selectedView = levelView;
                            // The strip is rebuilt so it marks the new tagId, then scrolled to the
                            // same position, which works because both views are built from the
                            // same list.
                            setupTabAdapter(list);
                            secondLevelRecycler.scrollToPosition(position);
                            hideSecondLevel();
                            if (verticalSelectListener != null) {

                                // The listener gets the new tagId and no view.
                                verticalSelectListener.onSelectListener(tagId, null);

                            }
                        }

                }
            });
            flowLayout.addView(levelView);
        }
    }

    public void showSecondLevel() {
        // Expanding runs two animations together: a 300 ms linear set that fades categoryText in,
        // fades the strip out and turns the arrow 180 degrees on its X axis, and a view animation
        // on the panel whose listener drives the visibility changes.
        Animation showFloatUp = AnimationUtils.loadAnimation(getContext(), R.anim.top_level_pop_show_anim);

        ObjectAnimator hideTextAlpha = ObjectAnimator.ofFloat(categoryText, "alpha", 0f, 1f);
        ObjectAnimator showLayoutAlpha = ObjectAnimator.ofFloat(secondLevelRecycler, "alpha", 1f, 0f);
        ObjectAnimator iconRotate = ObjectAnimator.ofFloat(arrowIcon, "rotationX", 0, 180);

        AnimatorSet animatorSet = new AnimatorSet();

        flowLayout.setVisibility(VISIBLE);
        animatorSet.setDuration(300).playTogether(iconRotate, hideTextAlpha, showLayoutAlpha);
        animatorSet.setInterpolator(new LinearInterpolator());
        showFloatUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // At start the category label appears and the separator goes; the strip is hidden
                // only at the end, after its fade.
                categoryText.setVisibility(VISIBLE);
                separatorLine.setVisibility(GONE);
                if (showAnimationListener != null) {
                    showAnimationListener.onStart();
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondLevelRecycler.setVisibility(GONE);

                if (showAnimationListener != null) {
                    showAnimationListener.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animatorSet.start();
        // Set before the animations finish, so isShowSecondLevel reports the target state at once.
        secondLevelShown = true;
        flowLayout.startAnimation(showFloatUp);

    }

    public void hideSecondLevel() {
        // Collapsing reverses the expand: the strip fades back in, the label fades out and the
        // arrow returns to 0 from its current rotation; here the animator set's listener, not the
        // panel animation's, drives visibility.
        Animation hideFloatUp = AnimationUtils.loadAnimation(getContext(), R.anim.top_level_pop_dismiss_anim);

        ObjectAnimator showTextAlpha = ObjectAnimator.ofFloat(categoryText, "alpha", 1f, 0f);
        ObjectAnimator hideLayoutAlpha = ObjectAnimator.ofFloat(secondLevelRecycler, "alpha", 0f, 1f);
        ObjectAnimator iconRotate = ObjectAnimator.ofFloat(arrowIcon, "rotationX", 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300).playTogether(iconRotate, showTextAlpha, hideLayoutAlpha);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The strip is made visible at start so its fade-in can be seen.
                secondLevelRecycler.setVisibility(VISIBLE);
                if (mHideAnimationListener != null) {
                    mHideAnimationListener.onStart();
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel and label are removed only once the fades end, and the separator
                // returns.
                flowLayout.setVisibility(GONE);
                categoryText.setVisibility(GONE);
                separatorLine.setVisibility(VISIBLE);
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
        animatorSet.start();

        secondLevelShown = false;
        flowLayout.startAnimation(hideFloatUp);
    }

    public boolean isShowSecondLevel() {
        return secondLevelShown;
    }

    public void setHideSecondLevelAnimationListener(AnimationListener listener) {
        mHideAnimationListener = listener;
    }

    public void setShowSecondLevelAnimationListener(AnimationListener listener) {
        showAnimationListener = listener;
    }

    public void setHorizontalSelectListener(SelectListener listener) {
        horizontalSelectListener = listener;
    }

    public void setVerticalSelectListener(SelectListener listener) {
        verticalSelectListener = listener;
    }

    /**
     * Start and end callbacks for expanding and collapsing; expanding fires them from the panel's
     * view animation, collapsing from the animator set.
     */
    public interface AnimationListener {
        void onStart();

        void onEnd();
    }

}
