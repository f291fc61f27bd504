/*
 * Declares the chainable setters for a settings list item bound to a BaseEpoxyHolder2. Text,
 * selection state, divider, click handling and tracking values are each set by one call that
 * returns the builder, ready to be added to an EpoxyController.
 */
package com.ralvonex.userinfo.settings.epoxy_model;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder2;

import java.util.Map;

/**
 * Builder for generating models which can be added to an {@link com.airbnb.epoxy.EpoxyController}
 */
@com.airbnb.epoxy.EpoxyBuildScope
public interface SettingItemModelBuilder {

  /**
   * The id overloads map their keys to one long id, the same way as in the currency subtitle
   * builder.
   */
  SettingItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  SettingItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

  SettingItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

  SettingItemModelBuilder id(@androidx.annotation.Nullable Number... keys);

  SettingItemModelBuilder id(long id);

  SettingItemModelBuilder id(long id1, long id2);

  SettingItemModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

  /**
   * content is marked non-null, while subContent is marked nullable.
   */
  SettingItemModelBuilder content(@androidx.annotation.NonNull String content);

  SettingItemModelBuilder selected(boolean selected);

  SettingItemModelBuilder highlightWhenSelected(boolean highlightWhenSelected);

  SettingItemModelBuilder subContent(@androidx.annotation.Nullable String subContent);

  /**
   * There are two clickListener overloads. The plain one receives only the clicked view. The
   * model-aware one also receives the SettingItemModel_, its holder and the adapter position.
   */
  SettingItemModelBuilder clickListener(@androidx.annotation.Nullable View.OnClickListener clickListener);

  SettingItemModelBuilder clickListener(@androidx.annotation.Nullable OnModelClickListener<SettingItemModel_, BaseEpoxyHolder2> clickListener);

  /**
   * trackingTotal and trackingIndex take plain ints, and this interface enforces no range on them.
   */
  SettingItemModelBuilder trackingTotal(int trackingTotal);

  SettingItemModelBuilder trackingIndex(int trackingIndex);

  SettingItemModelBuilder trackingSpm(@androidx.annotation.Nullable String trackingSpm);

  SettingItemModelBuilder showDivider(boolean showDivider);

  /**
   * trackingExtra takes a map of string pairs and accepts null.
   */
  SettingItemModelBuilder trackingExtra(@androidx.annotation.Nullable Map<String, String> trackingExtra);

  /**
   * galileoCurrencyType and galileoLanguageType are nullable strings, each set by its own call.
   */
  SettingItemModelBuilder galileoCurrencyType(@androidx.annotation.Nullable String galileoCurrencyType);

  SettingItemModelBuilder galileoLanguageType(@androidx.annotation.Nullable String galileoLanguageType);

  SettingItemModelBuilder trackingExposureEnabled(boolean trackingExposureEnabled);

  SettingItemModelBuilder onBind(OnModelBoundListener<SettingItemModel_, BaseEpoxyHolder2> listener);

  SettingItemModelBuilder onUnbind(OnModelUnboundListener<SettingItemModel_, BaseEpoxyHolder2> listener);

  SettingItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SettingItemModel_, BaseEpoxyHolder2> listener);

  SettingItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SettingItemModel_, BaseEpoxyHolder2> listener);

  SettingItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
