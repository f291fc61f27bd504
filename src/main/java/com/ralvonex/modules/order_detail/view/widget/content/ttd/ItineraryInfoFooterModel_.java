/*
 * Adds four optional lifecycle listeners and chainable identity, layout and listener calls on top
 * of the footer model. Epoxy drives the order: addTo records the model, handlePreBind and
 * handlePostBind bracket the bind with checks that nothing changed since addTo, visibility
 * callbacks follow while shown, and unbind ends it. Equality and hashing add to the superclass
 * result only whether each listener is set.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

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

public class ItineraryInfoFooterModel_ extends ItineraryInfoFooterModel implements GeneratedModel<ItineraryInfoFooterModel.ViewHolder>, ItineraryInfoFooterModelBuilder {
    /**
     * Each listener is null until its setter runs, and reset clears all four.
     */
    public OnModelBoundListener<ItineraryInfoFooterModel_, ViewHolder> boundListener;
    public OnModelUnboundListener<ItineraryInfoFooterModel_, ViewHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<ItineraryInfoFooterModel_, ViewHolder> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<ItineraryInfoFooterModel_, ViewHolder> visibilityChangedListener;

    public ItineraryInfoFooterModel_() {
    }


    /**
     * The model is added to the controller first, then debug validation is armed so later checks
     * compare against the state at add time.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    /**
     * Beyond super.equals, only whether each listener is null counts. Example: two footers that
     * pass super.equals, one with bound listener f and one with g, are equal; one with f and one
     * with none are not.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ItineraryInfoFooterModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ItineraryInfoFooterModel_ that = (ItineraryInfoFooterModel_)o;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else {
                return (this.visibilityChangedListener == null) == (that.visibilityChangedListener == null);
            }
        }
    }

    public ItineraryInfoFooterModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ItineraryInfoFooterModel.ViewHolder();
    }

    /**
     * Folds a 0 or 1 per listener into the superclass hash with multiplier 31, matching equals.
     * Example: with h as super.hashCode() and only visibilityChangedListener set, the result is
     * 31^4·h + 1, with int overflow wrapping.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        return result;
    }

    public String toString() {
        // This class has no fields of its own to print, so the braces are empty and the superclass
        // string follows.
        return "ItineraryInfoFooterModel_{}" + super.toString();
    }

    /**
     * These pass-throughs only narrow the return type so a chain keeps this class.
     */
    public ItineraryInfoFooterModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public ItineraryInfoFooterModel_ show() {
        super.show();
        return this;
    }

    public ItineraryInfoFooterModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public ItineraryInfoFooterModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * onMutation comes before the assignment, so setting a listener after addTo is reported.
     * Swapping one non-null listener for another leaves hashCode unchanged and passes validation.
     */
    public ItineraryInfoFooterModel_ onBind(OnModelBoundListener<ItineraryInfoFooterModel_, ViewHolder> listener) {
        this.onMutation();
        this.boundListener = listener;
        return this;
    }

    public ItineraryInfoFooterModel_ onUnbind(OnModelUnboundListener<ItineraryInfoFooterModel_, ViewHolder> listener) {
        this.onMutation();
        this.unboundListener = listener;
        return this;
    }

    public ItineraryInfoFooterModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItineraryInfoFooterModel_, ViewHolder> listener) {
        this.onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    public ItineraryInfoFooterModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItineraryInfoFooterModel_, ViewHolder> listener) {
        this.onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    public ItineraryInfoFooterModel_ id(long id) {
        super.id(id);
        return this;
    }

    public ItineraryInfoFooterModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public ItineraryInfoFooterModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public ItineraryInfoFooterModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public ItineraryInfoFooterModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    public ItineraryInfoFooterModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * The bound listener fires first, then validation. Any change the listener makes is caught and
     * reported with this position.
     */
    public void handlePostBind(ViewHolder object, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Catches any change made between addTo and the start of this bind.
     */
    public void handlePreBind(EpoxyViewHolder holder, ViewHolder object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public ItineraryInfoFooterModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * All four listeners are cleared before the superclass reset runs.
     */
    public ItineraryInfoFooterModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        super.reset();
        return this;
    }

    /**
     * The custom listener hears visibility state changes before the superclass handler.
     */
    public void onVisibilityStateChanged(int visibilityState, ViewHolder object) {
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewHolder object) {
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * The unbound listener runs only after the superclass unbind completes.
     */
    public void unbind(ViewHolder object) {
        super.unbind(object);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, object);
        }

    }
}
