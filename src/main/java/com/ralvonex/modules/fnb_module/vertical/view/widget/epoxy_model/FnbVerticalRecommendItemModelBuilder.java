/*
 * Declares the chainable setters for one recommendation item model. Each method returns the
 * builder, so a caller can set lifecycle listeners, an id, a layout, span behaviour, a theme, a
 * title line count and a click callback in one expression before the model is added to a
 * controller. FnbVerticalRecommendItemModel_ implements every method and returns itself from each
 * one.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@EpoxyBuildScope
public interface FnbVerticalRecommendItemModelBuilder {

    FnbVerticalRecommendItemModelBuilder onBind(OnModelBoundListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> listener);

    FnbVerticalRecommendItemModelBuilder onUnbind(OnModelUnboundListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> listener);

    FnbVerticalRecommendItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> listener);

    FnbVerticalRecommendItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbVerticalRecommendItemModel_, FnbVerticalRecommendItemModel.Holder> listener);

    FnbVerticalRecommendItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The id overloads set the key Epoxy uses to tell this item apart from others in the list and
     * to match it across rebuilds.
     */
    FnbVerticalRecommendItemModelBuilder id(@Nullable CharSequence id);

    FnbVerticalRecommendItemModelBuilder id(long id);

    FnbVerticalRecommendItemModelBuilder id(@Nullable CharSequence key, long id);

    FnbVerticalRecommendItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherIds);

    FnbVerticalRecommendItemModelBuilder id(@Nullable Number... ids);

    FnbVerticalRecommendItemModelBuilder id(long key1, long key2);

    FnbVerticalRecommendItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    FnbVerticalRecommendItemModelBuilder theme(@NonNull FnbVerticalPageBean.Result.Themes theme);

    /**
     * Sets how many lines the title may use; the implementing model stores this value through
     * setTitleLines and resets it to 0.
     */
    FnbVerticalRecommendItemModelBuilder titleLines(int titleLines);

    /**
     * The callback takes no arguments and returns Unit, so a Kotlin lambda can be passed directly.
     */
    FnbVerticalRecommendItemModelBuilder clickListener(@NonNull Function0<Unit> clickListener);

}
