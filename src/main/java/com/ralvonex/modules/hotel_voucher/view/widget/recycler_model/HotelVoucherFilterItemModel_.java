/*
 * Extends the filter-item model with the builder setters, lifecycle hooks and value-based equality
 * that Epoxy needs to diff and bind it. Each setter calls onMutation before it writes a field.
 * addTo records the model's state so that handlePreBind and handlePostBind can check that nothing
 * changed between adding and binding, or during the bind. The four optional listener fields are
 * called from the bind, unbind and visibility callbacks. equals and hashCode cover every item
 * field, but listeners count only by whether they are set, so rebuilding with fresh callbacks does
 * not by itself mark a row as changed.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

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

/**
 * Generated Epoxy model subclass for {@link HotelVoucherFilterItemModel}.
 */
public class HotelVoucherFilterItemModel_ extends HotelVoucherFilterItemModel implements GeneratedModel<HotelVoucherFilterItemModel.Holder>, HotelVoucherFilterItemModelBuilder {
    /**
     * Optional hooks set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged. Each stays null until it is set, and reset clears it again.
     */
    private OnModelBoundListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Adds the model to the controller, then records its current state so later validation calls
     * can detect changes made after adding.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Runs before binding and only checks that the model's state is unchanged since addTo recorded
     * it.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final HotelVoucherFilterItemModel.Holder dataBindingHolder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Runs after binding. The bound listener fires first and the check comes last, so a listener
     * that changes the model during the bind is also caught.
     */
    @Override
    public void handlePostBind(final HotelVoucherFilterItemModel.Holder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public HotelVoucherFilterItemModel_ onBind(OnModelBoundListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> listener) {
        // Marks a mutation before storing the listener, because whether a listener is present
        // takes part in equals and hashCode.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Lets the parent release the holder first, then notifies the unbound listener if one was set.
     */
    @Override
    public void unbind(HotelVoucherFilterItemModel.Holder dataBindingHolder) {
        super.unbind(dataBindingHolder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
        }
    }

    @Override
    public HotelVoucherFilterItemModel_ onUnbind(OnModelUnboundListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Calls the listener before the parent's own handling. The argument order differs between the
     * two: the listener gets visibilityState after the holder.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, HotelVoucherFilterItemModel.Holder dataBindingHolder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
    }

    @Override
    public HotelVoucherFilterItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Same order as the state callback. The listener receives the model and holder first, then the
     * height and width percentages and pixel sizes, before the parent handles the event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HotelVoucherFilterItemModel.Holder dataBindingHolder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
    }

    @Override
    public HotelVoucherFilterItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<HotelVoucherFilterItemModel_, HotelVoucherFilterItemModel.Holder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The field setters share one pattern: onMutation, assign, return this. The fields live in the
     * parent class, and the matching no-argument methods read them back.
     */
    @Override
    public HotelVoucherFilterItemModel_ bizId(int bizId) {
        onMutation();
        this.bizId = bizId;
        return this;
    }

    public int bizId() {
        return bizId;
    }

    @Override
    public HotelVoucherFilterItemModel_ isEnabled(boolean isEnabled) {
        onMutation();
        this.isEnabled = isEnabled;
        return this;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public HotelVoucherFilterItemModel_ isChecked(boolean isChecked) {
        onMutation();
        this.isChecked = isChecked;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public HotelVoucherFilterItemModel_ name(String name) {
        onMutation();
        this.name = name;
        return this;
    }

    public String name() {
        return name;
    }

    @Override
    public HotelVoucherFilterItemModel_ type(int type) {
        onMutation();
        this.type = type;
        return this;
    }

    public int type() {
        return type;
    }

    @Override
    public HotelVoucherFilterItemModel_ isLastItem(boolean isLastItem) {
        onMutation();
        this.isLastItem = isLastItem;
        return this;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    /**
     * Only whether listener is null affects equals and hashCode. Swapping one non-null listener
     * for another therefore leaves the model equal to its previous version.
     */
    @Override
    public HotelVoucherFilterItemModel_ listener(HotelVoucherFilterItemModel.OnItemChangedListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public HotelVoucherFilterItemModel.OnItemChangedListener listener() {
        return listener;
    }

    /**
     * The id, layout, span and visibility overrides delegate to the parent and only narrow the
     * return type, so a chain keeps this class's setters available.
     */
    @Override
    public HotelVoucherFilterItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HotelVoucherFilterItemModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Returns the four hooks and the item fields to Java defaults: null for references, 0 and
     * false for primitives. It then lets the parent reset its own state, so a reused instance
     * starts from scratch.
     */
    @Override
    public HotelVoucherFilterItemModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.bizId = 0;
        this.isEnabled = false;
        this.isChecked = false;
        this.name = null;
        this.type = 0;
        this.isLastItem = false;
        this.listener = null;
        super.reset();
        return this;
    }

    /**
     * Equality drives Epoxy's diffing, and two models that are equal here are treated as the same
     * content, so their view is not rebound.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HotelVoucherFilterItemModel_)) return false;
        // The parent comparison runs first, and this class's fields are checked only when it
        // passes.
        if (!super.equals(o)) return false;
        HotelVoucherFilterItemModel_ that = (HotelVoucherFilterItemModel_) o;
        // Listeners compare by presence only. A model with a bound listener equals one with a
        // different bound listener, but not one with none.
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
        if (bizId != that.bizId) {
            return false;
        }
        if (isEnabled != that.isEnabled) {
            return false;
        }
        if (isChecked != that.isChecked) {
            return false;
        }
        // name compares by value. Two null names are equal, and a null name never equals a
        // non-null one.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        if (isLastItem != that.isLastItem) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field by field, so equal models share a hash. Each step multiplies by 31 and
     * adds the field's contribution: 1 or 0 for booleans and listener presence, and the value
     * itself for bizId and type. For example, a step with result 2 and isEnabled true gives 31 * 2
     * + 1 = 63. Large values wrap around as int overflow, which is harmless for a hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + bizId;
        result = 31 * result + (isEnabled ? 1 : 0);
        result = 31 * result + (isChecked ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (isLastItem ? 1 : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    /**
     * Lists the item fields followed by the parent's text. The four hook listeners are left out,
     * and listener prints through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "HotelVoucherFilterItemModel_{" +
                "bizId=" + bizId +
                ", isEnabled=" + isEnabled +
                ", isChecked=" + isChecked +
                ", name=" + name +
                ", type=" + type +
                ", isLastItem=" + isLastItem +
                ", listener=" + listener +
                "}" + super.toString();
    }
}
