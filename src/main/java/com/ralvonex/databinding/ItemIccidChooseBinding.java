/*
 * Inflates layout item_iccid_choose and binds its single TextView, sortTypeTv, under a
 * LinearLayout root. The inflate overloads end in bind, which either returns a complete binding or
 * throws naming the missing id.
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

public final class ItemIccidChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sortTypeTv;

  public ItemIccidChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView sortTypeTv) {
    this.rootView = rootView;
    this.sortTypeTv = sortTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIccidChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIccidChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_iccid_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIccidChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so the exception after the block can only name
      // sort_type_tv.
      id = R.id.sort_type_tv;
      TextView sortTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root class fails this cast with
      // ClassCastException.
      return new ItemIccidChooseBinding((LinearLayout) rootView, sortTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
