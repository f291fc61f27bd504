/*
 * Completes the hotel-voucher card model with the setters, lifecycle callbacks and equality that
 * Epoxy needs to diff and bind it. Each setter calls onMutation before writing a field, so Epoxy
 * can reject changes made after the model was added to a controller. The bind, unbind and
 * visibility overrides pass through to the optional callbacks stored in the four private fields,
 * then to the superclass. equals and hashCode compare the activity and click listener but check
 * the four callbacks only for presence, and Epoxy uses them to decide whether an item changed and
 * must be rebound.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;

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
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

public class HotelVoucherActivityModel_ extends HotelVoucherActivityModel
        implements GeneratedModel<HotelVoucherActivityModel.Holder>, HotelVoucherActivityModelBuilder {
    /**
     * Each of these four callbacks is optional and null until set through its matching builder
     * method; reset sets all four back to null.
     */
    private OnModelBoundListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the normal add, this records the model's state so later validation can detect
        // changes made once it has been added.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final HotelVoucherActivityModel.Holder object,
            final int position) {
        // Before binding, this checks that no field changed since the model was added to the
        // controller, using its position in the error message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        
    }

    @Override
    public void handlePostBind(final HotelVoucherActivityModel.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound callback runs after the base bind has filled the views, so it sees the
            // holder with this card's data already set.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // This check runs after the callback too, so a callback that changes the model during bind
        // is also reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public HotelVoucherActivityModel_ onBind(
            OnModelBoundListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> listener) {
        // onMutation comes first so a forbidden change is caught before the field is overwritten.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(HotelVoucherActivityModel.Holder object) {
        // The base unbind runs before the callback, which sees the holder after the model's own
        // cleanup.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public HotelVoucherActivityModel_ onUnbind(
            OnModelUnboundListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HotelVoucherActivityModel.Holder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The callback runs before the base method here, the reverse of unbind.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @SuppressWarnings("unchecked")
    @Override
    public HotelVoucherActivityModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, HotelVoucherActivityModel.Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @SuppressWarnings("unchecked")
    @Override
    public HotelVoucherActivityModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ activity(HotelVoucherBean.ResultBean.ActivityBean activity) {
        // Passing null is accepted here, but bind would then fail when it reads the activity.
        onMutation();
        this.activity = activity;
        return this;
    }

    public HotelVoucherBean.ResultBean.ActivityBean activity() {
        return this.activity;
    }

    @Override
    public HotelVoucherActivityModel_ listener(
            OnModelClickListener<HotelVoucherActivityModel_, HotelVoucherActivityModel.Holder> listener) {
        onMutation();
        // Null clears the listener. Any other value is wrapped in a View.OnClickListener, so the
        // base class can attach it to views while the callback still gets the model and holder.
        // equals later compares this wrapper.
        if (listener == null) {
            this.listener = null;
        } else {
            this.listener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ listener(View.OnClickListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public View.OnClickListener listener() {
        return this.listener;
    }

    @Override
    public HotelVoucherActivityModel_ id(long id) {
        // Each id overload delegates to the base model and only narrows the return type so
        // chaining keeps this class's setters available.
        super.id(id);
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ id(@Nullable CharSequence id1, @Nullable CharSequence... ids) {
        super.id(id1, ids);
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ id(@Nullable CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ layout(@LayoutRes int res) {
        // This replaces the layout from getDefaultLayout; the Holder still looks up views by fixed
        // ids, so a replacement layout must provide them.
        super.layout(res);
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public HotelVoucherActivityModel_ reset() {
        // Every field this class adds is cleared before the base reset, so a reset model carries
        // no callback, activity or listener.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        activity = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HotelVoucherActivityModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        HotelVoucherActivityModel_ that = (HotelVoucherActivityModel_) o;

        // For the four callbacks only presence counts: replacing one non-null callback with
        // another leaves two models equal, so a new lambda on each rebuild does not force a
        // rebind.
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
        // The activity is compared through ActivityBean.equals, and two nulls count as equal.
        if (activity != null ? !activity.equals(that.activity) : that.activity != null) {
            return false;
        }
        // The click listener is compared by equals, unlike the callbacks above, so a different
        // listener instance makes the models unequal.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash mirrors equals: each callback adds 1 if present and 0 if absent, so two models
        // equal under equals get the same hash.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (activity != null ? activity.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the activity and listener are printed here; the callbacks are left out, and the
        // base model's own description follows.
        return "HotelVoucherActivityModel_{" +
                "activity=" + activity +
                ", listener=" + listener +
                "}" + super.toString();
    }

}
