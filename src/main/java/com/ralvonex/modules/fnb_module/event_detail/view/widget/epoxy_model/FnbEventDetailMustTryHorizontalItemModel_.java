/*
 * Adds a chainable builder API and listener hooks to the horizontal must-try dish row. Each
 * builder setter calls onMutation before writing, either through a superclass setter or, for
 * dishBean, straight to the inherited field, and returns this for chaining. The four listener
 * fields are fired from the bind, unbind and visibility callbacks. equals and hashCode compare the
 * dish bean and width by value but callbacks only by presence. After addTo, handlePreBind and
 * handlePostBind check that the state has not changed since the model was added.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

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
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FnbEventDetailMustTryHorizontalItemModel_ extends FnbEventDetailMustTryHorizontalItemModel implements GeneratedModel<FnbEventDetailMustTryHorizontalItemModel.Holder>, FnbEventDetailMustTryHorizontalItemModelBuilder {
    /**
     * Optional hooks; a null one is skipped. Only whether each is set counts in equals and
     * hashCode.
     */
    public OnModelBoundListener<FnbEventDetailMustTryHorizontalItemModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<FnbEventDetailMustTryHorizontalItemModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<FnbEventDetailMustTryHorizontalItemModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<FnbEventDetailMustTryHorizontalItemModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Captures the state at add time, which the validate calls in the bind hooks compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FnbEventDetailMustTryHorizontalItemModel_)) return false;
        // The base model comparison runs first, and then this row's own fields are checked.
        if (!super.equals(o)) return false;
        FnbEventDetailMustTryHorizontalItemModel_ that = (FnbEventDetailMustTryHorizontalItemModel_) o;
        // Listeners match on presence only, so a fresh lambda each build with the same non-null
        // pattern does not count as a change.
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
        // The dish bean is compared through its own equals, and two nulls match.
        if (dishBean != null ? !dishBean.equals(that.dishBean) : that.dishBean != null) {
            return false;
        }
        // Width is compared exactly: 300 and 301 give unequal models.
        if (getItemWidth() != that.getItemWidth()) {
            return false;
        }
        // The click callback counts only as present or absent.
        if ((getListener() == null) != (that.getListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. The width is added raw and then multiplied once more by 31 before the
        // listener flag, so widths 300 and 301 give hashes 31 apart when everything else matches.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (dishBean != null ? dishBean.hashCode() : 0);
        result = 31 * result + getItemWidth();
        result = 31 * result + (getListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the bean and width; callbacks are omitted.
        return "FnbEventDetailMustTryHorizontalItemModel_{" +
                "dishBean=" + dishBean +
                ", itemWidth=" + getItemWidth() +
                "}" + super.toString();
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ dishBean(@NonNull FnbDishBean dishBean) {
        // Called before the write so that a model already added is caught before its field
        // changes.
        onMutation();

        // Written straight to the inherited field, unlike the other values, which go through
        // superclass setters.
        super.dishBean = dishBean;
        return this;
    }

    @Override
    public void handlePostBind(final Holder object, int position) {
        // Notified after the superclass has bound the holder.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // Placed after the listener so that a mutation made inside it is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final Holder object, final int position) {
        // Catches a setter called between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ itemWidth(int itemWidth) {
        // onMutation comes before the write for the same reason as in dishBean.
        onMutation();
        super.setItemWidth(itemWidth);
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ listener(
            @Nullable
                    Function0<Unit> listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ onBind(OnModelBoundListener<FnbEventDetailMustTryHorizontalItemModel_, Holder> listener) {
        onMutation();
        onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ onUnbind(OnModelUnboundListener<FnbEventDetailMustTryHorizontalItemModel_, Holder> listener) {
        onMutation();
        onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        dishBean = null;
        super.setItemWidth(0);
        super.setListener(null);
        super.reset();
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(Holder object) {
        // The superclass unbind runs first, and then the listener is told.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @NonNull
    public FnbDishBean dishBean() {
        return dishBean;
    }

    /**
     * The no-argument overloads read back current values; their namesakes with an argument set
     * them.
     */
    public int itemWidth() {
        return super.getItemWidth();
    }

    @Nullable
    public Function0<Unit> listener() {
        return super.getListener();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            Holder object) {
        // The listener hears the change before the superclass handles it.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        // Listener first, then the superclass, matching onVisibilityChanged.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbEventDetailMustTryHorizontalItemModel_, Holder> listener) {
        onMutation();
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbEventDetailMustTryHorizontalItemModel_, Holder> listener) {
        onMutation();
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public FnbEventDetailMustTryHorizontalItemModel_ id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }
}
