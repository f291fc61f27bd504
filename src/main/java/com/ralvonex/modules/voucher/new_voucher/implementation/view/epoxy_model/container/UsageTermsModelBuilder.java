/*
 * Declares the chainable setter contract that the generated UsageTermsModel_ implements, so
 * callers set up a usage-terms row inside a model-building scope and get the same builder back
 * from each call. The id overloads, layout, span size and the four lifecycle listeners mirror
 * Epoxy's model setters, while textOfTerm carries the one piece of content the row shows. Listener
 * types are tied to UsageTermsModel_ and its ViewHolder, so callbacks receive the concrete model
 * and holder.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for generated Epoxy model UsageTermsModel
 */
@EpoxyBuildScope
public interface UsageTermsModelBuilder {

    UsageTermsModelBuilder id(long id);

    UsageTermsModelBuilder id(long id1, long id2);

    UsageTermsModelBuilder id(@Nullable CharSequence key);

    UsageTermsModelBuilder id(@Nullable CharSequence key, long id);

    UsageTermsModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    UsageTermsModelBuilder id(@Nullable Number... ids);

    UsageTermsModelBuilder layout(@LayoutRes int layoutRes);

    UsageTermsModelBuilder onBind(OnModelBoundListener<UsageTermsModel_, UsageTermsModel.ViewHolder> listener);

    UsageTermsModelBuilder onUnbind(OnModelUnboundListener<UsageTermsModel_, UsageTermsModel.ViewHolder> listener);

    UsageTermsModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<UsageTermsModel_, UsageTermsModel.ViewHolder> listener);

    UsageTermsModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<UsageTermsModel_, UsageTermsModel.ViewHolder> listener);

    UsageTermsModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Requires non-null text; the implementation records a mutation before storing it.
     */
    UsageTermsModelBuilder textOfTerm(@NonNull String textOfTerm);
}
