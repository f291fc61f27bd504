/*
 * Binds the rewards_layout_item layout, a LinearLayout root with three required TextView children:
 * invalidCurrency, invalidDescription and invalidNumber. Both inflate overloads end in bind. bind
 * looks up the three children in that order and either builds the holder or throws, naming the
 * first child it could not find.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.ui.textview.TextView;

public final class RewardsLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invalidCurrency;

  @NonNull
  public final TextView invalidDescription;

  @NonNull
  public final TextView invalidNumber;

  private RewardsLayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invalidCurrency, @NonNull TextView invalidDescription,
      @NonNull TextView invalidNumber) {
    this.rootView = rootView;
    this.invalidCurrency = invalidCurrency;
    this.invalidDescription = invalidDescription;
    this.invalidNumber = invalidNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no parent layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does the attaching, not the inflater, so bind always gets the layout's own root
    // rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rewards_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsLayoutItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order decides which id is reported. If both the description and number views are
    // absent, id still holds invalid_description when the block is left.
    missingId: {
      id = R.id.invalid_currency;
      TextView invalidCurrency = ViewBindings.findChildViewById(rootView, id);
      if (invalidCurrency == null) {
        break missingId;
      }

      id = R.id.invalid_description;
      TextView invalidDescription = ViewBindings.findChildViewById(rootView, id);
      if (invalidDescription == null) {
        break missingId;
      }

      id = R.id.invalid_number;
      TextView invalidNumber = ViewBindings.findChildViewById(rootView, id);
      if (invalidNumber == null) {
        break missingId;
      }

      return new RewardsLayoutItemBinding((LinearLayout) rootView, invalidCurrency,
          invalidDescription, invalidNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
