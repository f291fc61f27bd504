/*
 * Extends the theme park entrance row with the listener fields and covariant setters that Epoxy's
 * generated models provide. Each listener setter calls onMutation before it stores the listener,
 * so Epoxy can flag changes to a model that was already added. Adding the model records its state,
 * and the pre-bind and post-bind hooks check that this state has not changed since then. The bound
 * listener runs before the post-bind check. Equality and hashing look only at whether each
 * listener is present, on top of the base model's result, so the entrance data passed to the
 * constructor takes no part in them.
 */
package com.ralvonex.adapter.specificActivity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

public class ActivityThemeParkEntryModel_ extends ActivityThemeParkEntryModel
        implements GeneratedModel<ActivityThemeParkEntryModel.MyViewHolder>, ActivityThemeParkEntryModelBuilder {
    /**
     * All four listeners are optional; null means no callback.
     */
    private OnModelBoundListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> boundListener;
    private OnModelUnboundListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> unbindListener;
    private OnModelVisibilityStateChangedListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> visibilityStateListener;
    private OnModelVisibilityChangedListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> visibilityListener;

    /**
     * Epoxy records the model's state here, which validateStateHasNotChangedSinceAdded compares
     * against later.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    /**
     * There is no no-argument constructor, so every instance needs a result bean and an activity.
     */
    public ActivityThemeParkEntryModel_(@NonNull SpecifcActivityBean2.ResultBean resultBean, FragmentActivity activity) {
        super(resultBean, activity);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ActivityThemeParkEntryModel.MyViewHolder object,
                              final int position) {
        // Fails if the model was changed after it was added to the controller but before it was
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final ActivityThemeParkEntryModel.MyViewHolder object, int position) {
        // The listener runs before the second check, so a listener that changes the model is
        // reported as a change during bind.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ActivityThemeParkEntryModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ onBind(OnModelBoundListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> listener) {
        // onMutation comes before the assignment, so the check sees the model as it was.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ onUnbind(OnModelUnboundListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> listener) {
        onMutation();
        this.unbindListener = listener;
        return this;
    }

    /**
     * Clears only the listeners and the base model's state; the result bean, entrance and activity
     * are kept.
     */
    @Override
    public ActivityThemeParkEntryModel_ reset() {
        boundListener = null;
        unbindListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.reset();
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(ActivityThemeParkEntryModel.MyViewHolder object) {
        // The base unbind runs first, then the listener sees the holder.
        super.unbind(object);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ActivityThemeParkEntryModel.MyViewHolder object) {
        // The listener is notified before the base model.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ActivityThemeParkEntryModel.MyViewHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ActivityThemeParkEntryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ActivityThemeParkEntryModel_, ActivityThemeParkEntryModel.MyViewHolder> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ActivityThemeParkEntryModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The check uses instanceof, so a subclass of this model can compare equal.
        if (!(o instanceof ActivityThemeParkEntryModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ActivityThemeParkEntryModel_ that = (ActivityThemeParkEntryModel_) o;

        // Listeners are compared only by whether they are present, so two models with different
        // non-null bound listeners are still equal when the base comparison agrees.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }

        return true;
    }

    /**
     * Each listener adds 1 if set and 0 if not, so a base hash h with only the bound listener set
     * gives h·923521 + 29791, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces are empty because this class adds no attributes of its own to print.
        return "ActivityThemeParkEntryModel_{}" + super.toString();
    }
}
