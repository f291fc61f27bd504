/*
 * Epoxy list item that shows one markdown block in the item_activity_markdown layout. A
 * constructor takes the content and layout flags and can zero the bean's top or bottom margin;
 * bind then applies those flags, the header style and the link listener to the views cached by
 * MarkdownHolder. Only the fields marked @EpoxyAttribute have builder setters and take part in the
 * model equality used when the list diffs models. The bean, the margin and selectable flags and
 * the background color are fixed by the constructor or setBackgroundColor.
 */
package com.dravoro.base.business.recycle_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.dravoro.base_library.ApplicationContainer;

@EpoxyModelClass
public class ActivityMarkdownViewModel extends EpoxyModelWithHolder<ActivityMarkdownViewModel.MarkdownHolder> {

    /**
     * Color resource id, not a color value; it is resolved at bind time and ignored when isHeader
     * is true.
     */
    @ColorRes
    private int mBackgroundColor = R.color.white;

    @EpoxyAttribute
    boolean isHeader;

    private MarkdownBean mMarkdownBean;
    private boolean mShowLeftRightMargin;
    private boolean mIsTextSelectable = false;

    @Nullable
    @EpoxyAttribute
    DravoroMarkdownView.LinkClickableSpanClickedListener linkClickableSpanClickedListener;


    /**
     * Writes into markdownBean.props in place, so the caller's bean loses those margins too.
     * markdownBean must be non-null whenever either removal flag is true, and a null props skips
     * the change. Text selection stays off with this constructor.
     */
    public ActivityMarkdownViewModel(MarkdownBean markdownBean, boolean removeTopMargin, boolean removeBottomMargin,
                                     boolean showLeftRightMargin,
                                     @Nullable DravoroMarkdownView.LinkClickableSpanClickedListener linkClickableSpanClickedListener) {
        if (removeTopMargin && markdownBean.props != null) {
            markdownBean.props.margin_top = 0;
        }
        if (removeBottomMargin && markdownBean.props != null) {
            markdownBean.props.margin_bottom = 0;
        }
        mMarkdownBean = markdownBean;
        mShowLeftRightMargin = showLeftRightMargin;
        this.linkClickableSpanClickedListener = linkClickableSpanClickedListener;
    }

    public ActivityMarkdownViewModel(MarkdownBean markdownBean, boolean removeTopMargin, boolean removeBottomMargin,
                                     boolean showLeftRightMargin,
                                     boolean isTextSelectable,
                                     @Nullable DravoroMarkdownView.LinkClickableSpanClickedListener linkClickableSpanClickedListener) {
        if (removeTopMargin && markdownBean.props != null) {
            markdownBean.props.margin_top = 0;
        }
        if (removeBottomMargin && markdownBean.props != null) {
            markdownBean.props.margin_bottom = 0;
        }
        mMarkdownBean = markdownBean;
        mShowLeftRightMargin = showLeftRightMargin;
        mIsTextSelectable = isTextSelectable;
        this.linkClickableSpanClickedListener = linkClickableSpanClickedListener;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_activity_markdown;
    }

    public void setBackgroundColor(@ColorRes int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    @Override
    public MarkdownHolder createNewHolder(@NonNull ViewParent parent) {
        return new MarkdownHolder();
    }

    @Override
    public void bind(MarkdownHolder holder) {
        // After the parent bind, each condition sets its views in both branches because holders
        // are reused, and a skipped branch would leave the previous item's state on the view.
        super.bind(holder);

        // 控制左右的边距
        if (mShowLeftRightMargin) {
            holder.leftMargin.setVisibility(View.VISIBLE);
            holder.rightMargin.setVisibility(View.VISIBLE);
        } else {
            holder.leftMargin.setVisibility(View.GONE);
            holder.rightMargin.setVisibility(View.GONE);
        }

        // background
        if (isHeader) {
            // A header gets the rounded-top drawable, which replaces any color set with
            // setBackgroundColor.
            holder.mItemView.setBackgroundResource(R.drawable.bg_circle_corner_top_round_white_4dp);
        } else {
            holder.mItemView.setBackgroundColor(ContextCompat.getColor(ApplicationContainer.getApplication(), mBackgroundColor));
        }

        holder.mDravoroMarkdownView.bindDataOnViewWithTextSelectable(mMarkdownBean, mIsTextSelectable);

        // Set on every bind, null included, so a reused view is always handed this model's
        // listener.
        holder.mDravoroMarkdownView.setLinkClickableSpanClickedListener(linkClickableSpanClickedListener);
    }

    public static class MarkdownHolder extends EpoxyHolder {
        DravoroMarkdownView mDravoroMarkdownView;
        View leftMargin, rightMargin, mItemView;

        /**
         * Looks the views up once per holder; the ids must exist in the layout, or the later bind
         * calls fail on null.
         */
        @Override
        public void bindView(View itemView) {
            mDravoroMarkdownView = itemView.findViewById(R.id.item_markdownview);
            leftMargin = itemView.findViewById(R.id.item_left_space);
            rightMargin = itemView.findViewById(R.id.item_right_space);
            mItemView = itemView;
        }
    }
}
