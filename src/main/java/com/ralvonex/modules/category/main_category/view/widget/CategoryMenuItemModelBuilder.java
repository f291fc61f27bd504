/*
 * Declares the chainable setter surface for the menu item model. Each method returns the builder,
 * so calls can be strung together, and CategoryMenuItemModel_ implements it by writing the
 * matching field and returning itself. The id overloads set the model id, the listener methods
 * attach bind, unbind and visibility callbacks, and the last five fill the item's data.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

@EpoxyBuildScope
public interface CategoryMenuItemModelBuilder {
    /**
     * Every id overload feeds the single Epoxy model id, which a controller uses to match this
     * model against the one from its previous build, whether the key is a number, a pair, a string
     * or a mix.
     */
    CategoryMenuItemModelBuilder id(long id);

    CategoryMenuItemModelBuilder id(long id, long id2);

    CategoryMenuItemModelBuilder id(@Nullable CharSequence key);

    CategoryMenuItemModelBuilder id(@Nullable CharSequence key, long id);

    CategoryMenuItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... key2);

    CategoryMenuItemModelBuilder id(@Nullable Number... arg0);

    CategoryMenuItemModelBuilder layout(@LayoutRes int arg0);

    CategoryMenuItemModelBuilder onBind(OnModelBoundListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> listener);

    CategoryMenuItemModelBuilder onUnbind(OnModelUnboundListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> listener);

    CategoryMenuItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> listener);

    CategoryMenuItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CategoryMenuItemModel_, CategoryMenuItemModel.ViewHolder> listener);

    CategoryMenuItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The m-prefixed names differ from the fields they set: mOnClickListener writes
     * menuClickListener, mContext writes context, mMenuItemBean writes menuItemBean and mPosition
     * writes position.
     */
    CategoryMenuItemModelBuilder isOpenDialog(boolean isOpenDialog);

    CategoryMenuItemModelBuilder mOnClickListener(IMenuClickListener menuClickListener);

    CategoryMenuItemModelBuilder mContext(Context context);

    CategoryMenuItemModelBuilder mMenuItemBean(MenuItemBean menuItemBean);

    CategoryMenuItemModelBuilder mPosition(int position);
}
