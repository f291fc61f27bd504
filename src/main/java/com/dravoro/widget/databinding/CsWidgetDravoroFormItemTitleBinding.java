/*
 * Binds a title row made of a title text view and a tips image, both reached from the parent the
 * layout is inflated into. inflate attaches the views to the parent and binds the parent as root.
 * bind looks for the image first, then the text, and throws naming whichever id is missing first.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.R;

public final class CsWidgetDravoroFormItemTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvTitle;

  private CsWidgetDravoroFormItemTitleBinding(@NonNull View rootView, @NonNull ImageView ivTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CsWidgetDravoroFormItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null here keeps the failure at the call site, as the parent is both the inflation
    // target and the stored root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cs_widget_dravoro_form_item_title, parent);
    return bind(parent);
  }

  @NonNull
  public static CsWidgetDravoroFormItemTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // This lookup runs only once the image has been found. If the title is absent, id now holds
      // R.id.tv_title and the exception names it.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CsWidgetDravoroFormItemTitleBinding(rootView, ivTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
