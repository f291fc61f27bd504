/*
 * Declares the chained setters used to build a bordered markdown row inside Epoxy's model-building
 * scope. Each setter returns the builder so calls can be chained, and BorderMarkdownModel_
 * implements every one of them, returning itself.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base.business.common.bean.MarkdownBean;

@EpoxyBuildScope
public interface BorderMarkdownModelBuilder {

    /**
     * The id overloads give the model a stable identity that Epoxy uses to match models across
     * rebuilds. They differ only in how that id is formed from numbers and strings.
     */
    BorderMarkdownModelBuilder id(long id);

    BorderMarkdownModelBuilder id(long id1, long id2);

    BorderMarkdownModelBuilder id(@Nullable CharSequence key);

    BorderMarkdownModelBuilder id(@Nullable CharSequence key, long id);

    BorderMarkdownModelBuilder id(@Nullable Number... keys);

    BorderMarkdownModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * The markdown content for the row; must not be null.
     */
    BorderMarkdownModelBuilder markdownBean(@NonNull MarkdownBean markdownBean);

    /**
     * The four flags are stored through BorderMarkdownModel's setters and are part of the model's
     * equality.
     */
    BorderMarkdownModelBuilder dismissTopMargin(boolean dismissTopMargin);

    BorderMarkdownModelBuilder selectable(boolean selectable);

    BorderMarkdownModelBuilder dismissBottomMargin(boolean dismissBottomMargin);

    BorderMarkdownModelBuilder showModel(boolean showModel);

    /**
     * Overrides the layout resource that the model inflates.
     */
    BorderMarkdownModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * For grid layouts, a callback that decides how many spans this row takes.
     */
    BorderMarkdownModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets a listener that is called after this model is bound to a view.
     */
    BorderMarkdownModelBuilder onBind(
            OnModelBoundListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder>
                    listener);

    /**
     * Sets a listener that is called after this model is unbound from a view.
     */
    BorderMarkdownModelBuilder onUnbind(
            OnModelUnboundListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder>
                    listener);

    /**
     * Called as the row's visible part changes, with percentages and pixel sizes.
     */
    BorderMarkdownModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder>
                    listener);

    /**
     * Called when the row moves between Epoxy's visibility states.
     */
    BorderMarkdownModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<BorderMarkdownModel_, BorderMarkdownModel.ViewHolder>
                    listener);
}
