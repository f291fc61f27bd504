/*
 * Concrete Epoxy model for a daily-deals item. It stores the bind, unbind and visibility listeners
 * and routes each setter through onMutation before writing to FnbDailyDealsItemModel. addTo
 * records the model's state, and handlePreBind and handlePostBind check that this state did not
 * change. equals and hashCode decide whether a rebind is needed: they compare data and cityId by
 * value and every listener only by presence. reset clears every field so the instance can be
 * reused.
 */
package com.ralvonex.modules.fnb_module.deals.epoxy_model;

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
import com.ralvonex.modules.fnb_module.external.model.FnbRestaurant;

public class FnbDailyDealsItemModel_ extends FnbDailyDealsItemModel
        implements GeneratedModel<FnbDailyDealsItemModel.Holder>,
        FnbDailyDealsItemModelBuilder {
    /**
     * Listener fields; only whether each is null takes part in equals and hashCode.
     */
    public OnModelBoundListener<FnbDailyDealsItemModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<FnbDailyDealsItemModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<FnbDailyDealsItemModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<FnbDailyDealsItemModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's current state so the later validateStateHasNotChangedSinceAdded
        // calls can report any change made after adding.
        addWithDebugValidation(controller);
    }

    public FnbDailyDealsItemModel_ data(@Nullable FnbRestaurant data) {
        // onMutation runs before the write so Epoxy can reject changes to a model that is already
        // added to a controller outside its build pass.
        onMutation();
        super.setData(data);
        return this;
    }

    @Nullable
    public FnbRestaurant data() {
        return super.getData();
    }

    public FnbDailyDealsItemModel_ cityId(@Nullable String cityId) {
        onMutation();
        super.setCityId(cityId);
        return this;
    }

    @Nullable
    public String cityId() {
        return super.getCityId();
    }

    public FnbDailyDealsItemModel_ itemClickListener(@Nullable View.OnClickListener itemClickListener) {
        onMutation();
        super.setItemClickListener(itemClickListener);
        return this;
    }

    @Nullable
    public View.OnClickListener itemClickListener() {
        return super.getItemClickListener();
    }

    /**
     * The wrapper turns the model-aware listener into a plain View.OnClickListener stored in the
     * same field as the other overload, so the last call of either overload wins; null clears it.
     */
    public FnbDailyDealsItemModel_ itemClickListener(@Nullable OnModelClickListener<FnbDailyDealsItemModel_, Holder> itemClickListener) {
        onMutation();
        if (itemClickListener == null) {
            super.setItemClickListener(null);
        } else {
            super.setItemClickListener(new WrappedEpoxyModelClickListener<>(itemClickListener));
        }
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FnbDailyDealsItemModel_)) {
            return false;
        }
        // Superclass equality runs first, and the remaining checks cover only the fields this
        // class adds or exposes.
        if (!super.equals(o)) {
            return false;
        }
        FnbDailyDealsItemModel_ that = (FnbDailyDealsItemModel_) o;
        // Listeners are compared by presence only, so replacing one non-null listener with another
        // leaves the models equal and does not by itself trigger a rebind.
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
        // data and cityId use value equality, so they decide whether the item counts as changed.
        // For example, the same restaurant with a different cityId makes the models differ.
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        if (getCityId() != null ? !getCityId().equals(that.getCityId()) : that.getCityId() != null) {
            return false;
        }
        if ((getItemClickListener() == null) != (that.getItemClickListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals with a 31 multiplier, adding 1 or 0 for each listener's presence and the
        // value hash for data and cityId, so equal models hash alike.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        result = 31 * result + (getCityId() != null ? getCityId().hashCode() : 0);
        result = 31 * result + (getItemClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FnbDailyDealsItemModel_{" +
                "data=" + getData() +
                ", cityId=" + getCityId() +
                ", itemClickListener=" + getItemClickListener() +
                "}" + super.toString();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
        // Fails if any setter changed the model between addTo and binding, using the state
        // recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void handlePostBind(final Holder object, int position) {
        // The bound listener runs first, and then the state is checked again so a listener that
        // mutates the model is reported.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public FnbDailyDealsItemModel_ onBind(
            OnModelBoundListener<FnbDailyDealsItemModel_, Holder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(Holder object) {
        // The superclass unbinds the holder before the unbound listener sees it.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    public FnbDailyDealsItemModel_ onUnbind(
            OnModelUnboundListener<FnbDailyDealsItemModel_, Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        // The listener runs before the superclass handler, the reverse of the order in unbind.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public FnbDailyDealsItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbDailyDealsItemModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public FnbDailyDealsItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbDailyDealsItemModel_, Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ reset() {
        // Clears the four listeners and all three fields before the superclass reset, so the
        // instance can be reused.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setData(null);
        super.setCityId(null);
        super.setItemClickListener(null);
        super.reset();
        return this;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        // Each view gets a new Holder; the parent is not used.
        return new Holder();
    }

    @Override
    public FnbDailyDealsItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ id(@Nullable CharSequence key,
                                      @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FnbDailyDealsItemModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
}
