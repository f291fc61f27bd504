/*
 * Binds model_package_promotions_entrance, a ConstraintLayout root with two text views, desc and
 * discount_tag. The TextView type here is the one imported from com.dravoro.ui.textview, not
 * android.widget.TextView, so both views must be of that class or a subclass. inflate delegates to
 * bind, which checks desc before discount_tag.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ModelPackagePromotionsEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView discountTag;

  public ModelPackagePromotionsEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull TextView discountTag) {
    this.rootView = rootView;
    this.desc = desc;
    this.discountTag = discountTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to the constructor, narrowed from View.
    return rootView;
  }

  @NonNull
  public static ModelPackagePromotionsEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPackagePromotionsEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_package_promotions_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPackagePromotionsEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      // If a view with this id is not the imported TextView class, a ClassCastException is thrown
      // on assignment, before the null check.
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.discount_tag;
      TextView discountTag = ViewBindings.findChildViewById(rootView, id);
      if (discountTag == null) {
        break missingId;
      }

      return new ModelPackagePromotionsEntranceBinding((ConstraintLayout) rootView, desc,
          discountTag);
    }
    // This line is reached only by a break, so id still holds the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
