/*
 * Builder interface for the group-title model: each setter returns the builder so calls can be
 * chained. It covers the mTitle text, the item id, the layout, the span size, and the bind,
 * unbind, visibility and click listeners.
 */
package com.ralvonex.adapter.JRPassModel;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface JRPassGroupTitleModelBuilder {
    JRPassGroupTitleModelBuilder mTitle(String mTitle);

    /**
     * The id overloads take a long, two longs, a char sequence with or without a long, several
     * char sequences, or several numbers; Epoxy uses the resulting id to tell models apart when
     * diffing.
     */
    JRPassGroupTitleModelBuilder id(long id);

    JRPassGroupTitleModelBuilder id(long id1, long id2);

    JRPassGroupTitleModelBuilder id(@Nullable CharSequence id);

    JRPassGroupTitleModelBuilder id(@Nullable CharSequence id, long id2);

    JRPassGroupTitleModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence... ids);

    JRPassGroupTitleModelBuilder id(@Nullable Number... ids);

    JRPassGroupTitleModelBuilder layout(@LayoutRes int layoutRes);

    JRPassGroupTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Listener types are bound to JRPassGroupTitleModel_ and the plain View it binds to.
     */
    JRPassGroupTitleModelBuilder onBind(OnModelBoundListener<JRPassGroupTitleModel_, View> onModelBoundListener);

    JRPassGroupTitleModelBuilder onUnbind(OnModelUnboundListener<JRPassGroupTitleModel_, View> onModelUnboundListener);

    JRPassGroupTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<JRPassGroupTitleModel_, View> onModelVisibilityStateChangedListener);

    JRPassGroupTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<JRPassGroupTitleModel_, View> onModelVisibilityChangedListener);

    JRPassGroupTitleModelBuilder onClick(View.OnClickListener onClickListener);

    JRPassGroupTitleModelBuilder span(int span);

}
