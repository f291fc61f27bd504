/*
 * Epoxy's generated subclass of InviteModel that implements InviteModelBuilder. Every setter calls
 * onMutation before changing a field and returns this for chaining. addTo adds the model with
 * debug validation, and the pre-bind and post-bind hooks then check that the model state has not
 * changed since then. Four optional listeners are kept for bind, unbind and the two visibility
 * events, and each is called around the matching super call. equals and hashCode compare the two
 * attributes fully but check only whether each listener is set.
 */
package com.ralvonex.adapter;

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
import com.ralvonex.bean.HomeBean;
import com.ralvonex.view.InviteView;

/**
 * Generated file. Do not modify! */
public class InviteModel_ extends InviteModel
        implements GeneratedModel<InviteView>, InviteModelBuilder {
    /**
     * The four listener fields are null until set through the builder and are cleared by reset.
     */
    private OnModelBoundListener<InviteModel_, InviteView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<InviteModel_, InviteView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<InviteModel_, InviteView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<InviteModel_, InviteView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // validateStateHasNotChangedSinceAdded in the bind hooks compares against this add and
        // reports the given message if the model changed afterwards.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, InviteView viewModel, int position) {
        // Catches changes made to the model between adding it and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final InviteView viewModel, int position) {
        // The bound listener runs after bind. The check that follows also reports changes that
        // this listener makes.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, viewModel, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public InviteModel_ onBind(
            OnModelBoundListener<InviteModel_, InviteView> listener) {
        // onMutation runs before each field change so Epoxy can check that the model is not being
        // altered after it was added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(InviteView viewModel) {
        // Super unbinds first and the listener is told afterwards.
        super.unbind(viewModel);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, viewModel);
        }
    }

    @Override
    public InviteModel_ onUnbind(
            OnModelUnboundListener<InviteModel_, InviteView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, InviteView view) {
        // Unlike unbind, the listener is called before super handles the visibility state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public InviteModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<InviteModel_, InviteView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, InviteView view) {
        // The listener receives the same percentages and pixel sizes before super handles them.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public InviteModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<InviteModel_, InviteView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public InviteModel_ mData(HomeBean.mInviation mData) {
        onMutation();
        this.mData = mData;
        return this;
    }

    /**
     * Plain getter with no onMutation, since it changes nothing.
     */
    public HomeBean.mInviation mData() {
        return mData;
    }

    @Override
    public InviteModel_ mOnColose(InviteView.OnColose mOnColose) {
        onMutation();
        this.mOnColose = mOnColose;
        return this;
    }

    public InviteView.OnColose mOnColose() {
        return mOnColose;
    }

    /**
     * The id, layout, span and show/hide overloads only delegate to super and narrow the return
     * type to InviteModel_ for chaining.
     */
    @Override
    public InviteModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public InviteModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public InviteModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public InviteModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public InviteModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public InviteModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public InviteModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public InviteModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback factory) {
        super.spanSizeOverride(factory);
        return this;
    }

    @Override
    public InviteModel_ show() {
        super.show();
        return this;
    }

    @Override
    public InviteModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public InviteModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public InviteModel_ reset() {
        // Clears every listener and both attributes before super resets its own state, so a reused
        // model starts empty.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        mData = null;
        mOnColose = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InviteModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InviteModel_ that = (InviteModel_) o;
        // Listeners count only as set or unset: two models with different non-null bound listeners
        // still pass this check.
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
        // Null-safe: two null values are equal, and otherwise the attribute's own equals decides.
        if (mData != null ? !mData.equals(that.mData) : that.mData != null) {
            return false;
        }
        // Unlike the listeners, the callback object itself is compared.
        if (mOnColose != null ? !mOnColose.equals(that.mOnColose) : that.mOnColose != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. Starting from super's hash h, each step multiplies by 31 and adds. With
        // only the bound listener set and both attributes null, the result is (h*31+1)*31^5.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (mData != null ? mData.hashCode() : 0);
        result = 31 * result + (mOnColose != null ? mOnColose.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the two attributes, then appends super's text.
        return "InviteModel_{" +
                "mData=" + mData +
                ", mOnColose=" + mOnColose +
                "}" + super.toString();
    }
}
