/*
 * Binds the item_switch_instagram_account layout, a LinearLayout root holding one TextView, to
 * typed final fields. inflate inflates the layout, adds it to a parent only when asked and then
 * calls bind. bind looks up switchAccountTv and throws a NullPointerException naming it if it is
 * absent, so a returned binding always has both fields set.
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

public final class ItemSwitchInstagramAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView switchAccountTv;

  public ItemSwitchInstagramAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView switchAccountTv) {
    this.rootView = rootView;
    this.switchAccountTv = switchAccountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchInstagramAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchInstagramAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the addView below attaches the view and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_switch_instagram_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchInstagramAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switchAccountTv;
      TextView switchAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSwitchInstagramAccountBinding((LinearLayout) rootView, switchAccountTv);
    }
    // The only lookup is switchAccountTv, so the message always ends in id/switchAccountTv when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
