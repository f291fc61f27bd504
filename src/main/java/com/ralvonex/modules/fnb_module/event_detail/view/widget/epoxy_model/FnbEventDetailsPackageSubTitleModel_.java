/*
 * Extends FnbEventDetailsPackageSubTitleModel with chainable setters for imageUrl, title, ids and
 * layout, plus four optional lifecycle listeners, and feeds these values into Epoxy's binding and
 * diffing. The imageUrl, title and listener setters call onMutation before writing, so Epoxy can
 * report a model changed after it was added to a controller. addTo sets up that debug check, and
 * handlePreBind and handlePostBind run it around binding, with the bound listener called in
 * between. equals and hashCode compare both strings but only whether each listener is set, and
 * this decides whether a rebuilt list redraws the row.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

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

/**
 * Generated Epoxy model for {@link FnbEventDetailsPackageSubTitleModel} with builder-style setters
 * and optional lifecycle listeners.
 */
public class FnbEventDetailsPackageSubTitleModel_ extends FnbEventDetailsPackageSubTitleModel
        implements GeneratedModel<FnbEventDetailsPackageSubTitleModel.Holder>,
        FnbEventDetailsPackageSubTitleModelBuilder {
    /**
     * Optional callbacks set through the builder, where null means none. equals and hashCode see
     * only whether each one is set, so replacing one listener with another does not make the model
     * differ.
     */
    public OnModelBoundListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> boundListener;
    public OnModelUnboundListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> unboundListener;
    public OnModelVisibilityStateChangedListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> visibilityChangedListener;

    public FnbEventDetailsPackageSubTitleModel_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first, then addWithDebugValidation gives the bind-time state checks
        // something to compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final FnbEventDetailsPackageSubTitleModel.Holder object, final int position) {
        // Fails if the model's state no longer matches what it was when added, meaning a setter
        // ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void handlePostBind(final FnbEventDetailsPackageSubTitleModel.Holder object, int position) {
        // The bound listener gets this model, the holder and the adapter position.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Checked after the listener, so a setter called from inside the listener or the bind is
        // caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel.Holder createNewHolder(ViewParent parent) {
        // Each new view gets a fresh, empty Holder, and the parent is not used.
        return new FnbEventDetailsPackageSubTitleModel.Holder();
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ imageUrl(@Nullable String imageUrl) {
        // onMutation comes before the write, so changing a model that was already added is
        // reported instead of silently altering a model Epoxy has already diffed.
        onMutation();
        super.setImageUrl(imageUrl);
        return this;
    }

    /**
     * The no-argument form reads back what imageUrl(String) stored.
     */
    @Nullable
    public String imageUrl() {
        return super.getImageUrl();
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ title(@Nullable String title) {
        onMutation();
        super.setTitle(title);
        return this;
    }

    @Nullable
    public String title() {
        return super.getTitle();
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ onBind(
            OnModelBoundListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> listener) {
        onMutation();
        // Stored here and invoked from handlePostBind. Passing null removes it.
        this.boundListener = listener;
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ onUnbind(
            OnModelUnboundListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> listener) {
        onMutation();
        // Invoked from unbind once the base unbind has run.
        this.unboundListener = listener;
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbEventDetailsPackageSubTitleModel_, FnbEventDetailsPackageSubTitleModel.Holder> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ show() {
        // show, show(boolean) and hide only narrow the return type, so a chain keeps the concrete
        // model. Visibility itself is handled by the base model.
        super.show();
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another FnbEventDetailsPackageSubTitleModel_ can be equal, and super.equals must
        // also agree before the fields here are compared.
        if (!(o instanceof FnbEventDetailsPackageSubTitleModel_)) return false;
        if (!super.equals(o)) return false;
        FnbEventDetailsPackageSubTitleModel_ that = (FnbEventDetailsPackageSubTitleModel_) o;
        // Listeners count only by presence. Two models with different non-null bound listeners
        // still match at this step.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        // Null-safe comparison: two null URLs match, and a null URL never matches a set one. Title
        // follows the same rule.
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)
            return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Follows equals: each listener adds 1 if set and 0 if not. For a base hash h with only
        // boundListener set, this step gives 31h+1. The next three steps turn that into
        // 29791(31h+1), so equal models keep equal hashes.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows both strings and appends the base toString. The listeners are left out.
        return "FnbEventDetailsPackageSubTitleModel_{" +
                "imageUrl=" + getImageUrl() +
                ", title=" + getTitle() +
                "}" + super.toString();
    }

    @Override
    public void unbind(FnbEventDetailsPackageSubTitleModel.Holder holder) {
        // The unbound listener sees the holder only after the base unbind has finished with it.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // This override and the id and layout overrides below pass their values through and only
        // narrow the return type for chaining.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FnbEventDetailsPackageSubTitleModel_ reset() {
        // Clears every builder value before the base reset, so a reused instance carries no
        // listener or text from earlier use. The super setters write directly and bypass
        // onMutation.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        super.setImageUrl(null);
        super.setTitle(null);
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FnbEventDetailsPackageSubTitleModel.Holder object) {
        // The listener runs before the base handler and receives Epoxy's visibility state value
        // unchanged.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FnbEventDetailsPackageSubTitleModel.Holder object) {
        // Percentages and pixel sizes pass to the listener as given, and the base handler runs
        // afterwards.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
}
