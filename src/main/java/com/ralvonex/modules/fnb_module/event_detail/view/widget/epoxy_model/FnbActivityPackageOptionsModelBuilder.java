/*
 * Declares the chained calls that configure a package options row. Unlike the spacer builders,
 * this one has a layout setter and types its listeners with FnbActivityPackageOptionsModel.Holder
 * instead of a plain view. Beyond the shared id, listener and span calls, it takes the package
 * data to show and a click callback that receives a package item. Each call returns the builder
 * for chaining.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface FnbActivityPackageOptionsModelBuilder {
    /**
     * Every id overload sets the single model id used when the list is diffed.
     */
    FnbActivityPackageOptionsModelBuilder id(long id);

    FnbActivityPackageOptionsModelBuilder id(@Nullable Number... ids);

    FnbActivityPackageOptionsModelBuilder id(long id1, long id2);

    FnbActivityPackageOptionsModelBuilder id(@Nullable CharSequence key);

    FnbActivityPackageOptionsModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

    FnbActivityPackageOptionsModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * This builder accepts a layout resource, so the row is inflated from a layout rather than
     * built in code.
     */
    FnbActivityPackageOptionsModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Listeners receive the concrete options model together with its Holder rather than a bare
     * view.
     */
    FnbActivityPackageOptionsModelBuilder onBind(OnModelBoundListener<FnbActivityPackageOptionsModel_, FnbActivityPackageOptionsModel.Holder> listener);

    FnbActivityPackageOptionsModelBuilder onUnbind(OnModelUnboundListener<FnbActivityPackageOptionsModel_, FnbActivityPackageOptionsModel.Holder> listener);

    FnbActivityPackageOptionsModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbActivityPackageOptionsModel_, FnbActivityPackageOptionsModel.Holder> listener);

    FnbActivityPackageOptionsModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbActivityPackageOptionsModel_, FnbActivityPackageOptionsModel.Holder> listener);

    FnbActivityPackageOptionsModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The package data is nullable, so the row has to handle being configured without any bean.
     */
    FnbActivityPackageOptionsModelBuilder packageInfoBean(@Nullable FnbPackageInfoBean packageInfoBean);

    /**
     * A Kotlin function taking the clicked FnbPackageInfoBean.FnbPackageItemBean and returning
     * Unit. It may be null, meaning no click handler is supplied.
     */
    FnbActivityPackageOptionsModelBuilder itemClick(@Nullable Function1<? super FnbPackageInfoBean.FnbPackageItemBean, Unit> itemClick);
}
