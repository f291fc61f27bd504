/*
 * Binds a layout with a LinearLayout root and one TextView child for a category name. inflate
 * builds the tree and passes it to bind, which looks up that child and stores it with the root,
 * throwing a NullPointerException naming the id if it is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewDishCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView categoryNameTv;

  public ViewDishCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryNameTv) {
    this.rootView = rootView;
    this.categoryNameTv = categoryNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDishCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are not applied as LayoutParams
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDishCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of LayoutParams; the view stays detached until the next
    // step.
    View root = inflater.inflate(R.layout.view_dish_category, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDishCategoryBinding bind(@NonNull View rootView) {
    // Looks up the required child; its id is reported if it is missing.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, so this id must belong to
      // a descendant.
      id = R.id.category_name_tv;
      TextView categoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails the cast here with ClassCastException.
      return new ViewDishCategoryBinding((LinearLayout) rootView, categoryNameTv);
    }
    // Converts the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
