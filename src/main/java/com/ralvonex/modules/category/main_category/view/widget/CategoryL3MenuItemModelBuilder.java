/*
 * Builder interface that CategoryL3MenuItemModel_ implements, so chained calls keep the concrete
 * model type. It combines Epoxy's standard id, layout, listener and span-size methods with setters
 * for the model's own fields.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.content.Context;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

/**
 * Builder for generating {@link CategoryL3MenuItemModel_} instances.
 */
@EpoxyBuildScope
public interface CategoryL3MenuItemModelBuilder {
  /**
   * Each id overload sets the model's Epoxy id; ids should be stable and unique among models in
   * the same adapter for diffing to match rows correctly.
   */
  CategoryL3MenuItemModelBuilder id(long id);

  CategoryL3MenuItemModelBuilder id(long id1, long id2);

  CategoryL3MenuItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  CategoryL3MenuItemModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
      long id1);

  CategoryL3MenuItemModelBuilder id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys);

  CategoryL3MenuItemModelBuilder id(@androidx.annotation.Nullable Number... ids);

  /**
   * Overrides the model's default layout, model_category_menu_l3.
   */
  CategoryL3MenuItemModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  /**
   * Called with visibility percentages and pixel sizes as the row scrolls.
   */
  CategoryL3MenuItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryL3MenuItemModel_, CategoryL3MenuItemModel.ViewHolder> listener);

  /**
   * Called with Epoxy visibility states such as visible or focused.
   */
  CategoryL3MenuItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryL3MenuItemModel_, CategoryL3MenuItemModel.ViewHolder> listener);

  /**
   * Sets the field that bind's click handler checks; leaving it unset makes the row inert.
   */
  CategoryL3MenuItemModelBuilder mOnClickListener(IMenuClickListener menuClickListener);

  /**
   * Supplies the context used to resolve the local city id for tracking events.
   */
  CategoryL3MenuItemModelBuilder mContext(Context context);

  /**
   * The bean supplies the title, icon, business name and deep link.
   */
  CategoryL3MenuItemModelBuilder mMenuItemBean(MenuItemBean menuItemBean);

  /**
   * Index reported back to the click listener.
   */
  CategoryL3MenuItemModelBuilder mPosition(int position);

  /**
   * Sets the openDialog field; it takes part in equals and hashCode.
   */
  CategoryL3MenuItemModelBuilder isOpenDialog(boolean openDialog);

  /**
   * Lets a grid layout give this model a custom span size.
   */
  CategoryL3MenuItemModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * onBind and onUnbind register listeners run after bind and after unbind of this model.
   */
  CategoryL3MenuItemModelBuilder onBind(
      com.airbnb.epoxy.OnModelBoundListener<CategoryL3MenuItemModel_, CategoryL3MenuItemModel.ViewHolder> listener);

  CategoryL3MenuItemModelBuilder onUnbind(
      com.airbnb.epoxy.OnModelUnboundListener<CategoryL3MenuItemModel_, CategoryL3MenuItemModel.ViewHolder> listener);
}
