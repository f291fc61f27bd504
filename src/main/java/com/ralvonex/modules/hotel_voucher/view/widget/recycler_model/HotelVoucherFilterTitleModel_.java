/*
 * Adds to HotelVoucherFilterTitleModel the hooks Epoxy's controller calls around each bind. Adding
 * to a controller records the model for debug validation, and the pre-bind and post-bind steps
 * check that nothing changed since then. The bound, unbound and visibility hooks forward to
 * optional listeners. The name and isEnable setters and the listener setters call onMutation
 * first. The id, layout, span and show overloads only delegate to the base and return this so
 * builder chains keep this type. equals and hashCode cover name, isEnable and listener presence on
 * top of the base model's own state.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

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

/**
 * Generated Epoxy model subclass for {@link HotelVoucherFilterTitleModel}.
 */
public class HotelVoucherFilterTitleModel_ extends HotelVoucherFilterTitleModel implements GeneratedModel<HotelVoucherFilterTitleModel.Holder>, HotelVoucherFilterTitleModelBuilder {
    /**
     * Lifecycle callbacks kept apart from the base model's fields; reset clears them and equality
     * checks only whether each is null.
     */
    private OnModelBoundListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * The base addTo puts the model into the controller first. addWithDebugValidation then notes
     * that controller and the model's hash at that moment, which the later
     * validateStateHasNotChangedSinceAdded calls compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Throws with the given message when the model's hash no longer matches the one taken on add,
     * for example when name was set after the controller built its models.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final HotelVoucherFilterTitleModel.Holder dataBindingHolder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound listener runs before the second check, so a listener that sets an attribute of
     * this model during bind makes that check fail.
     */
    @Override
    public void handlePostBind(final HotelVoucherFilterTitleModel.Holder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Passing null removes the listener. Equality looks only at whether a listener is set, so
     * replacing one listener with another leaves equals and hashCode unchanged.
     */
    @Override
    public HotelVoucherFilterTitleModel_ onBind(OnModelBoundListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The base unbind runs first, so the unbound listener sees the holder after the model's own
     * cleanup.
     */
    @Override
    public void unbind(HotelVoucherFilterTitleModel.Holder dataBindingHolder) {
        super.unbind(dataBindingHolder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
        }
    }

    @Override
    public HotelVoucherFilterTitleModel_ onUnbind(OnModelUnboundListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listener gets the new state before the base model's handler runs; the same order holds
     * for the percentage callback below.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, HotelVoucherFilterTitleModel.Holder dataBindingHolder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    @Override
    public HotelVoucherFilterTitleModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HotelVoucherFilterTitleModel.Holder dataBindingHolder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public HotelVoucherFilterTitleModel_ onVisibilityChanged(OnModelVisibilityChangedListener<HotelVoucherFilterTitleModel_, HotelVoucherFilterTitleModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * onMutation comes before the write, so a model already in a controller cannot change silently
     * after the adapter diffed it.
     */
    @Override
    public HotelVoucherFilterTitleModel_ name(String name) {
        onMutation();
        this.name = name;
        return this;
    }

    public String name() {
        return name;
    }

    @Override
    public HotelVoucherFilterTitleModel_ isEnable(boolean isEnable) {
        onMutation();
        this.isEnable = isEnable;
        return this;
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Each id overload leaves deriving the id to the base and only narrows the return type; the
     * same holds for layout, spanSizeOverride, show and hide.
     */
    @Override
    public HotelVoucherFilterTitleModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HotelVoucherFilterTitleModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Puts every field back to its Java default before the base reset, so a model that is reused
     * carries no listener, name or enabled flag from its earlier use.
     */
    @Override
    public HotelVoucherFilterTitleModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.name = null;
        this.isEnable = false;
        super.reset();
        return this;
    }

    /**
     * super.equals is checked before any field here, so models that differ in what the base
     * compares are unequal even with the same name.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HotelVoucherFilterTitleModel_)) return false;
        if (!super.equals(o)) return false;
        HotelVoucherFilterTitleModel_ that = (HotelVoucherFilterTitleModel_) o;
        // For example, two models with the same name and isEnable that each hold a different
        // non-null bound listener pass every check here and are equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe comparison: two null names match, while a null name and a non-null name do
        // not.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (isEnable != that.isEnable) {
            return false;
        }
        return true;
    }

    /**
     * Follows equals field by field, so equal models hash alike; each listener adds only 1 or 0.
     * With a base hash h, no listeners, a null name and isEnable true, the result is h·31^6 + 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (isEnable ? 1 : 0);
        return result;
    }

    /**
     * Shows only name and isEnable, then appends the base string; the listeners never appear.
     */
    @Override
    public String toString() {
        return "HotelVoucherFilterTitleModel_{" +
                "name=" + name +
                ", isEnable=" + isEnable +
                "}" + super.toString();
    }
}
