/*
 * Epoxy model for the load-more row: it adds four lifecycle listener slots on top of
 * FnbLoadMoreModel and implements FnbLoadMoreModelBuilder so every setter chains and returns this
 * concrete type. Setters that change row state call onMutation before writing, and addTo registers
 * the model with the controller so that handlePreBind and handlePostBind can later check that
 * nothing hashed has changed since it was added. equals and hashCode cover mode plus only whether
 * each listener is set, which is what Epoxy's diffing and those checks compare. Around binding,
 * handlePreBind runs before the base bind and handlePostBind after it; on unbind, the base unbind
 * runs before the unbound listener.
 */
package com.ralvonex.modules.fnb_module.search.epoxy_model;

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
import com.dravoro.base_library.views.LoadingMoreView;

public class FnbLoadMoreModel_ extends FnbLoadMoreModel
        implements GeneratedModel<LoadingMoreView>, FnbLoadMoreModelBuilder {
    /**
     * Four listener slots filled by onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged; null means no callback, and reset clears all four.
     */
    public OnModelBoundListener<FnbLoadMoreModel_, LoadingMoreView> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<FnbLoadMoreModel_, LoadingMoreView> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<FnbLoadMoreModel_, LoadingMoreView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<FnbLoadMoreModel_, LoadingMoreView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base add so the controller already holds the model when its hash is
        // recorded for the later validate calls.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FnbLoadMoreModel_)) return false;
        // Base equality must hold before this class's own fields are compared.
        if (!super.equals(o)) return false;

        FnbLoadMoreModel_ that = (FnbLoadMoreModel_) o;

        // Listeners count only by whether they are set: swapping one non-null listener for another
        // leaves the models equal, so Epoxy's diff reports no change for that alone.
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getMode() != that.getMode()) {
            return false;
        }
        // The reload listener is likewise compared by presence, not by identity.
        if ((getReloadListener() == null) != (that.getReloadListener() == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field, each listener as 1 or 0. Example: with super.hashCode() =
        // h, no lifecycle listeners, mode 2 and a reload listener set, four rounds give 923521·h,
        // the mode round gives 28629151·h + 2, and the last gives 887503681·h + 63, wrapping on
        // int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + getMode();
        result = 31 * result + (getReloadListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FnbLoadMoreModel_{" +
                "mode=" + getMode() +
                ", reloadListener=" + getReloadListener() +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(LoadingMoreView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final LoadingMoreView object, final int position) {
        // Fails before binding if the hashed state no longer matches what was recorded when the
        // model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * hide, show, layout and spanSizeOverride only delegate to the base class and return this
     * typed as FnbLoadMoreModel_, so a chain keeps the concrete type.
     */
    @Override
    public FnbLoadMoreModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public FnbLoadMoreModel_ mode(int mode) {
        // onMutation must come before the write so Epoxy can reject changes to a model already
        // added to a controller.
        onMutation();
        super.setMode(mode);
        return this;
    }

    @Override
    public FnbLoadMoreModel_ onBind(
            OnModelBoundListener<FnbLoadMoreModel_, LoadingMoreView> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public FnbLoadMoreModel_ onUnbind(
            OnModelUnboundListener<FnbLoadMoreModel_, LoadingMoreView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public FnbLoadMoreModel_ reloadListener(
            @Nullable LoadingMoreView.ReloadListener reloadListener) {
        onMutation();
        super.setReloadListener(reloadListener);
        return this;
    }

    @Override
    public FnbLoadMoreModel_ reset() {
        // Clears this class's listener slots, mode back to 0 and the reload listener, then lets
        // the base reset clear its own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setMode(0);
        super.setReloadListener(null);
        super.reset();
        return this;
    }

    @Override
    public void unbind(LoadingMoreView object) {
        // Base unbind work runs before the unbound listener is told.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

    }

    @Override
    public FnbLoadMoreModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, LoadingMoreView object) {
        // The listener hears of the change before the base class handles it;
        // onVisibilityStateChanged uses the same order.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LoadingMoreView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public FnbLoadMoreModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FnbLoadMoreModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Getters matching the builder setters, reading the base class fields.
     */
    public int mode() {
        return super.getMode();
    }

    @Nullable
    public LoadingMoreView.ReloadListener reloadListener() {
        return super.getReloadListener();
    }

    @Override
    public FnbLoadMoreModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FnbLoadMoreModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbLoadMoreModel_, LoadingMoreView> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public FnbLoadMoreModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbLoadMoreModel_, LoadingMoreView> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Each id overload hands its values to the base class, which derives the model's single id
     * from them.
     */
    @Override
    public FnbLoadMoreModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FnbLoadMoreModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FnbLoadMoreModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FnbLoadMoreModel_ id(@Nullable CharSequence id1) {
        super.id(id1);
        return this;
    }

    @Override
    public FnbLoadMoreModel_ id(@Nullable CharSequence id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FnbLoadMoreModel_ id(@Nullable CharSequence id1, @Nullable CharSequence... idString2) {
        super.id(id1, idString2);
        return this;
    }
}
