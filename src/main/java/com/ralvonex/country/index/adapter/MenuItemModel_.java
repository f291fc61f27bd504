/*
 * Builder-style subclass of MenuItemModel that implements MenuItemModelBuilder: each setter stores
 * its value and returns this for chaining. The optional bound, unbound and visibility listeners it
 * stores are invoked around the base model's own hooks. equals and hashCode cover all of the
 * model's data, and Epoxy uses them to tell whether a model changed and needs rebinding. Every
 * setter calls onMutation first, and the pre- and post-bind checks compare state with what it was
 * when added, so values must be set before addTo and not inside a bind callback.
 */
package com.ralvonex.country.index.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

/**
 * Generated file. Do not modify! See {@link MenuItemModel} class for more info.
 */
public class MenuItemModel_ extends MenuItemModel implements GeneratedModel<MenuItemModel.ViewHolder>, MenuItemModelBuilder {
    /**
     * Optional callbacks; each stays null until set through its builder method and is cleared
     * again by reset.
     */
    public OnModelBoundListener<MenuItemModel_, MenuItemModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<MenuItemModel_, MenuItemModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<MenuItemModel_, MenuItemModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<MenuItemModel_, MenuItemModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public MenuItemModel_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation runs after super.addTo and records the model's state, giving the
        // bind-time checks below a baseline to compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Each id overload only forwards to EpoxyModel and narrows the return type to MenuItemModel_,
     * so a chain keeps access to the field setters after setting an id.
     */
    public MenuItemModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MenuItemModel_ hide() {
        super.hide();
        return this;
    }

    public MenuItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MenuItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public MenuItemModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MenuItemModel_ show() {
        super.show();
        return this;
    }

    public MenuItemModel_ id(@androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    public MenuItemModel_ id(@androidx.annotation.Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @java.lang.Override
    public MenuItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Listeners are compared only by whether they are set, not by identity, so swapping one
     * non-null bound listener for another leaves two models equal. mOnClickListener, mContext and
     * mMenuItemBean are compared with their own equals. A fresh click listener object that does
     * not override equals therefore makes otherwise identical models unequal.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MenuItemModel_)) return false;
        if (!super.equals(o)) return false;
        MenuItemModel_ that = (MenuItemModel_) o;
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
        if (mOnClickListener != null ? !mOnClickListener.equals(that.mOnClickListener) : that.mOnClickListener != null) {
            return false;
        }
        if (mWidth != that.mWidth) {
            return false;
        }
        if (mContext != null ? !mContext.equals(that.mContext) : that.mContext != null) {
            return false;
        }
        if (mMenuItemBean != null ? !mMenuItemBean.equals(that.mMenuItemBean) : that.mMenuItemBean != null) {
            return false;
        }
        return mPosition == that.mPosition;
    }

    /**
     * Mirrors equals field for field: a set listener adds 1 and an unset one adds 0, so equal
     * models always hash alike. Example: two models differing only in mPosition, 2 against 3,
     * differ by exactly 1, because mPosition is added in the last step without further
     * multiplication.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (mOnClickListener != null ? mOnClickListener.hashCode() : 0);
        result = 31 * result + mWidth;
        result = 31 * result + (mContext != null ? mContext.hashCode() : 0);
        result = 31 * result + (mMenuItemBean != null ? mMenuItemBean.hashCode() : 0);
        result = 31 * result + mPosition;
        return result;
    }

    @Override
    public String toString() {
        return "MenuItemModel_{"
                + "mOnClickListener=" + mOnClickListener
                + ", mWidth=" + mWidth
                + ", mContext=" + mContext
                + ", mMenuItemBean=" + mMenuItemBean
                + ", mPosition=" + mPosition
                + "}"
                + super.toString();
    }

    @Override
    public void handlePostBind(final MenuItemModel.ViewHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final MenuItemModel.ViewHolder object,
            final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MenuItemModel_ onBind(
            OnModelBoundListener<MenuItemModel_, MenuItemModel.ViewHolder> listener) {
        // Like every setter in this class, it calls onMutation before the assignment, giving Epoxy
        // the chance to flag a change to a model that has already been added.
        onMutation();
        onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public MenuItemModel_ onUnbind(
            OnModelUnboundListener<MenuItemModel_, MenuItemModel.ViewHolder> listener) {
        onMutation();
        onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(MenuItemModel.ViewHolder object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public MenuItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<MenuItemModel_, MenuItemModel.ViewHolder> listener) {
        onMutation();
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public MenuItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MenuItemModel_, MenuItemModel.ViewHolder> listener) {
        onMutation();
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, MenuItemModel.ViewHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MenuItemModel.ViewHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public MenuItemModel_ layout(@LayoutRes int res) {
        super.layout(res);
        return this;
    }

    @Override
    public MenuItemModel_ spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MenuItemModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        mOnClickListener = null;
        mWidth = 0;
        mContext = null;
        mMenuItemBean = null;
        mPosition = 0;
        // super.reset runs last, after this class's own fields are cleared.
        super.reset();
        return this;
    }

    /**
     * The getters return the stored field directly and, unlike the setters, do not call
     * onMutation.
     */
    public IMenuClickListener mOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Each setter follows the same steps: onMutation, then the assignment, then return this for
     * chaining.
     */
    public MenuItemModel_ mOnClickListener(IMenuClickListener mOnClickListener) {
        onMutation();
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    public int mWidth() {
        return mWidth;
    }

    public MenuItemModel_ mWidth(int mWidth) {
        onMutation();
        this.mWidth = mWidth;
        return this;
    }

    public Context mContext() {
        return mContext;
    }

    public MenuItemModel_ mContext(Context mContext) {
        onMutation();
        this.mContext = mContext;
        return this;
    }

    public MenuItemBean mMenuItemBean() {
        return mMenuItemBean;
    }

    public MenuItemModel_ mMenuItemBean(MenuItemBean mMenuItemBean) {
        onMutation();
        this.mMenuItemBean = mMenuItemBean;
        return this;
    }

    public int mPosition() {
        return mPosition;
    }

    public MenuItemModel_ mPosition(int mPosition) {
        onMutation();
        this.mPosition = mPosition;
        return this;
    }
}
