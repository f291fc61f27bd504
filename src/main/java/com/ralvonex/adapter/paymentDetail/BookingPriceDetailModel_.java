/*
 * Concrete Epoxy model for the booking price detail row: it adds chainable setters over
 * BookingPriceDetailModel, holds up to four optional lifecycle listeners and forwards bind, unbind
 * and visibility events to them. Each state-changing setter calls onMutation first, so Epoxy can
 * reject changes made after the model was added to a controller. The pre-bind and post-bind hooks
 * check that the state has not drifted since it was added. equals and hashCode cover the result
 * and whether each listener is set, which is what Epoxy's diffing compares.
 */
package com.ralvonex.adapter.paymentDetail;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.bean.PaymentDetailBean;

/**
 * Model for Booking Price Detail Model
 */
public class BookingPriceDetailModel_ extends BookingPriceDetailModel implements GeneratedModel<BookingPriceDetailModel.ViewHolder>, BookingPriceDetailModelBuilder {
    /**
     * Each listener is null until set, and a null listener means that event is not forwarded.
     */
    public OnModelBoundListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public BookingPriceDetailModel_() {
        super();
    }

    /**
     * Adding through the controller also records the model's state, which the later validation
     * calls compare against.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Listeners count only by whether they are set, not by identity, so swapping one non-null
     * listener for another leaves two models equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookingPriceDetailModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookingPriceDetailModel_ that = (BookingPriceDetailModel_) o;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // The result is compared with its own equals; two null results are equal, and one null
        // against one non-null is not.
        if (getResult() != null) {
            if (getResult().equals(that.getResult())) {
                return true;
            }
            return false;
        } else if (that.getResult() == null) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0 by presence, folded in with the multiply-by-31
        // pattern, and a null result adds 0.
        int result = (((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (getResult() != null ? getResult().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "BookingPriceDetailModel_{result=" + getResult() + "}" + super.toString();
    }

    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Runs after bind: the bound listener fires first, then the check confirms that neither bind
     * nor the listener changed the model's state.
     */
    public void handlePostBind(ViewHolder object, int position) {
        OnModelBoundListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelBoundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before bind and fails if the model changed after it was added to the controller.
     */
    public void handlePreBind(EpoxyViewHolder holder, ViewHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overrides that only call the superclass return this type, so chaining keeps the concrete
     * model.
     */
    public BookingPriceDetailModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Setting or replacing a listener counts as a mutation, since listener presence is part of
     * equals.
     */
    public BookingPriceDetailModel_ onBind(OnModelBoundListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    public BookingPriceDetailModel_ onUnbind(OnModelUnboundListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    /**
     * Clears every listener and the result, then leaves the rest of the reset to the superclass.
     */
    public BookingPriceDetailModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setResult(null);
        super.reset();
        return this;
    }

    /**
     * onMutation runs before the write, so a change to a model already added is caught before it
     * takes effect.
     */
    public BookingPriceDetailModel_ result(@Nullable PaymentDetailBean.Result result) {
        onMutation();
        super.setResult(result);
        return this;
    }

    public BookingPriceDetailModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public BookingPriceDetailModel_ show() {
        super.show();
        return this;
    }

    public BookingPriceDetailModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * The superclass unbind runs before the listener, while the visibility callbacks below notify
     * the listener before the superclass.
     */
    public void unbind(ViewHolder viewHolder) {
        super.unbind(viewHolder);
        OnModelUnboundListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelUnboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, viewHolder);
        }
    }

    /**
     * Forwards the visible percentages and pixel sizes unchanged, first to the listener and then
     * to the superclass.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewHolder viewHolder) {
        OnModelVisibilityChangedListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelVisibilityChangedListener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, viewHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewHolder);
    }

    public void onVisibilityStateChanged(int visibilityState, ViewHolder viewHolder) {
        OnModelVisibilityStateChangedListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, viewHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, viewHolder);
    }

    /**
     * Getter paired with the result setter; it reads the value stored through setResult.
     */
    @Nullable
    public PaymentDetailBean.Result result() {
        return super.getResult();
    }

    public BookingPriceDetailModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public BookingPriceDetailModel_ onVisibilityChanged(OnModelVisibilityChangedListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    public BookingPriceDetailModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BookingPriceDetailModel_, BookingPriceDetailModel.ViewHolder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Each id overload passes to the superclass and returns this for chaining; ids must stay
     * stable so diffing can match rows.
     */
    public BookingPriceDetailModel_ id(long id) {
        super.id(id);
        return this;
    }

    public BookingPriceDetailModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public BookingPriceDetailModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public BookingPriceDetailModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public BookingPriceDetailModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    public BookingPriceDetailModel_ id(@Nullable CharSequence key, long secondaryId) {
        super.id(key, secondaryId);
        return this;
    }
}
