/*
 * Extends the menu item model with chainable setters, optional lifecycle listeners and value
 * equality, so an Epoxy controller can diff, bind and recycle it. Each setter defined here calls
 * onMutation before writing its field. handlePreBind and handlePostBind then check that the
 * model's state is unchanged since it was added to a controller. equals and hashCode cover the
 * data fields but only whether each listener is present, so swapping one listener for another does
 * not count as a change. reset returns every field to its default so the instance can be filled
 * again.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.content.Context;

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
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

public class CategoryMenuItemModel_ extends CategoryMenuItemModel
        implements GeneratedModel<CategoryMenuItemModel.ViewHolder>,
        CategoryMenuItemModelBuilder {
    /**
     * The four callbacks are optional, and null means none. They take part in equals and hashCode
     * only through whether they are set.
     */
    public OnModelBoundListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> onBindListener;
    public OnModelUnboundListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> onUnbindListener;
    public OnModelVisibilityStateChangedListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> onVisibilityChangedListener;

    public CategoryMenuItemModel_() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // Checks run in order: identity, then type, then the base model's own equality. Field
        // comparisons come only after these pass, so the cast on the next line cannot fail.
        if (this == o) return true;
        if (!(o instanceof CategoryMenuItemModel_)) return false;
        if (!super.equals(o)) return false;
        CategoryMenuItemModel_ that = (CategoryMenuItemModel_) o;
        // Two models with different non-null onBindListener values still compare equal here.
        // Replacing a listener alone is therefore invisible to diffing; only setting or clearing
        // one is seen.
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
        // The data fields use their own equals, and two nulls count as equal. position and
        // isOpenDialog are compared by value at the end.
        if (menuClickListener == null) {
            if (that.menuClickListener != null) {
                return false;
            }
        }
        else if (!menuClickListener.equals(that.menuClickListener)) {
            return false;
        }
        if (context == null) {
            if (that.context != null) {
                return false;
            }
        }
        else if (!context.equals(that.context)) {
            return false;
        }
        if (menuItemBean == null) {
            if (that.menuItemBean != null) {
                return false;
            }
        }
        else if (!menuItemBean.equals(that.menuItemBean)) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (isOpenDialog != that.isOpenDialog) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows equals so that equal models hash alike: each listener adds 1 or 0, and each
        // object field adds its hashCode or 0. Example: with a base hash of 0, every listener and
        // object field null, position 3 and isOpenDialog true, the result stays 0 until position
        // gives 3, and then 31*3+1 gives 94.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (menuClickListener != null ? menuClickListener.hashCode() : 0);
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (menuItemBean != null ? menuItemBean.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + (isOpenDialog ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields under their setter names rather than their field names, then appends
        // the base model's string.
        return "CategoryMenuItemModel_{"
                + "mOnClickListener="
                + menuClickListener
                + ", mContext="
                + context
                + ", mMenuItemBean="
                + menuItemBean
                + ", mPosition="
                + position
                + ", isOpenDialog="
                + isOpenDialog
                + "}"
                + super.toString();
    }

    /**
     * The bound callback runs first, and the check comes after it. If the callback changes the
     * model, the check reports it with this adapter position.
     */
    @Override
    public void handlePostBind(final CategoryMenuItemModel.ViewHolder object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CategoryMenuItemModel.ViewHolder object,
                              int position) {
        // Runs before bind and catches changes made after the model was added to the controller
        // but before its view was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the"
                + " controller and being bound.", position);
    }

    @Override
    public CategoryMenuItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public CategoryMenuItemModel_ isOpenDialog(
            boolean isOpenDialog) {
        // Each data and listener setter calls onMutation before assigning, so the base model can
        // report changes made once the model is in a controller.
        onMutation();
        this.isOpenDialog = isOpenDialog;
        return this;
    }

    /**
     * Each getter returns the field itself, with no copy, paired with the setter of the same name.
     */
    public boolean isOpenDialog() {
        return isOpenDialog;
    }

    @Override
    public CategoryMenuItemModel_ mContext(Context context) {
        onMutation();
        this.context = context;
        return this;
    }

    public Context mContext() {
        return context;
    }

    @Override
    public CategoryMenuItemModel_ mMenuItemBean(MenuItemBean menuItemBean) {
        onMutation();
        this.menuItemBean = menuItemBean;
        return this;
    }

    public MenuItemBean mMenuItemBean() {
        return menuItemBean;
    }

    @Override
    public CategoryMenuItemModel_ mOnClickListener(IMenuClickListener menuClickListener) {
        onMutation();
        this.menuClickListener = menuClickListener;
        return this;
    }

    public IMenuClickListener mOnClickListener() {
        return menuClickListener;
    }

    @Override
    public CategoryMenuItemModel_ mPosition(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public int mPosition() {
        return position;
    }

    @Override
    public CategoryMenuItemModel_ onBind(
            OnModelBoundListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public CategoryMenuItemModel_ onUnbind(
            OnModelUnboundListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    /**
     * Clears the listeners and data before the base class clears its own state. position returns
     * to 0, isOpenDialog to false, and the object fields to null.
     */
    @Override
    public CategoryMenuItemModel_ reset() {
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        menuClickListener = null;
        context = null;
        menuItemBean = null;
        position = 0;
        isOpenDialog = false;
        super.reset();
        return this;
    }

    @Override
    public CategoryMenuItemModel_ layout(@LayoutRes int arg0) {
        // The layout, show, hide and spanSizeOverride overrides only call the base method and
        // return this typed as CategoryMenuItemModel_, so chains keep the subclass type.
        super.layout(arg0);
        return this;
    }

    @Override
    public CategoryMenuItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CategoryMenuItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CategoryMenuItemModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(CategoryMenuItemModel.ViewHolder object) {
        // The base unbind runs first and the unbound callback after it. Without a listener, only
        // the base runs.
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public CategoryMenuItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public CategoryMenuItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, CategoryMenuItemModel.ViewHolder object) {
        // For both visibility callbacks the listener is told before the base implementation runs.
        // With no listener, only the base runs.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CategoryMenuItemModel.ViewHolder object) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * The id overloads only forward to the base model's matching id method and narrow the return
     * type for chaining.
     */
    @Override
    public CategoryMenuItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CategoryMenuItemModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CategoryMenuItemModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CategoryMenuItemModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CategoryMenuItemModel_ id(@Nullable CharSequence key,
                                     @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CategoryMenuItemModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
