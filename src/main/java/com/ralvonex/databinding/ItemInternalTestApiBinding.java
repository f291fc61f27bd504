/*
 * Binds layout item_internal_test_api. bind finds a RadioButton and a TextView by id below the
 * LinearLayout root and passes them, with the root, to the constructor, which stores them in final
 * fields. Both inflate overloads end in bind, so inflation and binding succeed or fail together.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemInternalTestApiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton itemApiRbtnTest;

  @NonNull
  public final TextView itemApiTvTest;

  public ItemInternalTestApiBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton itemApiRbtnTest, @NonNull TextView itemApiTvTest) {
    this.rootView = rootView;
    this.itemApiRbtnTest = itemApiRbtnTest;
    this.itemApiTvTest = itemApiTvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInternalTestApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInternalTestApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_internal_test_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInternalTestApiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RadioButton is looked up first; if it is absent, the break leaves id at
      // R.id.item_api_rbtn_test and the text view is never searched.
      id = R.id.item_api_rbtn_test;
      RadioButton itemApiRbtnTest = ViewBindings.findChildViewById(rootView, id);
      if (itemApiRbtnTest == null) {
        break missingId;
      }

      id = R.id.item_api_tv_test;
      TextView itemApiTvTest = ViewBindings.findChildViewById(rootView, id);
      if (itemApiTvTest == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException if the layout's root is
      // another class.
      return new ItemInternalTestApiBinding((LinearLayout) rootView, itemApiRbtnTest, itemApiTvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
