/*
 * Declares the chained setter contract for building one Epoxy list item model,
 * FnbVerticalFunctionSecondItemModel_, inside an Epoxy build scope. Each method returns the
 * builder so that calls can be chained. Identity, layout, lifecycle listeners, span sizing, icon,
 * tag, title and click handling are all set through it. The lifecycle and click listener types
 * pair this model's generated class with the holder declared on FnbVerticalFunctionFirstItemModel,
 * so both items bind through that shared holder type.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating FnbVerticalFunctionSecondItemModel.
 */
@EpoxyBuildScope
public interface FnbVerticalFunctionSecondItemModelBuilder {

  /**
   * The id overloads give the model the stable identity Epoxy uses for diffing. Epoxy turns
   * numbers, key strings, or a key plus a number into one long id, so two items in the same list
   * must not be built from the same inputs.
   */
  FnbVerticalFunctionSecondItemModelBuilder id(long id);

  FnbVerticalFunctionSecondItemModelBuilder id(@Nullable Number... ids);

  FnbVerticalFunctionSecondItemModelBuilder id(long id1, long id2);

  FnbVerticalFunctionSecondItemModelBuilder id(@Nullable CharSequence key);

  FnbVerticalFunctionSecondItemModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys);

  FnbVerticalFunctionSecondItemModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * @param layoutRes Layout resource
   */
  FnbVerticalFunctionSecondItemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Bind and unbind callbacks receive the generated model together with the holder typed by
   * FnbVerticalFunctionFirstItemModel, not a holder of this model's own.
   */
  FnbVerticalFunctionSecondItemModelBuilder onBind(OnModelBoundListener<FnbVerticalFunctionSecondItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener);

  FnbVerticalFunctionSecondItemModelBuilder onUnbind(OnModelUnboundListener<FnbVerticalFunctionSecondItemModel_, FnbVerticalFunctionFirstItemModel.Holder> listener);

  /**
   * Both visibility callbacks use the same pairing of model and holder as the bind listeners.
   */
  FnbVerticalFunctionSecondItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbVerticalFunctionSecondItemModel_, FnbVerticalFunctionFirstItemModel.Holder> onVisibilityStateChanged);

  FnbVerticalFunctionSecondItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbVerticalFunctionSecondItemModel_, FnbVerticalFunctionFirstItemModel.Holder> onVisibilityChanged);

  /**
   * @param spanSizeCallback A callback used to set the size of this model based on the number of
   * spans available in the view
   */
  FnbVerticalFunctionSecondItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * @param icon Res id for icon.
   */
  FnbVerticalFunctionSecondItemModelBuilder icon(@DrawableRes int icon);

  FnbVerticalFunctionSecondItemModelBuilder tag(@Nullable String tag);

  /**
   * @param title Text for title
   */
  FnbVerticalFunctionSecondItemModelBuilder title(@Nullable String title);

  /**
   * @param itemClickListener Click callback for item
   */
  FnbVerticalFunctionSecondItemModelBuilder itemClickListener(@Nullable View.OnClickListener itemClickListener);

  /**
   * @param itemClickListener Click callback for item
   */
  FnbVerticalFunctionSecondItemModelBuilder itemClickListener(@Nullable OnModelClickListener<FnbVerticalFunctionSecondItemModel_, FnbVerticalFunctionFirstItemModel.Holder> itemClickListener);
}
