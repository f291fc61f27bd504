/*
 * Binds the model_vertical_category_gridview layout, whose RelativeLayout root holds one required
 * RecyclerView. Inflate builds the tree and bind finds that child, throwing if it is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelVerticalCategoryGridviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView navigationCategoryRv;

  public ModelVerticalCategoryGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView navigationCategoryRv) {
    this.rootView = rootView;
    this.navigationCategoryRv = navigationCategoryRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVerticalCategoryGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVerticalCategoryGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; the view is added to it below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.model_vertical_category_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVerticalCategoryGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure reports navigation_category_rv.
      // NavigationCategoryGridviewBinding looks up the same ID but expects an EpoxyRecyclerView
      // under it.
      id = R.id.navigation_category_rv;
      RecyclerView navigationCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (navigationCategoryRv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for any other root
      // type.
      return new ModelVerticalCategoryGridviewBinding((RelativeLayout) rootView,
          navigationCategoryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
