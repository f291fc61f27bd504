/*
 * Epoxy model that extends ImageItemModel with four optional lifecycle listeners and chainable
 * setters, including uri and onDelete. Setters that change state call onMutation first, and
 * handlePreBind and handlePostBind check around binding that the model has not changed since it
 * was added to a controller. Bind, unbind and visibility events go to the stored listeners as well
 * as to the superclass handling. equals and hashCode compare uri by value, but the listeners and
 * onDelete only by whether they are set, so models differ when their Uri changes but not when only
 * a listener is swapped.
 */
package com.ralvonex.issue_feedback.ui.model;

import android.net.Uri;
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
public class ImageItemModel_ extends ImageItemModel
        implements GeneratedModel<BaseEpoxyHolder2>, ImageItemModelBuilder {

    /**
     * Called after each bind from handlePostBind, before the validation check runs.
     */
    public com.airbnb.epoxy.OnModelBoundListener<ImageItemModel_, BaseEpoxyHolder2> boundListener;
    /**
     * Called from unbind only after the superclass has finished unbinding.
     */
    public com.airbnb.epoxy.OnModelUnboundListener<ImageItemModel_, BaseEpoxyHolder2> unboundListener;
    /**
     * Receives each visibility state change before the superclass handler does.
     */
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ImageItemModel_, BaseEpoxyHolder2> visibilityStateListener;
    /**
     * Receives visible percentages and pixel sizes before the superclass handler does.
     */
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<ImageItemModel_, BaseEpoxyHolder2> visibilityListener;

    /**
     * After the superclass adds the model, addWithDebugValidation lets Epoxy record its state at
     * add time so the later bind checks can detect changes.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

    }

    @Override
    public ImageItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ImageItemModel_, BaseEpoxyHolder2> listener) {
        // onMutation must run before the field changes; Epoxy uses it to catch edits to a model
        // that is already added to a controller.
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    /**
     * Each new view gets its own fresh BaseEpoxyHolder2; the parent view is ignored.
     */
    @Override
    public BaseEpoxyHolder2 createNewHolder(ViewParent parent) {
        return new BaseEpoxyHolder2();
    }

    /**
     * Equal only to another ImageItemModel_ (or a subclass) with matching superclass state and an
     * equal uri, where each listener and onDelete is set or unset in the same places. Example: two
     * models with the same uri, each holding a different onDelete listener, are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ImageItemModel_ that = (ImageItemModel_) o;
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
        // Null-safe comparison: two null uris match, but a null uri never matches a set one.
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) {
            return false;
        }
        if ((onDelete == null) != (that.onDelete == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: uri contributes its own hash, while each listener and onDelete adds only a 1
     * or a 0. With super hash h, only uri set (hash u) and nothing else, the result is 31^6·h +
     * 31·u, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (onDelete != null ? 1 : 0);
        return result;
    }

    /**
     * Prints uri and onDelete ahead of the superclass text; the four listeners are left out.
     */
    @Override
    public String toString() {
        return "ImageItemModel_{"
                + "uri=" + uri
                + ", onDelete=" + onDelete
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
    public ImageItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ImageItemModel_ onBind(
            OnModelBoundListener<ImageItemModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ImageItemModel_ onUnbind(
            OnModelUnboundListener<ImageItemModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    /**
     * Clears this class's listeners, uri and onDelete before the superclass resets its own state.
     */
    @Override
    public ImageItemModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        uri = null;
        onDelete = null;
        super.reset();
        return this;
    }

    /**
     * Because uri takes part in equals and hashCode, setting it after the model is added would
     * fail the bind checks, which is why onMutation runs first.
     */
    @Override
    public ImageItemModel_ uri(@NonNull Uri uri) {
        onMutation();
        this.uri = uri;
        return this;
    }

    @Override
    public ImageItemModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Wraps the model-aware listener in WrappedEpoxyModelClickListener so it can be kept in
     * onDelete as a View.OnClickListener; a null listener clears onDelete.
     */
    @Override
    public ImageItemModel_ onDelete(
            @NonNull OnModelClickListener<ImageItemModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        if (listener == null) {
            this.onDelete = null;
        } else {
            this.onDelete = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public ImageItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ImageItemModel_ spanSizeOverride(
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
    public ImageItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Returns uri as stored, which is null after reset despite the annotation.
     */
    @NonNull
    public Uri uri() {
        return uri;
    }

    /**
     * Stores the listener as given, without wrapping, so it replaces any wrapped listener set
     * through the other overload.
     */
    @Override
    public ImageItemModel_ onDelete(@NonNull View.OnClickListener onDelete) {
        onMutation();
        this.onDelete = onDelete;
        return this;
    }

    @Override
    public ImageItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ImageItemModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    /**
     * Returns onDelete as stored, which is null after reset despite the annotation.
     */
    @NonNull
    public View.OnClickListener onDelete() {
        return onDelete;
    }

    @Override
    public ImageItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ImageItemModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ImageItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ImageItemModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ImageItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ImageItemModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
