/*
 * Binds a filter-item layout whose root is a RelativeLayout. inflate builds the tree, and bind
 * looks up a checked text view, an icon and a divider text view by id. The root is recorded twice,
 * as rootView and as rootLayout. A missing child stops bind with a NullPointerException naming its
 * resource id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelWifiMultiFilterItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView cbText;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDividers;

  public ModelWifiMultiFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckedTextView cbText, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvDividers) {
    this.rootView = rootView;
    this.cbText = cbText;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.tvDividers = tvDividers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelWifiMultiFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelWifiMultiFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of LayoutParams built from the root element; the view is
    // not attached here.
    View root = inflater.inflate(R.layout.model_wifi_multi_filter_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelWifiMultiFilterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // If cb_text and iv_icon are both absent, cb_text is reported, because it is checked first.
      id = R.id.cb_text;
      AppCompatCheckedTextView cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because findChildViewById searches only below
      // the root and would not return the root itself. This step leaves id unchanged.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // A missing tv_dividers is still reported correctly, since id is set just before this
      // lookup.
      id = R.id.tv_dividers;
      TextView tvDividers = ViewBindings.findChildViewById(rootView, id);
      if (tvDividers == null) {
        break missingId;
      }

      // rootLayout and the cast rootView are passed as two arguments but are the same view.
      return new ModelWifiMultiFilterItemBinding((RelativeLayout) rootView, cbText, ivIcon,
          rootLayout, tvDividers);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
