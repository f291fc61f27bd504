/*
 * Binds the views of the setting_activity layout to typed final fields. Both inflate overloads end
 * in bind, which can also be called on a root inflated elsewhere. bind looks up eight child views
 * by ID in a fixed order. The first lookup that returns null stops the search and raises an
 * exception naming that ID; when all eight are found, they and the root go to the constructor.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KImageView icon1;

  @NonNull
  public final KImageView icon2;

  @NonNull
  public final KImageView icon3;

  @NonNull
  public final RelativeLayout settingCurrencyContainer;

  @NonNull
  public final TextView settingCurrencyContent;

  @NonNull
  public final RelativeLayout settingLanguageContainer;

  @NonNull
  public final TextView settingLanguageContent;

  @NonNull
  public final RelativeLayout settingSiteContainer;

  /**
   * Stores the references exactly as given, without any lookup or check; only bind verifies
   * beforehand that each view exists.
   */
  public SettingActivityBinding(@NonNull LinearLayout rootView, @NonNull KImageView icon1,
      @NonNull KImageView icon2, @NonNull KImageView icon3,
      @NonNull RelativeLayout settingCurrencyContainer, @NonNull TextView settingCurrencyContent,
      @NonNull RelativeLayout settingLanguageContainer, @NonNull TextView settingLanguageContent,
      @NonNull RelativeLayout settingSiteContainer) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.settingCurrencyContainer = settingCurrencyContainer;
    this.settingCurrencyContent = settingCurrencyContent;
    this.settingLanguageContainer = settingLanguageContainer;
    this.settingLanguageContent = settingLanguageContent;
    this.settingSiteContainer = settingSiteContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout parameters, and
    // the view is attached nowhere, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which bind needs; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, otherwise addView is called on null
      // and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this order: with both icon_1 and icon_3 absent, only icon_1 is reported,
      // since the first null breaks out before later IDs are tried.
      id = R.id.icon_1;
      KImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      KImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      KImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.setting_currency_container;
      RelativeLayout settingCurrencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingCurrencyContainer == null) {
        break missingId;
      }

      id = R.id.setting_currency_content;
      TextView settingCurrencyContent = ViewBindings.findChildViewById(rootView, id);
      if (settingCurrencyContent == null) {
        break missingId;
      }

      id = R.id.setting_language_container;
      RelativeLayout settingLanguageContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageContainer == null) {
        break missingId;
      }

      id = R.id.setting_language_content;
      TextView settingLanguageContent = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageContent == null) {
        break missingId;
      }

      id = R.id.setting_site_container;
      RelativeLayout settingSiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingSiteContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new SettingActivityBinding((LinearLayout) rootView, icon1, icon2, icon3,
          settingCurrencyContainer, settingCurrencyContent, settingLanguageContainer,
          settingLanguageContent, settingSiteContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
