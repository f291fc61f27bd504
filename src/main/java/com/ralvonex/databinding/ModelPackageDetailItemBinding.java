/*
 * Binds model_package_detail_item: a ConstraintLayout root with six children looked up by id. They
 * are a KImageView, an ImageView, two TextViews and two views kept as plain View. Both inflate
 * overloads end in bind, which resolves the six children one after another. The binding is
 * constructed only after every lookup succeeds, so each field of a returned binding is non-null.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelPackageDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView imageView;

  /**
   * itemClick and topLine are typed as plain View, so a view of any class with these ids satisfies
   * bind.
   */
  @NonNull
  public final View itemClick;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topLine;

  public ModelPackageDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView imageView, @NonNull View itemClick, @NonNull ImageView rightIcon,
      @NonNull TextView subtitleTv, @NonNull TextView titleTv, @NonNull View topLine) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemClick = itemClick;
    this.rightIcon = rightIcon;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPackageDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPackageDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_package_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPackageDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks out on null, so the throw below reports exactly the
    // first missing id. The order is image_view, item_click, right_icon, subtitle_tv, title_tv,
    // top_line.
    missingId: {
      id = R.id.image_view;
      KImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_click;
      // No type narrowing happens here, so this lookup can fail only because the view is absent,
      // never by ClassCastException.
      View itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null. The root cast still
      // throws ClassCastException if rootView is not a ConstraintLayout.
      return new ModelPackageDetailItemBinding((ConstraintLayout) rootView, imageView, itemClick,
          rightIcon, subtitleTv, titleTv, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
