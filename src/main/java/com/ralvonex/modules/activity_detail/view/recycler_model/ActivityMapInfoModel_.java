/*
 * Extends the map info model with four optional listeners for bind, unbind, visibility and
 * visibility state, and forwards each lifecycle call to the matching listener. Listener setters
 * call onMutation before storing, and both bind hooks run validateStateHasNotChangedSinceAdded, so
 * changes made after the model joins a controller are caught. equals and hashCode add, on top of
 * the parent's result, whether each listener is set. The other overrides delegate to the parent
 * and return this as the narrower type so calls can be chained.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.content.Context;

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

public class ActivityMapInfoModel_ extends ActivityMapInfoModel
        implements GeneratedModel<ActivityMapInfoModel.ViewHolder>, ActivityMapInfoModelBuilder {
    /**
     * Each listener is null until set, and a null listener means its callback is skipped.
     */
    public OnModelBoundListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> onBindListener_epoxyGeneratedModel;
    public OnModelUnboundListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    public ActivityMapInfoModel_(Context context, String latLng, String name, String placeId) {
        super(context, latLng, name, placeId);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Adds through the parent first, then calls addWithDebugValidation for the same
        // controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActivityMapInfoModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ActivityMapInfoModel_ that = (ActivityMapInfoModel_) o;
        // Listeners compare only as set or unset, never by identity: two models with different
        // non-null onBind listeners are equal whenever the parent's equals agrees.
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, matching equals. With parent hash h and only onBind set, the
        // result is h*923521 + 29791, that is h*31^4 + 31^3.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prefixes the parent's string with this class's name and empty braces.
        return "ActivityMapInfoModel_{}"
                + super.toString();
    }

    @Override
    public void handlePostBind(final ActivityMapInfoModel.ViewHolder holder, int position) {
        // The bound listener runs before the check, so a listener that changes the model fails
        // validation with this message.
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eepoxyHolder, final ActivityMapInfoModel.ViewHolder viewHolder,
            final int position) {

        // Runs before binding and catches changes made between adding the model and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ActivityMapInfoModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ActivityMapInfoModel_ onBind(
            OnModelBoundListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> listener) {
        // onMutation runs before the field changes, so Epoxy's mutation check covers listener
        // changes as it does other state.
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ActivityMapInfoModel_ onUnbind(OnModelUnboundListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ActivityMapInfoModel_ reset() {
        // Clears this class's listeners first, then lets the parent reset its own state.
        this.onBindListener_epoxyGeneratedModel = null;
        this.onUnbindListener_epoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    @Override
    public ActivityMapInfoModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ActivityMapInfoModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ActivityMapInfoModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void unbind(ActivityMapInfoModel.ViewHolder holder) {
        // The parent unbinds first and the listener hears of it afterwards; in the visibility
        // hooks the order is reversed and the listener runs before the parent.
        super.unbind(holder);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleWidth, int visibleHeight, ActivityMapInfoModel.ViewHolder holder) {
        if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
            onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleWidth,
                    visibleHeight);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ActivityMapInfoModel.ViewHolder holder) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ActivityMapInfoModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ActivityMapInfoModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ActivityMapInfoModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ActivityMapInfoModel_, ActivityMapInfoModel.ViewHolder> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ActivityMapInfoModel_ id(long id) {
        // Every id overload delegates unchanged and only narrows the return type for chaining.
        super.id(id);
        return this;
    }

    @Override
    public ActivityMapInfoModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ActivityMapInfoModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ActivityMapInfoModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ActivityMapInfoModel_ id(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ActivityMapInfoModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
