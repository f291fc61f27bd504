/*
 * Binds the unbind header layout to typed fields for four required children under a
 * ConstraintLayout root. Both inflate paths inflate without attaching, add the root to the parent
 * only when asked, and then call bind. bind finds each child by ID in order and throws a
 * NullPointerException naming the first missing one, so a returned binding always has all four
 * views.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelUnbindHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addCardImage;

  @NonNull
  public final TextView addCardTitleTv;

  /**
   * bind only finds this LinearLayout and adds no children to it.
   */
  @NonNull
  public final LinearLayout descContentLayout;

  @NonNull
  public final TextView descTitleTv;

  private ModelUnbindHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCardImage, @NonNull TextView addCardTitleTv,
      @NonNull LinearLayout descContentLayout, @NonNull TextView descTitleTv) {
    this.rootView = rootView;
    this.addCardImage = addCardImage;
    this.addCardTitleTv = addCardTitleTv;
    this.descContentLayout = descContentLayout;
    this.descTitleTv = descTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUnbindHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ModelUnbindHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_unbind_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUnbindHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The order is add_card_image, add_card_title_tv, desc_content_layout, desc_title_tv. A
    // missing desc_content_layout breaks after two successful lookups, with id still set to
    // desc_content_layout.
    missingId: {
      id = R.id.add_card_image;
      ImageView addCardImage = ViewBindings.findChildViewById(rootView, id);
      if (addCardImage == null) {
        break missingId;
      }

      id = R.id.add_card_title_tv;
      TextView addCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addCardTitleTv == null) {
        break missingId;
      }

      id = R.id.desc_content_layout;
      LinearLayout descContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (descContentLayout == null) {
        break missingId;
      }

      id = R.id.desc_title_tv;
      TextView descTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (descTitleTv == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ModelUnbindHeaderBinding((ConstraintLayout) rootView, addCardImage, addCardTitleTv,
          descContentLayout, descTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
