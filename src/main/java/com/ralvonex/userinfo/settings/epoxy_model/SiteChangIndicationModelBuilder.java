/*
 * Epoxy builder interface that SiteChangIndicationModel_ implements, in which every method returns
 * the builder so that ids, layout, span size and lifecycle listeners can be chained. The listener
 * setters take callbacks typed to SiteChangIndicationModel_ and BaseEpoxyHolder2, the holder that
 * model creates.
 */
package com.ralvonex.userinfo.settings.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder2;

@EpoxyBuildScope
public interface SiteChangIndicationModelBuilder {

    /**
     * The id overloads give several ways to form a model id (a long, a key, two longs, a key plus
     * a long, several keys or several numbers), and Epoxy uses this id to match models across
     * rebuilds.
     */
    SiteChangIndicationModelBuilder id(long id);

    SiteChangIndicationModelBuilder id(@Nullable CharSequence key);

    SiteChangIndicationModelBuilder id(long id1, long id2);

    SiteChangIndicationModelBuilder id(@Nullable CharSequence key, long id);

    SiteChangIndicationModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    SiteChangIndicationModelBuilder id(@Nullable Number... ids);

    SiteChangIndicationModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Callback that can change how many grid spans this item takes.
     */
    SiteChangIndicationModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    SiteChangIndicationModelBuilder onBind(
            OnModelBoundListener<SiteChangIndicationModel_, BaseEpoxyHolder2> listener);

    SiteChangIndicationModelBuilder onUnbind(
            OnModelUnboundListener<SiteChangIndicationModel_, BaseEpoxyHolder2> listener);

    SiteChangIndicationModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SiteChangIndicationModel_, BaseEpoxyHolder2> listener);

    SiteChangIndicationModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SiteChangIndicationModel_, BaseEpoxyHolder2> listener);

}
