/*
 * Binds a LinearLayout row holding a divider view, an inner LinearLayout container and a KTextView
 * name. Roots come from inflating item_feedback_category or from a caller's existing view. bind
 * resolves the three children in a fixed order and throws with the name of the first missing id,
 * so every field of a returned binding is set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemFeedbackCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View; any view class with this id is accepted.
   */
  @NonNull
  public final View itemFeedbackCategoryDivider;

  /**
   * A second LinearLayout nested under the root and separate from rootView.
   */
  @NonNull
  public final LinearLayout itemFeedbackCategoryLlContent;

  @NonNull
  public final KTextView itemFeedbackCategoryTvName;

  public ItemFeedbackCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull View itemFeedbackCategoryDivider,
      @NonNull LinearLayout itemFeedbackCategoryLlContent,
      @NonNull KTextView itemFeedbackCategoryTvName) {
    this.rootView = rootView;
    this.itemFeedbackCategoryDivider = itemFeedbackCategoryDivider;
    this.itemFeedbackCategoryLlContent = itemFeedbackCategoryLlContent;
    this.itemFeedbackCategoryTvName = itemFeedbackCategoryTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_feedback_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run divider, content, name. If only the name is absent, the first two succeed and id
    // ends as R.id.item_feedback_category_tv_name.
    missingId: {
      id = R.id.item_feedback_category_divider;
      View itemFeedbackCategoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackCategoryDivider == null) {
        break missingId;
      }

      id = R.id.item_feedback_category_ll_content;
      // Found below the root, not as the root itself, so this container and rootView are always
      // different objects.
      LinearLayout itemFeedbackCategoryLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackCategoryLlContent == null) {
        break missingId;
      }

      id = R.id.item_feedback_category_tv_name;
      KTextView itemFeedbackCategoryTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackCategoryTvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is some other type throws here.
      return new ItemFeedbackCategoryBinding((LinearLayout) rootView, itemFeedbackCategoryDivider,
          itemFeedbackCategoryLlContent, itemFeedbackCategoryTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
