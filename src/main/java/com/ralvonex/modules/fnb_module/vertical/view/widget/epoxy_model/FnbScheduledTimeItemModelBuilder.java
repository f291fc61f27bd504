/*
 * Declares the chained setters that configure one scheduled-time row in an Epoxy list: its
 * identity, an optional layout and grid span, the reservation cap and time slot it shows, a click
 * handler and bind and visibility callbacks. Each method returns the same builder, so calls can be
 * chained.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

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
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean;

/**
 * Builder interface for {@link FnbScheduledTimeItemModel_}.
 */
@EpoxyBuildScope
public interface FnbScheduledTimeItemModelBuilder {

    /**
     * Epoxy diffs models by id, so each row needs an id that stays stable across rebuilds and is
     * unique among its siblings.
     */
    FnbScheduledTimeItemModelBuilder id(long id);

    /**
     * Both longs are folded into a single model id, for when neither value alone is unique.
     */
    FnbScheduledTimeItemModelBuilder id(long id1, long id2);

    FnbScheduledTimeItemModelBuilder id(@Nullable CharSequence key);

    FnbScheduledTimeItemModelBuilder id(@Nullable CharSequence key, long id);

    FnbScheduledTimeItemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

    /**
     * All given numbers are combined into one id.
     */
    FnbScheduledTimeItemModelBuilder id(@Nullable Number... ids);

    FnbScheduledTimeItemModelBuilder layout(@LayoutRes int layoutRes);

    FnbScheduledTimeItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Nullable is absent here because the value is a primitive int.
     */
    FnbScheduledTimeItemModelBuilder maxReserveCount(int maxReserveCount);

    /**
     * The annotation allows null, so a row may be built without a slot.
     */
    FnbScheduledTimeItemModelBuilder timeSlot(@Nullable FnbActivityCardListBean.Result.ActivityCard.TimeSlot timeSlot);

    /**
     * This form receives the model, holder, clicked view and adapter position, unlike the plain
     * View listener below.
     */
    FnbScheduledTimeItemModelBuilder listener(@Nullable OnModelClickListener<FnbScheduledTimeItemModel_, FnbScheduledTimeItemModel.Holder> listener);

    FnbScheduledTimeItemModelBuilder listener(@Nullable View.OnClickListener listener);

    FnbScheduledTimeItemModelBuilder onBind(OnModelBoundListener<FnbScheduledTimeItemModel_, FnbScheduledTimeItemModel.Holder> listener);

    FnbScheduledTimeItemModelBuilder onUnbind(OnModelUnboundListener<FnbScheduledTimeItemModel_, FnbScheduledTimeItemModel.Holder> listener);

    FnbScheduledTimeItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbScheduledTimeItemModel_, FnbScheduledTimeItemModel.Holder> listener);

    /**
     * Visibility callbacks fire only while an EpoxyVisibilityTracker is attached to the
     * RecyclerView.
     */
    FnbScheduledTimeItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbScheduledTimeItemModel_, FnbScheduledTimeItemModel.Holder> listener);
}
