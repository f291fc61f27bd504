/*
 * Epoxy model that extends ImageItemAddModel with four optional lifecycle listeners and a setter
 * for each builder option; every setter returns this so calls can chain. Setters that change state
 * call onMutation first, and handlePreBind and handlePostBind check around binding that the model
 * has not changed since it was added to a controller. Bind, unbind and visibility events go to the
 * stored listeners as well as to the superclass handling. equals and hashCode look at the
 * listeners and onAdd only for whether they are set.
 */
package com.ralvonex.issue_feedback.ui.model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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
import com.ralvonex.adapter.BaseEpoxyHolder2;

/**
 * Implementing GeneratedModel makes Epoxy call handlePreBind and handlePostBind around each bind;
 * implementing the builder interface is why each setter returns this.
 */
public class ImageItemAddModel_ extends ImageItemAddModel
        implements GeneratedModel<BaseEpoxyHolder2>, ImageItemAddModelBuilder {

    /**
     * Called after each bind from handlePostBind, before the validation check runs.
     */
    public com.airbnb.epoxy.OnModelBoundListener<ImageItemAddModel_, BaseEpoxyHolder2> boundListener;
    /**
     * Called from unbind only after the superclass has finished unbinding.
     */
    public com.airbnb.epoxy.OnModelUnboundListener<ImageItemAddModel_, BaseEpoxyHolder2> unboundListener;
    /**
     * Receives each visibility state change before the superclass handler does.
     */
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ImageItemAddModel_, BaseEpoxyHolder2> visibilityStateListener;
    /**
     * Receives visible percentages and pixel sizes before the superclass handler does.
     */
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<ImageItemAddModel_, BaseEpoxyHolder2> visibilityListener;

    /**
     * After the superclass adds the model, addWithDebugValidation lets Epoxy record its state at
     * add time so the later bind checks have something to compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

    }

    @Override
    public ImageItemAddModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ImageItemAddModel_, BaseEpoxyHolder2> listener) {
        // onMutation must run before the field changes; Epoxy uses it to catch edits to a model
        // that has already been added to a controller.
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    /**
     * Each new view gets its own fresh BaseEpoxyHolder2; the parent view is not used.
     */
    @Override
    public BaseEpoxyHolder2 createNewHolder(ViewParent parent) {
        return new BaseEpoxyHolder2();
    }

    /**
     * Equal only to another ImageItemAddModel_ (or a subclass) with matching superclass state
     * whose listeners and onAdd are set or unset in the same places. The listener objects
     * themselves are never compared, so replacing one listener with another does not make two
     * models differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItemAddModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ImageItemAddModel_ that = (ImageItemAddModel_) o;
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
        if ((onAdd == null) != (that.onAdd == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: each listener and onAdd adds only a 1 or a 0. Example: with super hash h and
     * only onAdd set, the steps give 31^5·h + 1, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (onAdd != null ? 1 : 0);
        return result;
    }

    /**
     * Prints only onAdd ahead of the superclass text; the four listeners are left out.
     */
    @Override
    public String toString() {
        return "ImageItemAddModel_{"
                + "onAdd=" + onAdd
                + "}" + super.toString();
    }

    /**
     * The bound listener runs before the check, so a listener that changes the model during
     * binding also trips it.
     */
    @Override
    public void handlePostBind(final BaseEpoxyHolder2 object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Only checks that nothing changed the model between being added and being bound; holder is
     * not used.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final BaseEpoxyHolder2 object,
                              final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller "
                + "and being bound.", position);
    }

    /**
     * Only narrows the return type to this class so chained calls keep it. show, layout,
     * spanSizeOverride and every id overload work the same way.
     */
    @Override
    public ImageItemAddModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ImageItemAddModel_ onBind(
            OnModelBoundListener<ImageItemAddModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ImageItemAddModel_ onUnbind(
            OnModelUnboundListener<ImageItemAddModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    /**
     * Clears this class's listeners and onAdd before the superclass resets its own state.
     */
    @Override
    public ImageItemAddModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        onAdd = null;
        super.reset();
        return this;
    }

    @Override
    public ImageItemAddModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Wraps the model-aware listener in WrappedEpoxyModelClickListener so it can be kept in onAdd
     * as a View.OnClickListener; a null listener clears onAdd.
     */
    @Override
    public ImageItemAddModel_ onAdd(
            @NonNull OnModelClickListener<ImageItemAddModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        if (listener == null) {
            this.onAdd = null;
        } else {
            this.onAdd = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public ImageItemAddModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ImageItemAddModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * The superclass unbinds first, and only then is the unbound listener given the holder.
     */
    @Override
    public void unbind(BaseEpoxyHolder2 object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * Unlike unbind, the listener is called before the superclass handler; both get the same
     * percentages and sizes.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, BaseEpoxyHolder2 object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Same order as onVisibilityChanged: the listener first, then the superclass.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, BaseEpoxyHolder2 object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ImageItemAddModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Stores the listener as given, without wrapping, so it replaces any wrapped listener set
     * through the other overload.
     */
    @Override
    public ImageItemAddModel_ onAdd(@NonNull View.OnClickListener onAdd) {
        onMutation();
        this.onAdd = onAdd;
        return this;
    }

    @Override
    public ImageItemAddModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ImageItemAddModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    /**
     * Returns onAdd as stored, which is null after reset despite the annotation.
     */
    @NonNull
    public View.OnClickListener onAdd() {
        return onAdd;
    }

    @Override
    public ImageItemAddModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ImageItemAddModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ImageItemAddModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ImageItemAddModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ImageItemAddModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ImageItemAddModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
