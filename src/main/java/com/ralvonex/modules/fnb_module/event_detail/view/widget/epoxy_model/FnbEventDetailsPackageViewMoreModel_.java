/*
 * Extends FnbEventDetailsPackageViewMoreModel with a chainable click listener, ids, layout and
 * four optional lifecycle listeners, and connects them to Epoxy's binding and diffing. The click
 * listener may be a plain View.OnClickListener or a model click listener. The model click listener
 * is wrapped into a View.OnClickListener, so both forms end up in the same base field. The click
 * and lifecycle setters call onMutation first, and addTo enables the debug check that
 * handlePreBind and handlePostBind use to catch later changes. equals and hashCode look only at
 * whether each listener is set, so only the base fields can make two such rows differ.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Generated Epoxy model for {@link FnbEventDetailsPackageViewMoreModel} with builder-style setters
 * and optional lifecycle listeners.
 */
public class FnbEventDetailsPackageViewMoreModel_ extends FnbEventDetailsPackageViewMoreModel
        implements GeneratedModel<FnbEventDetailsPackageViewMoreModel.Holder>,
        FnbEventDetailsPackageViewMoreModelBuilder {
    /**
     * Optional callbacks, where null means none. They are compared by presence only in equals and
     * hashCode.
     */
    public OnModelBoundListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> boundListener;
    public OnModelUnboundListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> unboundListener;
    public OnModelVisibilityStateChangedListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> visibilityChangedListener;
    /**
     * Returns whatever the base model holds. When the model-aware overload was used, that is the
     * wrapper object.
     */
    @Nullable
    public android.view.View.OnClickListener itemClickListener() {
        return super.getItemClickListener();
    }
    @Override
    public FnbEventDetailsPackageViewMoreModel_ itemClickListener(@Nullable android.view.View.OnClickListener itemClickListener) {
        // onMutation comes before the write, so changing a model already added to a controller is
        // reported.
        onMutation();
        super.setItemClickListener(itemClickListener);
        return this;
    }
    @Override
    public FnbEventDetailsPackageViewMoreModel_ itemClickListener(@Nullable OnModelClickListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> itemClickListener) {
        onMutation();
        // A null listener clears the field instead of wrapping null.
        if (itemClickListener == null) {
            super.setItemClickListener(null);
        } else {
            // The wrapper adapts the model callback to View.OnClickListener, so the base model
            // deals with one type. A fresh wrapper is made on each call, and because equals checks
            // only presence, this does not make the model differ.
            super.setItemClickListener(new WrappedEpoxyModelClickListener<>(itemClickListener));
        }
        return this;
    }

    public FnbEventDetailsPackageViewMoreModel_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is added first, then addWithDebugValidation gives the bind-time checks their
        // starting point.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final FnbEventDetailsPackageViewMoreModel.Holder object, final int position) {
        // Fails if a setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void handlePostBind(final FnbEventDetailsPackageViewMoreModel.Holder object, int position) {
        // The bound listener gets this model, the holder and the adapter position. The check after
        // it catches any setter called from inside it.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel.Holder createNewHolder(ViewParent parent) {
        // Each new view gets a fresh Holder, and the parent is not used.
        return new FnbEventDetailsPackageViewMoreModel.Holder();
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ onBind(
            OnModelBoundListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> listener) {
        onMutation();
        // Stored here and invoked from handlePostBind. Passing null removes it.
        this.boundListener = listener;
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ onUnbind(
            OnModelUnboundListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> listener) {
        onMutation();
        // Invoked from unbind once the base unbind has run.
        this.unboundListener = listener;
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbEventDetailsPackageViewMoreModel_, FnbEventDetailsPackageViewMoreModel.Holder> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ show() {
        // show, show(boolean) and hide only narrow the return type for chaining.
        super.show();
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FnbEventDetailsPackageViewMoreModel_)) return false;
        if (!super.equals(o)) return false;
        FnbEventDetailsPackageViewMoreModel_ that = (FnbEventDetailsPackageViewMoreModel_) o;
        // Lifecycle listeners are compared by presence, not identity.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        // The click listener is also compared by presence only, so a plain listener and a wrapped
        // one both count as set and match.
        if ((getItemClickListener() == null) != (that.getItemClickListener() == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Follows equals: each of the five listeners adds 1 when set and 0 when not. With only the
        // click listener set and base hash h, the result is 31^5·h + 1.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (getItemClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the stored click listener object, which is the wrapper when the model-aware form
        // was used.
        return "FnbEventDetailsPackageViewMoreModel_{" +
                "itemClickListener=" + getItemClickListener() +
                "}" + super.toString();
    }

    @Override
    public void unbind(FnbEventDetailsPackageViewMoreModel.Holder holder) {
        // The unbound listener sees the holder after the base unbind.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // This override and the id and layout overrides below pass their values through and only
        // narrow the return type.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FnbEventDetailsPackageViewMoreModel_ reset() {
        // Clears all five listeners before the base reset, so a reused instance keeps nothing from
        // earlier use. The super setter bypasses onMutation.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        super.setItemClickListener(null);
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FnbEventDetailsPackageViewMoreModel.Holder object) {
        // The listener runs before the base handler.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FnbEventDetailsPackageViewMoreModel.Holder object) {
        // Visibility values pass to the listener unchanged, and the base handler runs afterwards.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
}
