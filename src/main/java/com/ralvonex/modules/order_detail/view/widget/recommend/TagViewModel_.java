/*
 * Epoxy model for a tag item, layered over TagViewModel, that adds fluent setters, optional bind,
 * unbind and visibility listeners, and the equality Epoxy uses to diff models. Every setter that
 * changes model state calls onMutation() before writing. handlePreBind and handlePostBind then
 * check that the model's state still matches what was recorded when addTo ran. Equality and
 * hashCode look at listeners and the click callback only by whether they are set, while tagItem is
 * compared by value.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TagViewModel_ extends TagViewModel implements GeneratedModel<TagViewModel.ViewHolder>, TagViewModelBuilder {
    /**
     * Optional callbacks, each set through its builder method; null means no callback. They count
     * toward equality only by presence.
     */
    public OnModelBoundListener<TagViewModel_, TagViewModel.ViewHolder> boundListener;
    public OnModelUnboundListener<TagViewModel_, TagViewModel.ViewHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<TagViewModel_, TagViewModel.ViewHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<TagViewModel_, TagViewModel.ViewHolder> visibilityListener;

    public TagViewModel_() {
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
        if (!(o instanceof TagViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TagViewModel_ that = (TagViewModel_) o;
        // Listeners are compared by null-ness only: two models with different non-null bound
        // listeners are still equal, so swapping one lambda for another does not by itself make
        // them differ.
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
        if (tagItem != null ? !tagItem.equals(that.tagItem) : that.tagItem != null) {
            return false;
        }
        // The click callback likewise counts only by presence, so models with the same tagItem and
        // any two non-null click callbacks compare equal.
        if ((getClickEvent() == null) != (that.getClickEvent() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public TagViewModel.ViewHolder createNewHolder(ViewParent parent) {
        return new TagViewModel.ViewHolder();
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener and the click callback add 1 if set, 0 if not. For
        // example, starting from a base hash h with only boundListener set, the four listener
        // steps give 31^4·h + 31^3 before the tagItem and click steps.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (tagItem != null ? tagItem.hashCode() : 0);
        result = 31 * result + (getClickEvent() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only tagItem is printed inside the braces; the base class's toString is appended after
        // them.
        return "TagViewModel_{" +
                "tagItem=" + tagItem +
                "}" + super.toString();
    }

    @Override
    public TagViewModel_ clickEvent(@Nullable Function1<? super TagItem,Unit> clickEvent) {
        // onMutation runs before the write so a change to a model already added to a controller
        // can be reported while debug validation is on.
        onMutation();
        super.setClickEvent(clickEvent);
        return this;
    }

    @Override
    public void handlePostBind(final TagViewModel.ViewHolder object, int position) {
        // The user listener runs before the state check, so a listener that mutates this model
        // during bind is reported as a change made during the bind call.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, TagViewModel.ViewHolder object,
            final int position) {
        // Runs before the view is bound, catching any setter call made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
                + "controller and being bound.", position);
    }

    @Override
    public TagViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public TagViewModel_ onBind(
            OnModelBoundListener<TagViewModel_, TagViewModel.ViewHolder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public TagViewModel_ onUnbind(
            OnModelUnboundListener<TagViewModel_, TagViewModel.ViewHolder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public TagViewModel_ reset() {
        // Fields are cleared before super.reset(); the click callback is cleared through the base
        // setter rather than the onMutation-guarded clickEvent.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        tagItem = null;
        super.setClickEvent(null);
        super.reset();
        return this;
    }

    @Override
    public TagViewModel_ tagItem(@NonNull TagItem tagItem) {
        onMutation();
        this.tagItem = tagItem;
        return this;
    }

    @Override
    public TagViewModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TagViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TagViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(TagViewModel.ViewHolder holder) {
        // The listener is notified only after the base unbind has run.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Nullable
    public Function1<? super TagItem,Unit> clickEvent() {
        return super.getClickEvent();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TagViewModel.ViewHolder object) {
        // The user listener is called before the base handler, with the arguments reordered into
        // the listener's signature: model, holder, then the sizes.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TagViewModel.ViewHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public TagViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @NonNull
    public TagItem tagItem() {
        return tagItem;
    }

    @Override
    public TagViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<TagViewModel_, TagViewModel.ViewHolder> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public TagViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<TagViewModel_, TagViewModel.ViewHolder> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public TagViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TagViewModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TagViewModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public TagViewModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TagViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public TagViewModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
