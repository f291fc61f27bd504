package com.ralvonex.modules.order_detail.view.widget.recommend;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.net.netbeans.PayResultRecommendBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder interface for building a EpoxyObject.
 * Implemented by {@link RecommendActivityModel_}.
 */
@EpoxyBuildScope
public interface RecommendActivityModelBuilder {

    /**
     * leftPosition and length are plain ints; their meaning depends on the implementing model.
     */
    RecommendActivityModelBuilder leftPosition(int leftPosition);

    RecommendActivityModelBuilder length(int length);

    /**
     * @param leftActivityData the data to show on the left view
     */
    RecommendActivityModelBuilder leftActivityData(@NonNull PayResultRecommendBean.ResultBean.ActivitiesBean leftActivityData);

    /**
     * @param rightActivityData the data to show on the right view. This field is optional
     */
    RecommendActivityModelBuilder rightActivityData(@Nullable PayResultRecommendBean.ResultBean.ActivitiesBean rightActivityData);

    /**
     * @param backgroundColor The background color
     */
    RecommendActivityModelBuilder backgroundColor(@ColorInt int backgroundColor);

    /**
     * @param paddingTopDp dp value to be used as the top padding for this model
     */
    RecommendActivityModelBuilder paddingTopDp(int paddingTopDp);

    /**
     * @param clickListener the function to process activity click event. Its param is the clicked activity bean
     */
    RecommendActivityModelBuilder clickListener(@Nullable Function1<? super PayResultRecommendBean.ResultBean.ActivitiesBean, Unit> clickListener);
    /**
     * The id overloads set the Epoxy model id that is used to match models between diffs; the
     * key-based forms combine several keys into one id.
     */
    RecommendActivityModelBuilder id(long id);

    RecommendActivityModelBuilder id(long id1, long id2);

    RecommendActivityModelBuilder id(@Nullable CharSequence key);

    RecommendActivityModelBuilder id(@Nullable CharSequence key, long id);

    RecommendActivityModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    RecommendActivityModelBuilder id(@Nullable Number... otherKeysValues);

    /**
     * The bind and visibility callbacks receive the RecommendActivityModel.ViewHolder, not a view,
     * because this model uses a holder.
     */
    RecommendActivityModelBuilder onBind(
            OnModelBoundListener<RecommendActivityModel_, RecommendActivityModel.ViewHolder> clickListener
    );

    RecommendActivityModelBuilder onUnbind(OnModelUnboundListener<RecommendActivityModel_, RecommendActivityModel.ViewHolder> clickListener);

    RecommendActivityModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<RecommendActivityModel_, RecommendActivityModel.ViewHolder> clickListener);

    RecommendActivityModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<RecommendActivityModel_, RecommendActivityModel.ViewHolder> clickListener);

    /**
     * Unlike the tag model, this model can take a layout resource override.
     */
    RecommendActivityModelBuilder layout(@LayoutRes int layoutRes);

    RecommendActivityModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
