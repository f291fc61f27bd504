/*
 * Binds model_local_operator, a LinearLayout root holding one required TextView with ID
 * local_operator_tv. inflate creates the layout and delegates to bind, which looks the child up
 * and either builds the binding or throws a NullPointerException naming the missing ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelLocalOperatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView localOperatorTv;

  public ModelLocalOperatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView localOperatorTv) {
    this.rootView = rootView;
    this.localOperatorTv = localOperatorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelLocalOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelLocalOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflated root as the return value; layout params still come
    // from parent.
    View root = inflater.inflate(R.layout.model_local_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelLocalOperatorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the success path: a null lookup breaks out with id still set to the
    // view not found, so the code after the block can name it.
    missingId: {
      id = R.id.local_operator_tv;
      TextView localOperatorTv = ViewBindings.findChildViewById(rootView, id);
      if (localOperatorTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ModelLocalOperatorBinding((LinearLayout) rootView, localOperatorTv);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // message reads as the layout's ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
