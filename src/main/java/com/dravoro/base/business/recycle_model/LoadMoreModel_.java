/*
 * Extends the load-more model with chained setters, optional bind, unbind and visibility
 * listeners, and value-based equality. Each setter calls onMutation before writing its field. The
 * pre-bind and post-bind hooks check that nothing changed since the model was added to a
 * controller, so a model must be fully set before addTo and left alone while bound. equals and
 * hashCode compare the mode, the reload listener and only whether each listener is present, which
 * is what the controller's diffing uses to decide whether a row changed. reset returns every field
 * to its default for reuse.
 */
package com.dravoro.base.business.recycle_model;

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

public class LoadMoreModel_ extends LoadMoreModel implements GeneratedModel<LoadingMoreView>, LoadMoreModelBuilder {
    /**
     * Optional callbacks, each null until set. Equality checks only whether each one is null.
     */
    private OnModelBoundListener<LoadMoreModel_, LoadingMoreView> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<LoadMoreModel_, LoadingMoreView> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadingMoreView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<LoadMoreModel_, LoadingMoreView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public LoadMoreModel_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoadMoreModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoadMoreModel_ that = (LoadMoreModel_) o;
        // Two listeners count as equal when both are set or both are null, whatever they contain.
        // Replacing one lambda with another therefore does not make two models differ.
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
        if (mode != that.mode) {
            return false;
        }
        // Unlike the other listeners, the reload listener is compared with its own equals, so two
        // distinct lambdas make the models unequal.
        if (reloadListener != null ? !reloadListener.equals(that.reloadListener) : that.reloadListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals, where each listener adds 1 or 0, so equal models get equal hashes. For
        // example, with only mode 2 set, each listener step multiplies the running value by 31 and
        // adds 0, then the mode step multiplies by 31 and adds 2.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + mode;
        result = 31 * result + (reloadListener != null ? reloadListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LoadMoreModel_{" +
                "mode=" + mode +
                ", reloadListener=" + reloadListener +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(final LoadingMoreView object, int position) {
        // The bound callback runs before the check, so a callback that changes the model is caught
        // and reported with this position.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final LoadingMoreView object, final int position) {
        // Runs before any binding, so a change made after addTo is reported before the view is
        // touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LoadMoreModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public LoadMoreModel_ mode(int _mode) {
        // onMutation has to come before the write so that a change to a model already added to a
        // controller is detected.
        onMutation();
        mode = _mode;
        return this;
    }

    public int mode() {
        return mode;
    }

    @Override
    public LoadMoreModel_ onBind(OnModelBoundListener<LoadMoreModel_, LoadingMoreView> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public LoadMoreModel_ onUnbind(OnModelUnboundListener<LoadMoreModel_, LoadingMoreView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public LoadMoreModel_ reloadListener(LoadingMoreView.ReloadListener reloadListener) {
        onMutation();
        this.reloadListener = reloadListener;
        return this;
    }

    /**
     * Plain getter that reads back the value set through the chained reloadListener setter.
     */
    public LoadingMoreView.ReloadListener reloadListener() {
        return reloadListener;
    }

    /**
     * Clears the fields declared here before the base reset runs. mode goes back to 0 and every
     * listener back to null.
     */
    @Override
    public LoadMoreModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        mode = 0;
        reloadListener = null;
        super.reset();
        return this;
    }

    /**
     * The unbound callback runs only after the base unbind has finished.
     */
    @Override
    public void unbind(LoadingMoreView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    /**
     * Returns this subtype so a chain can continue with load-more setters. The show, hide, span
     * and id overrides below follow the same pattern.
     */
    @Override
    public LoadMoreModel_ layout(@LayoutRes int value_) {
        super.layout(value_);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadingMoreView object) {
        // For both kinds of visibility event, the registered listener runs before the base
        // handling.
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
    public LoadMoreModel_ show() {
        super.show();
        return this;
    }

    @Override
    public LoadMoreModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public LoadMoreModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public LoadMoreModel_ onVisibilityChanged(OnModelVisibilityChangedListener<LoadMoreModel_, LoadingMoreView> onModelVisibilityChangedListener) {
        // Goes through onMutation like the data setters, because the presence of this listener is
        // part of equality.
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public LoadMoreModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadingMoreView> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public LoadMoreModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LoadMoreModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public LoadMoreModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LoadMoreModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LoadMoreModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public LoadMoreModel_ id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }
}
