/*
 * Declares the chained setter API that MenuItemModel_ implements, so callers can configure a menu
 * item model in one expression; each method returns the builder for further calls. The id
 * overloads set the model's Epoxy identity, and the listener methods attach bind, unbind and
 * visibility callbacks. The last five set the public fields that MenuItemModel.bind and its holder
 * read.
 */
package com.ralvonex.country.index.adapter;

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

/**
 * A Builder interface for {@link com.airbnb.epoxy.EpoxyModel} of type {@link MenuItemModel}.
 */
@EpoxyBuildScope
public interface MenuItemModelBuilder {

    MenuItemModelBuilder id(long id);

    MenuItemModelBuilder id(long id1, long id2);

    MenuItemModelBuilder id(@Nullable CharSequence key);

    MenuItemModelBuilder id(@Nullable CharSequence key1, long id2);

    MenuItemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    MenuItemModelBuilder id(@Nullable Number... ids);

    /**
     * Overrides the layout from getDefaultLayout; the holder still looks up the same view ids, so
     * the replacement layout must contain them.
     */
    MenuItemModelBuilder layout(@LayoutRes int layoutRes);

    MenuItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MenuItemModelBuilder onBind(OnModelBoundListener<MenuItemModel_, MenuItemModel.ViewHolder> listener);

    MenuItemModelBuilder onUnbind(OnModelUnboundListener<MenuItemModel_, MenuItemModel.ViewHolder> listener);

    MenuItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MenuItemModel_, MenuItemModel.ViewHolder> listener);

    MenuItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MenuItemModel_, MenuItemModel.ViewHolder> listener);

    /**
     * The implementation calls onMutation in each of these setters, so they belong before the
     * model is added to a controller.
     */
    MenuItemModelBuilder mOnClickListener(IMenuClickListener mOnClickListener);

    MenuItemModelBuilder mWidth(int mWidth);

    MenuItemModelBuilder mContext(Context mContext);

    MenuItemModelBuilder mMenuItemBean(MenuItemBean mMenuItemBean);

    MenuItemModelBuilder mPosition(int mPosition);
}
