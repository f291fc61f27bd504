/*
 * Wraps the model_rail_special_remind layout: it keeps its LinearLayout root and the
 * CountdownSecondTextView found under change_train_des_tv. inflate creates the view tree and hands
 * it to bind. bind either returns a complete binding or throws naming the absent view.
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

import com.ralvonex.R;
import com.ralvonex.modules.pay.view.widget.CountdownSecondTextView;

public final class ModelRailSpecialRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CountdownSecondTextView changeTrainDesTv;

  public ModelRailSpecialRemindBinding(@NonNull LinearLayout root,
      @NonNull CountdownSecondTextView changeTrainDesTv) {
    this.root = root;
    this.changeTrainDesTv = changeTrainDesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelRailSpecialRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRailSpecialRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, so the inflated root is returned;
    // addView below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_rail_special_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRailSpecialRemindBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failed resource
    // id, so the code after the block can name that view.
    missingId: {
      id = R.id.change_train_des_tv;
      CountdownSecondTextView changeTrainDesTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTrainDesTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ModelRailSpecialRemindBinding((LinearLayout) rootView, changeTrainDesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
