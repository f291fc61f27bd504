/*
 * Binds the model_fnb_order_title layout, whose root is a LinearLayout, to its three required
 * child views. The layout XML uses snake_case IDs, which map onto camelCase fields. inflate
 * produces the tree and passes the root to bind, and bind fills the constructor only when every ID
 * resolves. A missing ID ends binding with a NullPointerException that names it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelFnbOrderTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView activityImage;

  @NonNull
  public final TextView activityTitleTv;

  /**
   * Typed as a ConstraintLayout; the lookup in bind assigns to this type, so a view of any other
   * class under this ID causes ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ticketTitleImageView;

  /**
   * Takes the views as given without checks; only bind enforces that each one exists.
   */
  public ModelFnbOrderTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView activityImage, @NonNull TextView activityTitleTv,
      @NonNull ConstraintLayout ticketTitleImageView) {
    this.rootView = rootView;
    this.activityImage = activityImage;
    this.activityTitleTv = activityTitleTv;
    this.ticketTitleImageView = ticketTitleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's XML layout_ attributes are not applied until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbOrderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's LinearLayout root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.model_fnb_order_title, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent, since the view is added to it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbOrderTitleBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that the code after the labeled block can name whichever
    // view was absent.
    int id;
    missingId: {
      // Lookups stop at the first missing view; for example, if activity_image and
      // ticket_title_image_view are both absent, only activity_image is reported.
      id = R.id.activity_image;
      RoundedImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.ticket_title_image_view;
      ConstraintLayout ticketTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitleImageView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new ModelFnbOrderTitleBinding((LinearLayout) rootView, activityImage, activityTitleTv,
          ticketTitleImageView);
    }
    // The int ID becomes a package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
