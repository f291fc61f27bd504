/*
 * Epoxy model for the no-result row: it supplies a fresh Holder, adds four lifecycle listener
 * slots on top of FnbPageNoResultModel and implements FnbPageNoResultModelBuilder so setters chain
 * and return this concrete type. Content and the click listener live in the base class; setters
 * call onMutation before writing, and addTo registers the model so handlePreBind and
 * handlePostBind can detect changes made after it was added. equals and hashCode compare content
 * by value but listeners only by whether they are set. A model-aware click listener is wrapped
 * before storing, while a plain View.OnClickListener is stored directly in the same slot.
 */
package com.ralvonex.modules.fnb_module.select_store.epoxy_model;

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

public class FnbPageNoResultModel_ extends FnbPageNoResultModel
        implements GeneratedModel<FnbPageNoResultModel.Holder>, FnbPageNoResultModelBuilder {
    /**
     * Four listener slots filled by the onBind, onUnbind and visibility setters; null means no
     * callback, and reset clears all four.
     */
    public OnModelBoundListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base add so the controller already holds the model when its hash is
        // recorded for later validation.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FnbPageNoResultModel_)) return false;
        // Base equality must hold before this class's own fields are compared.
        if (!super.equals(o)) return false;

        FnbPageNoResultModel_ that = (FnbPageNoResultModel_) o;

        // Listeners count only by whether they are set, so replacing one non-null listener with
        // another leaves the models equal for diffing.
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
        // Content is compared by value with null handling: two nulls match, null against a
        // non-null string does not.
        if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
            return false;
        }
        // The click listener counts by presence only, so a wrapped model-aware listener and a
        // plain one compare equal.
        if ((getListener() == null) != (that.getListener() == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, with listeners as 1 or 0 and null content as 0. Example: with
        // super.hashCode() = h, no lifecycle listeners, null content and a click listener set, the
        // four listener rounds give 923521·h, content gives 28629151·h, and the last round gives
        // 887503681·h + 1, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + (getListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FnbPageNoResultModel_{" +
                "content=" + getContent() +
                ", listener=" + getListener() +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(FnbPageNoResultModel.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            final EpoxyViewHolder epoxyHolder, final FnbPageNoResultModel.Holder object,
            final int position) {
        // Fails before binding if the hashed state no longer matches what was recorded when the
        // model was added.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public FnbPageNoResultModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public FnbPageNoResultModel_ onBind(
            OnModelBoundListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelBoundListener) {
        // onMutation must come before the write so Epoxy can reject changes to a model already
        // added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public FnbPageNoResultModel_ onUnbind(
            OnModelUnboundListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public FnbPageNoResultModel_ reset() {
        // Clears this class's listener slots, content and the click listener, then lets the base
        // reset clear its own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setContent(null);
        super.setListener(null);
        super.reset();
        return this;
    }

    @Override
    public FnbPageNoResultModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FnbPageNoResultModel_ listener(
            @Nullable OnModelClickListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> listener) {
        onMutation();
        // A null listener clears the slot instead of wrapping null; a non-null one is wrapped in
        // WrappedEpoxyModelClickListener so a click reaches the callback together with this model
        // and its bound Holder.
        if (listener == null) {
            super.setListener(null);
        } else {
            super.setListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public FnbPageNoResultModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FnbPageNoResultModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(FnbPageNoResultModel.Holder object) {
        // Base unbind work runs before the unbound listener is told.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

    }

    @Override
    public FnbPageNoResultModel_ content(@Nullable String content) {
        onMutation();
        super.setContent(content);
        return this;
    }

    @Nullable
    public String content() {
        return super.getContent();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, FnbPageNoResultModel.Holder object) {
        // The listener hears of the change before the base class handles it;
        // onVisibilityStateChanged uses the same order.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FnbPageNoResultModel.Holder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public FnbPageNoResultModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FnbPageNoResultModel_ listener(@Nullable View.OnClickListener listener) {
        onMutation();
        // Stored as given, replacing any wrapped model-aware listener set earlier.
        super.setListener(listener);
        return this;
    }

    @Override
    public FnbPageNoResultModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public FnbPageNoResultModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbPageNoResultModel_, FnbPageNoResultModel.Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Returns whatever is in the slot, which is the wrapper when the model-aware overload was
     * used.
     */
    @Nullable
    public View.OnClickListener listener() {
        return super.getListener();
    }

    /**
     * Each id overload hands its values to the base class, which derives the model's single id
     * from them.
     */
    @Override
    public FnbPageNoResultModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FnbPageNoResultModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FnbPageNoResultModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FnbPageNoResultModel_ id(@Nullable CharSequence id1) {
        super.id(id1);
        return this;
    }

    @Override
    public FnbPageNoResultModel_ id(@Nullable CharSequence id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FnbPageNoResultModel_ id(@Nullable CharSequence id1,
            @Nullable CharSequence... idString2) {
        super.id(id1, idString2);
        return this;
    }
}
