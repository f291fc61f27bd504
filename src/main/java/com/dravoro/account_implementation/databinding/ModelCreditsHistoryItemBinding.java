/*
 * Binds the model_credits_history_item layout to typed fields, so callers can reach its eight
 * named children without looking them up again. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds each child by id, casts the root to ConstraintLayout and builds the
 * instance through the private constructor. bind throws at the first child it cannot find, so an
 * instance exists only when every field holds a view. All fields are final and set once, and the
 * object keeps no state beyond these view references.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.widget.image.KImageView;

public final class ModelCreditsHistoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView credit;

  @NonNull
  public final TextView creditContent;

  @NonNull
  public final TextView creditCreateDate;

  @NonNull
  public final TextView creditOrderId;

  @NonNull
  public final TextView creditOrderIdLabel;

  @NonNull
  public final KImageView creditTagIcon;

  @NonNull
  public final ConstraintLayout creditTagLayout;

  @NonNull
  public final TextView creditTagText;

  private ModelCreditsHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView credit, @NonNull TextView creditContent, @NonNull TextView creditCreateDate,
      @NonNull TextView creditOrderId, @NonNull TextView creditOrderIdLabel,
      @NonNull KImageView creditTagIcon, @NonNull ConstraintLayout creditTagLayout,
      @NonNull TextView creditTagText) {
    this.rootView = rootView;
    this.credit = credit;
    this.creditContent = creditContent;
    this.creditCreateDate = creditCreateDate;
    this.creditOrderId = creditOrderId;
    this.creditOrderIdLabel = creditOrderIdLabel;
    this.creditTagIcon = creditTagIcon;
    this.creditTagLayout = creditTagLayout;
    this.creditTagText = creditTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCreditsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCreditsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the layout's root params can be resolved against it, but attachToRoot is
    // always false here: with true, inflate would return the parent rather than the inflated root,
    // and bind must receive the root.
    View root = inflater.inflate(R.layout.model_credits_history_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCreditsHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the view it was
    // looking for; only a complete set of finds reaches the return inside the block. For example,
    // if credit and credit_content exist but credit_create_date does not, id is
    // R.id.credit_create_date at the break and the five later ids are never checked.
    missingId: {
      id = R.id.credit;
      TextView credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.credit_content;
      TextView creditContent = ViewBindings.findChildViewById(rootView, id);
      if (creditContent == null) {
        break missingId;
      }

      id = R.id.credit_create_date;
      TextView creditCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (creditCreateDate == null) {
        break missingId;
      }

      id = R.id.credit_order_id;
      TextView creditOrderId = ViewBindings.findChildViewById(rootView, id);
      if (creditOrderId == null) {
        break missingId;
      }

      id = R.id.credit_order_id_label;
      TextView creditOrderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditOrderIdLabel == null) {
        break missingId;
      }

      id = R.id.credit_tag_icon;
      KImageView creditTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditTagIcon == null) {
        break missingId;
      }

      id = R.id.credit_tag_layout;
      ConstraintLayout creditTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditTagLayout == null) {
        break missingId;
      }

      id = R.id.credit_tag_text;
      TextView creditTagText = ViewBindings.findChildViewById(rootView, id);
      if (creditTagText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModelCreditsHistoryItemBinding((ConstraintLayout) rootView, credit, creditContent,
          creditCreateDate, creditOrderId, creditOrderIdLabel, creditTagIcon, creditTagLayout,
          creditTagText);
    }
    // Converts the numeric id into its resource name, so the error message names the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
