/*
 * Wraps the model_contact_us_phone_list_item layout: a LinearLayout root holding llContactList and
 * tvTitle. inflate builds the layout without attaching through the inflater, optionally adds it to
 * parent, then passes it to bind. bind looks up the two children in order and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class ModelContactUsPhoneListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContactList;

  @NonNull
  public final TextView tvTitle;

  public ModelContactUsPhoneListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContactList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContactList = llContactList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelContactUsPhoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelContactUsPhoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root instead of parent. Attaching happens in
    // the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_contact_us_phone_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelContactUsPhoneListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ll_contact_list is missing, id stays at its value and tv_title is never looked up.
      id = R.id.ll_contact_list;
      LinearLayout llContactList = ViewBindings.findChildViewById(rootView, id);
      if (llContactList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both children were found, and it assumes the root is a LinearLayout.
      return new ModelContactUsPhoneListItemBinding((LinearLayout) rootView, llContactList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
