/*
 * Wraps a RelativeLayout root that holds one RecyclerView, and gives callers typed access to both
 * once the layout is inflated or an existing view is bound. Both inflate overloads end in bind,
 * which looks the list up by ID and either builds the binding or throws an exception naming the
 * missing ID.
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

public final class ModelVerticalListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView navigationCategoryRv;

  public ModelVerticalListBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView navigationCategoryRv) {
    this.root = root;
    this.navigationCategoryRv = navigationCategoryRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelVerticalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVerticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params;
    // addView below does the attaching, and parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.model_vertical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVerticalListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // so the message below can name it.
    missingId: {
      id = R.id.navigation_category_rv;
      RecyclerView navigationCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (navigationCategoryRv == null) {
        break missingId;
      }

      return new ModelVerticalListBinding((RelativeLayout) rootView, navigationCategoryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
