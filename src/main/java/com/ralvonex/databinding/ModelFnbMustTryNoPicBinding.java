/*
 * Holds direct references to the child views of the model_fnb_must_try_no_pic layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves every required child by
 * ID and hands them to the constructor, and it can also be called by itself on a tree that was
 * inflated elsewhere. The only state is the set of final view fields, fixed at construction. A
 * layout that lacks any expected ID fails in bind with a NullPointerException naming that ID, so
 * no partly filled binding is ever returned.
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

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelFnbMustTryNoPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView firstTitleTv;

  @NonNull
  public final View line;

  /**
   * A ConstraintLayout Barrier sits at the farthest edge of the views it references, so
   * constraints attached to it move with whichever of those views is largest.
   */
  @NonNull
  public final Barrier referencePriceBarrier;

  /**
   * A ConstraintLayout Group applies a visibility change made on it to every view it references,
   * so toggling this one field hides or shows them together.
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

  public ModelFnbMustTryNoPicBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView firstTitleTv, @NonNull View line, @NonNull Barrier referencePriceBarrier,
      @NonNull Group referencePriceGroup, @NonNull TextView referencePriceTitleTv,
      @NonNull PriceView referencePriceTv, @NonNull TextView secondTitleTv,
      @NonNull TextView signatureDishTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.firstTitleTv = firstTitleTv;
    this.line = line;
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
    // After the one-argument inflate, this root has no parent until the caller adds it somewhere.
    return rootView;
  }

  @NonNull
  public static ModelFnbMustTryNoPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have nothing to be resolved
    // against, so the container that later adds the root decides its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbMustTryNoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent build layout params from the
    // root's XML attributes, and the call still returns the layout's own root, which bind needs;
    // attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.model_fnb_must_try_no_pic, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbMustTryNoPicBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when any check breaks out of the
    // labeled block, the code after it can name exactly the view that was not found.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss; for example, if firstTitleTv
      // and secondTitleTv are both absent, only firstTitleTv's ID is reported because its check
      // breaks first.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.firstTitleTv;
      TextView firstTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ModelFnbMustTryNoPicBinding((ConstraintLayout) rootView, barrier, firstTitleTv,
          line, referencePriceBarrier, referencePriceGroup, referencePriceTitleTv,
          referencePriceTv, secondTitleTv, signatureDishTv);
    }
    // getResourceName turns the failing int ID into a package:type/entry string, for example one
    // ending in id/line, so the message becomes "Missing required view with ID: " followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
