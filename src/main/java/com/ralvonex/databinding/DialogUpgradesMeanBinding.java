/*
 * Gives typed access to the single required TextView of R.layout.dialog_upgrades_mean and to its
 * LinearLayout root. inflate builds the tree and passes the root to bind, which finds the TextView
 * by id and gives both views to the constructor. A missing TextView makes bind throw instead of
 * returning.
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

public final class DialogUpgradesMeanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView upgradesTermsConditions;

  public DialogUpgradesMeanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView upgradesTermsConditions) {
    this.rootView = rootView;
    this.upgradesTermsConditions = upgradesTermsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradesMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradesMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrades_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradesMeanBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      // With only one lookup, the id reported on failure is always upgrades_terms_conditions.
      id = R.id.upgrades_terms_conditions;
      TextView upgradesTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (upgradesTermsConditions == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a root of another type fails with
      // ClassCastException only once the TextView has been found.
      return new DialogUpgradesMeanBinding((LinearLayout) rootView, upgradesTermsConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
