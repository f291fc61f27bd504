/*
 * Epoxy model for a payment-result lottery banner whose data is a nullable banner URL plus one
 * click handler, built on PaymentOrderLotteryModel with a BaseEpoxyHolder2 holder. Its setters
 * implement PaymentOrderLotteryModelBuilder: each calls onMutation, stores the value and returns
 * this. Unlike the listeners, the banner URL takes part in equals and hashCode by value, so
 * changing it alters the model while swapping one click listener for another does not. addTo,
 * handlePreBind and handlePostBind together check under debug validation that this hash stays
 * fixed from adding through binding.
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

public class PaymentOrderLotteryModel_ extends PaymentOrderLotteryModel
        implements GeneratedModel<BaseEpoxyHolder2>, PaymentOrderLotteryModelBuilder {
    /**
     * Optional lifecycle and visibility callbacks, where null means none; only whether each is set
     * affects equality.
     */
    public OnModelBoundListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> onBindListener;
    public OnModelUnboundListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> onUnbindListener;
    public OnModelVisibilityStateChangedListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2>
            onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2>
            onVisibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model for Epoxy's debug checks so the later hash comparisons have a
        // baseline.
        addWithDebugValidation(controller);
    }

    @Override
    public BaseEpoxyHolder2 createNewHolder(ViewParent parent) {
        return new BaseEpoxyHolder2();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentOrderLotteryModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        PaymentOrderLotteryModel_ that = (PaymentOrderLotteryModel_) o;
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
        // Banner URLs are compared by value with null handled: "a" and "a" are equal, null and
        // null are equal, "a" and null are not.
        if (getBannerUrl() != null ? !getBannerUrl().equals(that.getBannerUrl()) : that.getBannerUrl() != null) {
            return false;
        }
        // The click handler counts only as present or absent.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same fold as equals: the URL contributes its String hash and each listener 1 or 0.
        // Example: with super hash h, URL null and only clickListener set the result is 31^6h+1;
        // with URL u set and no listeners it is 31^6h+31*u.hashCode().
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (getBannerUrl() != null ? getBannerUrl().hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the URL and click handler, then the inherited description.
        return "PaymentOrderLotteryModel_{"
                + "bannerUrl=" + getBannerUrl()
                + ", clickListener=" + clickListener
                + "}"
                + super.toString();
    }

    @Override
    public PaymentOrderLotteryModel_ bannerUrl(@Nullable String bannerUrl) {
        // Must precede the setter so a model already added is refused before its URL, and so its
        // hash, changes.
        onMutation();
        super.setBannerUrl(bannerUrl);
        return this;
    }

    @Override
    public void handlePostBind(BaseEpoxyHolder2 object, int position) {
        // The callback runs before the check, so one that edits the URL or listeners during bind
        // is caught there.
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
        // Catches changes made after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PaymentOrderLotteryModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ onBind(
            OnModelBoundListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ onUnbind(
            OnModelUnboundListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ reset() {
        // Every field owned here goes back to null before the inherited reset runs.
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        super.setBannerUrl(null);
        clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ clickListener(
            @NonNull OnModelClickListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> clickListener) {
        onMutation();
        // A null argument clears the handler; otherwise it is wrapped into a View.OnClickListener
        // that passes the model and position along, sharing the field with the plain overload.
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(BaseEpoxyHolder2 object) {
        // The inherited unbind runs before the callback.
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    @Nullable
    public String bannerUrl() {
        return super.getBannerUrl();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, BaseEpoxyHolder2 object) {
        // Callback first, then the inherited handler, for both visibility events.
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
    public PaymentOrderLotteryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ clickListener(@NonNull View.OnClickListener clickListener) {
        // The plain listener is kept as is; whichever overload ran last wins.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PaymentOrderLotteryModel_, BaseEpoxyHolder2> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @NonNull
    public View.OnClickListener clickListener() {
        // Returns the stored handler, wrapped or plain.
        return this.clickListener;
    }

    @Override
    public PaymentOrderLotteryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public PaymentOrderLotteryModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
