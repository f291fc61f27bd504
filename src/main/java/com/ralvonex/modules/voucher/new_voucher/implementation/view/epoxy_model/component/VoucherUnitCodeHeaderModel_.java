/*
 * Epoxy model subclass that adds chaining setters, listener fields and change checks on top of
 * VoucherUnitCodeHeaderModel. Each property setter calls onMutation before writing to the base
 * model, and equals and hashCode feed Epoxy's diffing, so a model that compares equal to the
 * previous one is not rebound. addTo registers the model for debug validation, and handlePreBind
 * and handlePostBind then compare its state against that record. Properties must therefore be set
 * before the model is added and left alone during bind. reset returns every property to its
 * default so the instance can be reused.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every builder method returns VoucherUnitCodeHeaderModel_ rather than the base type, so calls can
 * be chained and the listener generics can name this concrete class.
 */
public class VoucherUnitCodeHeaderModel_ extends VoucherUnitCodeHeaderModel
        implements GeneratedModel<VoucherUnitCodeHeaderModel.ViewHolder>, VoucherUnitCodeHeaderModelBuilder {
    /**
     * The listener fields are typed with this class so callbacks receive the configured model
     * itself; equals only checks whether each one is set, not which listener it is.
     */
    public OnModelBoundListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> boundListener;
    public OnModelUnboundListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> visibilityListener;

    @Override
    public void addTo(EpoxyController controller) {
        // The base class adds the model first, and addWithDebugValidation then records its state
        // so the bind hooks can detect changes made after adding.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoucherUnitCodeHeaderModel_)) return false;
        if (!super.equals(o)) return false;
        VoucherUnitCodeHeaderModel_ that = (VoucherUnitCodeHeaderModel_) o;
        // Listeners are compared by presence only, since lambdas rarely implement equals, so
        // replacing one listener with another does not make two models differ.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (getVisible() != that.getVisible()) {
            return false;
        }
        if (getExpand() != that.getExpand()) {
            return false;
        }
        // onExpand is also compared by presence, so a model that only swaps its expand callback
        // for a new one counts as unchanged in Epoxy's diff.
        if ((getOnExpand() == null) != (that.getOnExpand() == null)) {
            return false;
        }
        // displayLanguage and backgroundColor use a null-safe content comparison, so two distinct
        // String objects holding the same text are equal.
        if (displayLanguage != null ? !displayLanguage.equals(that.displayLanguage) : that.displayLanguage != null) {
            return false;
        }
        if (getHasShadow() != that.getHasShadow()) {
            return false;
        }
        if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
            return false;
        }
        return true;
    }

    @Override
    public VoucherUnitCodeHeaderModel.ViewHolder createNewHolder(ViewParent parent) {
        // The parent is not used and the holder is created empty.
        return new VoucherUnitCodeHeaderModel.ViewHolder();
    }


    @Override
    public int hashCode() {
        // Mirrors equals field for field: each listener and onExpand adds 1 when set and 0 when
        // null, and each boolean adds 1 or 0. For example, if only boundListener is set, the first
        // step gives 31*super+1, and every later step multiplies by 31 again.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (getVisible() ? 1 : 0);
        result = 31 * result + (getExpand() ? 1 : 0);
        result = 31 * result + (getOnExpand() != null ? 1 : 0);
        result = 31 * result + (displayLanguage != null ? displayLanguage.hashCode() : 0);
        result = 31 * result + (getHasShadow() ? 1 : 0);
        result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners and onExpand are left out of the text, and the base model's description
        // follows the closing brace.
        return "VoucherUnitCodeHeaderModel_{" +
                "visible=" + getVisible() +
                ", expand=" + getExpand() +
                ", displayLanguage=" + displayLanguage +
                ", hasShadow=" + getHasShadow() +
                ", backgroundColor=" + getBackgroundColor() +
                "}" + super.toString();
    }

    @Override
    public VoucherUnitCodeHeaderModel_ backgroundColor(@androidx.annotation.Nullable String backgroundColor) {
        // onMutation runs before the write so that, with debug validation on, the base model can
        // reject a change made after the model was added.
        onMutation();
        super.setBackgroundColor(backgroundColor);
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ displayLanguage(@androidx.annotation.NonNull String displayLanguage) {
        onMutation();
        // displayLanguage is a base-class field written directly rather than through a setter, but
        // it is still guarded by onMutation.
        this.displayLanguage = displayLanguage;
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ expand(boolean expand) {
        onMutation();
        super.setExpand(expand);
        return this;
    }

    @Override
    public void handlePostBind(VoucherUnitCodeHeaderModel.ViewHolder object, int position) {
        // The bound listener runs before the check, so a listener that changes the model during
        // bind is reported with this message.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final VoucherUnitCodeHeaderModel.ViewHolder object, final int position) {
        // Checks that nothing changed between addTo and the start of bind, using the state
        // recorded by addWithDebugValidation.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public VoucherUnitCodeHeaderModel_ hasShadow(boolean hasShadow) {
        onMutation();
        super.setHasShadow(hasShadow);
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ hide() {
        // hide, show, layout, spanSizeOverride and the id overloads only delegate to the base
        // model and return this with the narrower type.
        super.hide();
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ onBind(OnModelBoundListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ onExpand(@androidx.annotation.Nullable Function0<Unit> onExpand) {
        onMutation();
        super.setOnExpand(onExpand);
        return this;
    }


    @Override
    public VoucherUnitCodeHeaderModel_ onUnbind(OnModelUnboundListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }


    @Override
    public VoucherUnitCodeHeaderModel_ reset() {
        // Clears the listeners and sets every property to false or null through the setters,
        // without calling onMutation, and then lets the base class reset its own state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.setVisible(false);
        super.setExpand(false);
        super.setOnExpand(null);
        this.displayLanguage = null;
        super.setHasShadow(false);
        super.setBackgroundColor(null);
        super.reset();
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ visible(boolean visible) {
        onMutation();
        super.setVisible(visible);
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ show() {
        super.show();
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(VoucherUnitCodeHeaderModel.ViewHolder holder) {
        // Unlike bind, unbind notifies the listener after the base class, and no state check is
        // made here.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @androidx.annotation.Nullable
    public String backgroundColor() {
        return super.getBackgroundColor();
    }

    @androidx.annotation.NonNull
    public String displayLanguage() {
        return displayLanguage;
    }


    /**
     * These getters read the same base-class values the setters write, and they do not call
     * onMutation.
     */
    public boolean expand() {
        return super.getExpand();
    }

    public boolean hasShadow() {
        return super.getHasShadow();
    }

    @androidx.annotation.Nullable
    public Function0<Unit> onExpand() {
        return super.getOnExpand();
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, VoucherUnitCodeHeaderModel.ViewHolder object) {
        // Both visibility hooks call the listener before the base class handles the event.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VoucherUnitCodeHeaderModel.ViewHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public VoucherUnitCodeHeaderModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public boolean visible() {
        return super.getVisible();
    }

    @Override
    public VoucherUnitCodeHeaderModel_ onVisibilityChanged(OnModelVisibilityChangedListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VoucherUnitCodeHeaderModel_, VoucherUnitCodeHeaderModel.ViewHolder> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ id(long id) {
        // Each id overload hands its numbers or keys to the base model, which turns them into the
        // model's single long id used by the diff.
        super.id(id);
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public VoucherUnitCodeHeaderModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
