/*
 * Binds the views of the model_fnb_event_details_package_item layout to final fields, so callers
 * can reach each child view without looking it up themselves. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up eleven child views by id in a fixed order and
 * throws on the first one that is absent. getRoot returns the ConstraintLayout root under which
 * every lookup was made, and the binding holds no other state.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelFnbEventDetailsPackageItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; every other field is a view found under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView arrowIv;

  @NonNull
  public final TextView availableTagTv;

  /**
   * discountTv and featuredTagsTv are platform TextViews, while the other text fields use the
   * imported com.dravoro TextView. The widget classes in the layout must match these types, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final android.widget.TextView discountTv;

  @NonNull
  public final android.widget.TextView featuredTagsTv;

  @NonNull
  public final KImageView image;

  @NonNull
  public final TextView marketPriceTv;

  @NonNull
  public final TextView needTagsTv;

  @NonNull
  public final TextView noPicTipTv;

  @NonNull
  public final TextView sellPriceTv;

  /**
   * A ConstraintLayout Group, found and stored like the other views; changing its visibility
   * changes the visibility of every view it references in the layout.
   */
  @NonNull
  public final Group tagGroup;

  @NonNull
  public final TextView titleTv;

  /**
   * Only stores the references; all lookups and null checks happen in bind before this is called.
   */
  public ModelFnbEventDetailsPackageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView arrowIv, @NonNull TextView availableTagTv,
      @NonNull android.widget.TextView discountTv, @NonNull android.widget.TextView featuredTagsTv,
      @NonNull KImageView image, @NonNull TextView marketPriceTv, @NonNull TextView needTagsTv,
      @NonNull TextView noPicTipTv, @NonNull TextView sellPriceTv, @NonNull Group tagGroup,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.availableTagTv = availableTagTv;
    this.discountTv = discountTv;
    this.featuredTagsTv = featuredTagsTv;
    this.image = image;
    this.marketPriceTv = marketPriceTv;
    this.needTagsTv = needTagsTv;
    this.noPicTipTv = noPicTipTv;
    this.sellPriceTv = sellPriceTv;
    this.tagGroup = tagGroup;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can use the parent's layout params, while
    // attaching is done by hand below; attachToParent true with a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.model_fnb_event_details_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsPackageItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the block breaks, id still
    // names the view that was missing. Only the first absent view, in this order, is reported: if
    // arrowIv is found but availableTagTv is not, id holds R.id.availableTagTv when control
    // reaches the throw.
    int id;
    missingId: {
      id = R.id.arrowIv;
      // findChildViewById searches within the root's children, so the root's own id never matches
      // here.
      KImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.availableTagTv;
      TextView availableTagTv = ViewBindings.findChildViewById(rootView, id);
      if (availableTagTv == null) {
        break missingId;
      }

      id = R.id.discountTv;
      android.widget.TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.featuredTagsTv;
      android.widget.TextView featuredTagsTv = ViewBindings.findChildViewById(rootView, id);
      if (featuredTagsTv == null) {
        break missingId;
      }

      id = R.id.image;
      KImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.marketPriceTv;
      TextView marketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceTv == null) {
        break missingId;
      }

      id = R.id.needTagsTv;
      TextView needTagsTv = ViewBindings.findChildViewById(rootView, id);
      if (needTagsTv == null) {
        break missingId;
      }

      id = R.id.noPicTipTv;
      TextView noPicTipTv = ViewBindings.findChildViewById(rootView, id);
      if (noPicTipTv == null) {
        break missingId;
      }

      id = R.id.sellPriceTv;
      TextView sellPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (sellPriceTv == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      Group tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ModelFnbEventDetailsPackageItemBinding((ConstraintLayout) rootView, arrowIv,
          availableTagTv, discountTv, featuredTagsTv, image, marketPriceTv, needTagsTv, noPicTipTv,
          sellPriceTv, tagGroup, titleTv);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
