/*
 * Adds a chainable builder API and listener hooks to the package-options Epoxy row. Each builder
 * setter calls onMutation before storing its value and returns this, so calls can be chained while
 * an EpoxyController builds its models. The package bean and item-click callback live in the
 * superclass and are reached through its getters and setters, while the four optional listener
 * fields live here and are fired from the bind, unbind and visibility callbacks. equals and
 * hashCode compare the bean by value but callbacks only by whether they are present. The bind
 * checks rely on no setter running after addTo.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.view.ViewParent;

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
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FnbActivityPackageOptionsModel_ extends FnbActivityPackageOptionsModel implements GeneratedModel<FnbActivityPackageOptionsModel.Holder>, FnbActivityPackageOptionsModelBuilder {
    /**
     * Optional hooks; when one is null the matching callback below skips it. Only whether each is
     * set takes part in equals and hashCode.
     */
    public OnModelBoundListener<FnbActivityPackageOptionsModel_, Holder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<FnbActivityPackageOptionsModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<FnbActivityPackageOptionsModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<FnbActivityPackageOptionsModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state as it joins the controller, giving handlePreBind and
        // handlePostBind a baseline to check against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FnbActivityPackageOptionsModel_)) return false;
        // The base model comparison must pass first; the checks below add only this row's own
        // fields.
        if (!super.equals(o)) return false;
        FnbActivityPackageOptionsModel_ that = (FnbActivityPackageOptionsModel_) o;
        // Listeners match on presence alone, so two models holding different non-null lambdas
        // still compare equal and a fresh lambda on each build does not count as a change.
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
        // The bean is the only field compared by value: a changed bean makes the models unequal,
        // and two nulls match.
        if (getPackageInfoBean() != null ? !getPackageInfoBean().equals(that.getPackageInfoBean()) : that.getPackageInfoBean() != null) {
            return false;
        }
        // The click callback counts only as present or absent, like the listeners.
        if ((getItemClick() == null) != (that.getItemClick() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that equal models hash alike. Each presence flag adds 1 or 0 and is
        // then multiplied by 31 at every later step, and the bean adds its own hash or 0 when
        // null.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getPackageInfoBean() != null ? getPackageInfoBean().hashCode() : 0);
        result = 31 * result + (getItemClick() != null ? 1 : 0);
        return result;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        // The parent is not used; a bare Holder is returned.
        return new Holder();
    }

    @Override
    public String toString() {
        // Only the bean is printed; callbacks are left out, followed by the superclass text.
        return "FnbActivityPackageOptionsModel_{" +
                "packageInfoBean=" + getPackageInfoBean() +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(final Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // Runs after the superclass bind, so the listener sees a fully bound holder.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // Comes after the listener so that a mutation made by the listener is caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final Holder object, final int position) {
        // Catches a setter called after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FnbActivityPackageOptionsModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ itemClick(@Nullable Function1<? super FnbPackageInfoBean.FnbPackageItemBean, Unit> itemClick) {
        // onMutation must come before the store, so a change to a model that is already added is
        // caught before its state changes.
        onMutation();
        super.setItemClick(itemClick);
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ onBind(OnModelBoundListener<FnbActivityPackageOptionsModel_, Holder> listener) {
        onMutation();
        onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ onUnbind(OnModelUnboundListener<FnbActivityPackageOptionsModel_, Holder> listener) {
        onMutation();
        onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ packageInfoBean(@Nullable FnbPackageInfoBean packageInfoBean) {
        onMutation();
        super.setPackageInfoBean(packageInfoBean);
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setPackageInfoBean(null);
        super.setItemClick(null);
        super.reset();
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(Holder object) {
        // The superclass unbind runs first, and the listener is told afterwards.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Nullable
    public Function1<? super FnbPackageInfoBean.FnbPackageItemBean, Unit> itemClick() {
        return super.getItemClick();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            // The listener hears the change before the superclass handles it.
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        // Same order as onVisibilityChanged: listener first, then the superclass.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Nullable
    public FnbPackageInfoBean packageInfoBean() {
        return super.getPackageInfoBean();
    }

    @Override
    public FnbActivityPackageOptionsModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbActivityPackageOptionsModel_, Holder> listener) {
        onMutation();
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbActivityPackageOptionsModel_, Holder> listener) {
        onMutation();
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public FnbActivityPackageOptionsModel_ id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }
}
