/*
 * Epoxy list model for a payment-result row with a close action and an offset action, built on
 * PaymentDBSOffsetModel and bound through a BaseEpoxyHolder2 holder. Each setter calls onMutation
 * first and returns this, so calls chain with the subclass type, and under Epoxy's debug
 * validation a change made after the model was added to a controller is rejected. addTo records
 * the model for that validation, and handlePreBind and handlePostBind recheck its hash around
 * binding. equals and hashCode count every listener only by whether it is set, so replacing one
 * listener with another leaves the model's identity unchanged.
 */
package com.ralvonex.adapter.PaymentResult;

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

public class PaymentDBSOffsetModel_ extends PaymentDBSOffsetModel
        implements GeneratedModel<BaseEpoxyHolder2>, PaymentDBSOffsetModelBuilder {
    /**
     * Optional per-model callbacks, where null means no callback; equals and hashCode look only at
     * whether each one is set.
     */
    public OnModelBoundListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> onBindListener;
    public OnModelUnboundListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> onUnbindListener;
    public OnModelVisibilityStateChangedListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2>
            onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2>
            onVisibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model for Epoxy's debug checks on this controller, giving the later hash
        // comparisons in handlePreBind and handlePostBind their baseline.
        addWithDebugValidation(controller);
    }

    @Override
    public BaseEpoxyHolder2 createNewHolder(ViewParent parent) {
        // A fresh holder per view; the parent is not needed to build it.
        return new BaseEpoxyHolder2();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentDBSOffsetModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        PaymentDBSOffsetModel_ that = (PaymentDBSOffsetModel_) o;
        // Listeners are matched only on null versus non-null: two models whose close listeners are
        // different objects still compare equal, so rebuilding a model with a new lambda does not
        // count as a change.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((actionCloseClickListener == null) != (that.actionCloseClickListener == null)) {
            return false;
        }
        if ((actionOffsetClickListener == null) != (that.actionOffsetClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, with each listener adding 1 when set and 0 when not. Example: with super
        // hash h and only actionCloseClickListener set, the steps give 31h, 31^2h, 31^3h, 31^4h,
        // then 31^5h+1 and finally 31^6h+31; int overflow wraps silently.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (actionCloseClickListener != null ? 1 : 0);
        result = 31 * result + (actionOffsetClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the two action listeners, then appends the inherited description.
        return "PaymentDBSOffsetModel_{"
                + "actionCloseClickListener=" + actionCloseClickListener
                + ", actionOffsetClickListener=" + actionOffsetClickListener
                + "}"
                + super.toString();
    }

    @Override
    public void handlePostBind(BaseEpoxyHolder2 object, int position) {
        // The bound callback runs before the consistency check, so a callback that changes hashed
        // state during bind is reported by the check below with this message.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            final EpoxyViewHolder holder,
            final BaseEpoxyHolder2 object,
            final int position) {
        // Runs before binding, so a change made between addTo and bind shows up here as a
        // different hash.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PaymentDBSOffsetModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ onBind(
            OnModelBoundListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> listener) {
        // onMutation comes before the assignment so that a model already added to a controller is
        // refused before it is altered.
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ onUnbind(
            OnModelUnboundListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ reset() {
        // Every listener held here goes back to null first, then the inherited reset restores its
        // own defaults.
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        actionCloseClickListener = null;
        actionOffsetClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ actionCloseClickListener(@NonNull OnModelClickListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> actionCloseClickListener) {
        onMutation();
        // Null clears the listener; a non-null model listener is wrapped into a
        // View.OnClickListener so it fits the same field as the plain overload and receives the
        // model and position when fired.
        if (actionCloseClickListener == null) {
            this.actionCloseClickListener = null;
        } else {
            this.actionCloseClickListener = new WrappedEpoxyModelClickListener<>(actionCloseClickListener);
        }
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ actionOffsetClickListener(@NonNull OnModelClickListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> actionOffsetClickListener) {
        onMutation();
        if (actionOffsetClickListener == null) {
            this.actionOffsetClickListener = null;
        } else {
            this.actionOffsetClickListener = new WrappedEpoxyModelClickListener<>(actionOffsetClickListener);
        }
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(BaseEpoxyHolder2 object) {
        // The inherited unbind runs first, and the unbind callback is told afterwards.
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, BaseEpoxyHolder2 object) {
        // Unlike unbind, the callback here runs before the inherited handler.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BaseEpoxyHolder2 object) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public PaymentDBSOffsetModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ actionCloseClickListener(@NonNull View.OnClickListener actionCloseClickListener) {
        // Stores the plain listener as given, without wrapping; whichever overload ran last
        // decides the field's value.
        onMutation();
        this.actionCloseClickListener = actionCloseClickListener;
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ actionOffsetClickListener(@NonNull View.OnClickListener actionOffsetClickListener) {
        onMutation();
        this.actionOffsetClickListener = actionOffsetClickListener;
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PaymentDBSOffsetModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @NonNull
    public View.OnClickListener actionCloseClickListener() {
        return this.actionCloseClickListener;
    }

    @NonNull
    public View.OnClickListener actionOffsetClickListener() {
        return this.actionOffsetClickListener;
    }

    @Override
    public PaymentDBSOffsetModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public PaymentDBSOffsetModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
