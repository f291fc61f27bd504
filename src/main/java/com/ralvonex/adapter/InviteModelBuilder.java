/*
 * Fluent builder contract that InviteModel_ implements. Each method sets one attribute, id,
 * layout, span or listener and returns the builder, so calls can be chained before the model is
 * added to a controller.
 */
package com.ralvonex.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.view.InviteView;

public interface InviteModelBuilder {

    /**
     * Data that InviteModel.bind passes to InviteView.setItems.
     */
    InviteModelBuilder mData(HomeBean.mInviation mData);

    /**
     * Callback that bind hands to InviteView.setOnColose.
     */
    InviteModelBuilder mOnColose(InviteView.OnColose mOnColose);

    /**
     * Each id overload sets the model's Epoxy id from numbers, strings or a mix of both.
     */
    InviteModelBuilder id(long id);

    InviteModelBuilder id(long id, long id2);

    InviteModelBuilder id(@Nullable CharSequence key);

    InviteModelBuilder id(@Nullable CharSequence key, long id);

    InviteModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    InviteModelBuilder id(@Nullable Number... arg0);

    InviteModelBuilder layout(@LayoutRes int arg0);

    InviteModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0);

    /**
     * Listener types take InviteModel_, so callbacks receive the concrete generated model.
     */
    InviteModelBuilder onBind(
            OnModelBoundListener<InviteModel_, InviteView> arg0);

    InviteModelBuilder onUnbind(OnModelUnboundListener<InviteModel_, InviteView> arg0);

    InviteModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<InviteModel_, InviteView> arg0);

    InviteModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<InviteModel_, InviteView> arg0);


}
