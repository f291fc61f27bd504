/*
 * Renders one expandable FAQ row, with question title, answer details, an arrow and a divider, as
 * an Epoxy model. The expanded and animating flags live on the model, not the view. A click on the
 * row toggles the ExpandableLayout, flips expanded and rotates the arrow, and no further toggle
 * happens while that rotation runs. After an expanding click the onItemClicked hook receives the
 * bean. The roundedTop and noMargin flags change the background and divider margins at bind time.
 */
package com.ralvonex.europe_rail.entrance.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.widget.ExpandableLayout;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

public class FaqModel extends EpoxyModelWithHolder<FaqModel.ViewHolder> {

    public EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean faqBean;
    /**
     * Flips only in toggleExpanded; bind does not push this value to the ExpandableLayout.
     */
    public boolean expanded = false;
    /**
     * True from the arrow animation's start to its end, and while true toggleExpanded returns
     * without doing anything.
     */
    public boolean animating = false;

    public boolean roundedTop = false;
    public boolean noMargin = false;

    public FaqModel(EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean bean) {
        this.faqBean = bean;
    }

    /**
     * Builds a fresh bean so a row can be shown from plain strings without server data.
     */
    public FaqModel(String question, String details) {
        this.faqBean = new EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean();
        this.faqBean.question = question;
        this.faqBean.answer = details;
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_europe_rail_entrance_faq;
    }


    /**
     * Empty hook for subclasses, called from the click handler only when the row is expanded after
     * the toggle.
     */
    public void onItemClicked(EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean bean) {

    }

    public final void toggleExpanded(ViewHolder holder) {
        if (animating) {
            return;
        }
        // The layout change comes before the flag flip, so expanded still holds the old state
        // here.
        if (expanded) {
            holder.getExpandLayout().setExpanded(false);
        } else {
            holder.getExpandLayout().setExpanded(true);
        }
        this.expanded = !expanded;
        // The rotation is chosen after the flip and runs on the X axis over 400 ms: expanding goes
        // from 0 to 180 degrees, collapsing from 180 to 0.
        ObjectAnimator p = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.getArrowIv(), "rotationX", expanded ? 0 : 180, expanded ? 180 : 0);
        p.setDuration(400);
        p.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                animating = true;
            }
        });
        p.start();
    }

    @Override
    public void bind(final @NonNull ViewHolder holder) {
        super.bind(holder);
        // Sets the rounded background, or restores the layout's own background when roundedTop is
        // false so a recycled view does not keep it.
        if (roundedTop) {
            holder.getRootView().setBackgroundResource(R.drawable.bg_circle_corner_top_round_white_4dp);
        } else {
            holder.getRootView().setBackground(holder.defaultBackground);
        }

        // Margins are touched only when the divider sits in a RelativeLayout and are zeroed only
        // when noMargin is true; when noMargin is false the params are left as they are.
        if (holder.getLineView().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) holder.getLineView().getLayoutParams();
            if (noMargin) {
                params.setMarginStart(CommonUtil.dip2px(ApplicationContainer.getApplication(), 0));
                params.setMarginEnd(CommonUtil.dip2px(ApplicationContainer.getApplication(), 0));
            }

        }
        // A new listener is set on each bind and captures this holder. expanded is read after
        // toggleExpanded, so onItemClicked fires on the click that opens the row.
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded(holder);
                if (expanded) {
                    onItemClicked(faqBean);
                }
            }
        });

        holder.getTitleTv().setText(faqBean.question);
        holder.getDetailsTv().setText(faqBean.answer);
    }


    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
    }

    public class ViewHolder extends EpoxyHolder {

        public View rootView;
        private Drawable defaultBackground;

        public View getRootView() {
            return rootView;
        }

        public RelativeLayout   container;
        public ImageView        arrowIv;
        public TextView         titleTv;
        public TextView         detailsTv;
        public View             lineView;
        public ExpandableLayout expandLayout;

        @Override
        public void bindView(@NonNull View itemView) {
            rootView = itemView;
            // The layout's own background is captured once, before any bind changes it, so bind
            // can put it back for rows that are not roundedTop.
            defaultBackground = itemView.getBackground();
            container = itemView.findViewById(R.id.rl1);
            arrowIv = itemView.findViewById(R.id.rightIv);
            titleTv = itemView.findViewById(R.id.faqTitleTv);
            detailsTv = itemView.findViewById(R.id.detailsTv);
            lineView = itemView.findViewById(R.id.lineView);
            expandLayout = itemView.findViewById(R.id.expand_layout);
        }

        public RelativeLayout getContainer() {
            return container;
        }

        public ImageView getArrowIv() {
            return arrowIv;
        }

        public TextView getTitleTv() {
            return titleTv;
        }

        public TextView getDetailsTv() {
            return detailsTv;
        }

        public View getLineView() {
            return lineView;
        }

        public ExpandableLayout getExpandLayout() {
            return expandLayout;
        }
    }
}
