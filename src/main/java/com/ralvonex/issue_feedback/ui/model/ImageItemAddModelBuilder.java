/*
 * Chainable setter contract implemented by ImageItemAddModel_; every method returns the builder,
 * so several options can be set in one expression. It covers the Epoxy model id, the layout, the
 * span size, the bind, unbind and visibility listeners, and the onAdd click handler.
 */
package com.ralvonex.issue_feedback.ui.model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder2;

@EpoxyBuildScope
public interface ImageItemAddModelBuilder {

    ImageItemAddModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ImageItemAddModel_, BaseEpoxyHolder2> listener);

    /**
     * The id overloads key the model by one or two longs, by strings, or by a mix of both; Epoxy
     * matches models between builds by this id.
     */
    ImageItemAddModelBuilder id(long id);

    ImageItemAddModelBuilder id(long id1, long id2);

    ImageItemAddModelBuilder id(@Nullable CharSequence key);

    ImageItemAddModelBuilder id(@Nullable CharSequence key, long id);

    ImageItemAddModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ImageItemAddModelBuilder id(@Nullable Number... ids);

    ImageItemAddModelBuilder layout(@LayoutRes int layoutRes);

    ImageItemAddModelBuilder onBind(OnModelBoundListener<ImageItemAddModel_, BaseEpoxyHolder2> listener);

    ImageItemAddModelBuilder onUnbind(OnModelUnboundListener<ImageItemAddModel_, BaseEpoxyHolder2> listener);

    ImageItemAddModelBuilder onAdd(@NonNull View.OnClickListener listener);

    /**
     * Alternative to the View.OnClickListener form: this listener also receives the model and its
     * holder.
     */
    ImageItemAddModelBuilder onAdd(@NonNull OnModelClickListener<ImageItemAddModel_, BaseEpoxyHolder2> listener);

    ImageItemAddModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ImageItemAddModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ImageItemAddModel_, BaseEpoxyHolder2> listener);
}
