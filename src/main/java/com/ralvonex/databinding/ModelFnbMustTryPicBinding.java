/*
 * Gives typed access to the views of the model_fnb_must_try_pic layout and follows the same
 * inflate-then-bind flow as the no-picture binding. This layout adds dishImageView and has neither
 * the extra barrier nor the line view. Either inflate overload creates the tree, optionally
 * attaches it, and hands the root to bind. bind looks up eight required views in a fixed order and
 * constructs the binding only when every one is found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first ID that is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelFnbMustTryPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup's result is assigned to this KImageView type, so a view with this ID but of another
   * class makes bind fail with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final KImageView dishImageView;

  @NonNull
  public final TextView firstTitleTv;

  @NonNull
  public final Barrier referencePriceBarrier;

  /**
   * Referenced views of this Group follow any visibility set on the group, so changing a single
   * member's visibility directly can be overridden when the group's visibility is applied.
   */
  @NonNull
  public final Group referencePriceGroup;

  @NonNull
  public final TextView referencePriceTitleTv;

  @NonNull
  public final PriceView referencePriceTv;

  @NonNull
  public final TextView secondTitleTv;

  @NonNull
  public final TextView signatureDishTv;

  /**
   * Assigns the references as given; only bind checks them, so direct construction must supply
   * non-null views that belong to the same tree.
   */
  public ModelFnbMustTryPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView dishImageView, @NonNull TextView firstTitleTv,
      @NonNull Barrier referencePriceBarrier, @NonNull Group referencePriceGroup,
      @NonNull TextView referencePriceTitleTv, @NonNull PriceView referencePriceTv,
      @NonNull TextView secondTitleTv, @NonNull TextView signatureDishTv) {
    this.rootView = rootView;
    this.dishImageView = dishImageView;
    this.firstTitleTv = firstTitleTv;
    this.referencePriceBarrier = referencePriceBarrier;
    this.referencePriceGroup = referencePriceGroup;
    this.referencePriceTitleTv = referencePriceTitleTv;
    this.referencePriceTv = referencePriceTv;
    this.secondTitleTv = secondTitleTv;
    this.signatureDishTv = signatureDishTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbMustTryPicBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, and its XML layout_ attributes are not applied because no
    // parent was available during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbMustTryPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent;
    // attaching happens separately below, only on request.
    View root = inflater.inflate(R.layout.model_fnb_must_try_pic, parent, false);
    if (attachToParent) {
      // attachToParent true is only valid with a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbMustTryPicBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path below knows which ID triggered the break.
    int id;
    missingId: {
      // The first missing view in this sequence ends the search; for example, if dishImageView and
      // signatureDishTv are both absent, only dishImageView is reported.
      id = R.id.dishImageView;
      KImageView dishImageView = ViewBindings.findChildViewById(rootView, id);
      if (dishImageView == null) {
        break missingId;
      }

      id = R.id.firstTitleTv;
      TextView firstTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleTv == null) {
        break missingId;
      }

      id = R.id.referencePriceBarrier;
      Barrier referencePriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (referencePriceBarrier == null) {
        break missingId;
      }

      id = R.id.referencePriceGroup;
      Group referencePriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (referencePriceGroup == null) {
        break missingId;
      }

      id = R.id.referencePriceTitleTv;
      TextView referencePriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (referencePriceTitleTv == null) {
        break missingId;
      }

      id = R.id.referencePriceTv;
      PriceView referencePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (referencePriceTv == null) {
        break missingId;
      }

      id = R.id.secondTitleTv;
      TextView secondTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleTv == null) {
        break missingId;
      }

      id = R.id.signatureDishTv;
      TextView signatureDishTv = ViewBindings.findChildViewById(rootView, id);
      if (signatureDishTv == null) {
        break missingId;
      }

      // Every one of the eight views was found; the cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new ModelFnbMustTryPicBinding((ConstraintLayout) rootView, dishImageView, firstTitleTv,
          referencePriceBarrier, referencePriceGroup, referencePriceTitleTv, referencePriceTv,
          secondTitleTv, signatureDishTv);
    }
    // Resolves the int ID to its package:type/entry name so the exception text identifies the
    // missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
