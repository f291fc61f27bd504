/*
 * Declares the chained setters for a no-result row: row identity, layout, span size, a nullable
 * content string, a click listener in two forms and four lifecycle callbacks. Each setter returns
 * the builder, and FnbPageNoResultModel_ implements it, storing content and the click listener
 * through FnbPageNoResultModel's setters and the callbacks in its own fields.
 */
package com.ralvonex.modules.fnb_module.select_store.epoxy_model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface FnbPageNoResultModelBuilder {
    FnbPageNoResultModelBuilder id(long id);

    FnbPageNoResultModelBuilder id(long id1, long id2);

    FnbPageNoResultModelBuilder id(@Nullable CharSequence id);

    FnbPageNoResultModelBuilder id(@Nullable CharSequence id1, long id2);

    FnbPageNoResultModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence... idString2);

    FnbPageNoResultModelBuilder id(@Nullable Number... ids);

    FnbPageNoResultModelBuilder layout(@LayoutRes int layoutRes);

    FnbPageNoResultModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Content may be null; the implementing model compares it by value when diffing.
     */
    FnbPageNoResultModelBuilder content(@Nullable String content);

    /**
     * Two click listener forms fill the same slot in FnbPageNoResultModel_: the model-aware one is
     * wrapped so the callback receives the model and its Holder, the plain View.OnClickListener is
     * stored as given, and whichever is called last wins.
     */
    FnbPageNoResultModelBuilder listener(@Nullable OnModelClickListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> listener);

    FnbPageNoResultModelBuilder listener(@Nullable View.OnClickListener listener);

    FnbPageNoResultModelBuilder onBind(OnModelBoundListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelBoundListener);

    FnbPageNoResultModelBuilder onUnbind(OnModelUnboundListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelUnboundListener);

    FnbPageNoResultModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelVisibilityStateChangedListener);

    FnbPageNoResultModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelVisibilityChangedListener);
}
