/*
 * Chainable setter contract implemented by ImageItemModel_; every method returns the builder so
 * options chain. Besides the Epoxy id, the layout, the span size and the bind, unbind and
 * visibility listeners, it sets the item's Uri through uri. It also sets the delete handler
 * through onDelete, which takes either a plain View.OnClickListener or a model-aware
 * OnModelClickListener.
 */
package com.ralvonex.issue_feedback.ui.model;

import android.net.Uri;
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
public interface ImageItemModelBuilder {

    ImageItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ImageItemModel_, BaseEpoxyHolder2> listener);

    /**
     * Each id overload keys the model differently, by longs, strings or numbers; Epoxy uses the id
     * to tell models apart between builds.
     */
    ImageItemModelBuilder id(long id);

    ImageItemModelBuilder id(long id1, long id2);

    ImageItemModelBuilder id(@Nullable CharSequence key);

    ImageItemModelBuilder id(@Nullable CharSequence key, long id);

    ImageItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ImageItemModelBuilder id(@Nullable Number... ids);

    ImageItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The bind and unbind listeners receive the model together with its BaseEpoxyHolder2.
     */
    ImageItemModelBuilder onBind(OnModelBoundListener<ImageItemModel_, BaseEpoxyHolder2> listener);

    ImageItemModelBuilder onUnbind(OnModelUnboundListener<ImageItemModel_, BaseEpoxyHolder2> listener);

    /**
     * 删除
     */
    ImageItemModelBuilder onDelete(@NonNull View.OnClickListener listener);

    /**
     * 删除
     */
    ImageItemModelBuilder onDelete(@NonNull OnModelClickListener<ImageItemModel_, BaseEpoxyHolder2> listener);

    /**
     * 数据
     */
    ImageItemModelBuilder uri(@NonNull Uri uri);

    ImageItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ImageItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ImageItemModel_, BaseEpoxyHolder2> listener);
}
