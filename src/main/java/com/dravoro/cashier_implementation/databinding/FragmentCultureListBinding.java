/*
 * Connects fragment_culture_list, a LinearLayout-rooted list screen, to four typed fields. Both
 * inflate overloads produce the root and pass it to bind. bind resolves the four required ids in
 * declaration order and builds the binding only when each one is present; otherwise it throws a
 * NullPointerException with the first missing resource name.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.cashier_implementation.R;
import com.dravoro.ui.button.Button;

/**
 * Unlike the card bindings in this package, the root here is a LinearLayout, and getRoot returns
 * that narrower type.
 */
public final class FragmentCultureListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 关闭按钮
   */
  @NonNull
  public final AppCompatImageView mClose;

  /**
   * 确定按钮
   */
  @NonNull
  public final Button mConfirmBtn;

  /**
   * 列表
   */
  @NonNull
  public final EpoxyRecyclerView mEpoxyRecyclerView;

  /**
   * 标题
   */
  @NonNull
  public final TextView mTitleName;

  /**
   * Stores what bind found and repeats no checks.
   */
  private FragmentCultureListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView mClose, @NonNull Button mConfirmBtn,
      @NonNull EpoxyRecyclerView mEpoxyRecyclerView, @NonNull TextView mTitleName) {
    this.rootView = rootView;
    this.mClose = mClose;
    this.mConfirmBtn = mConfirmBtn;
    this.mEpoxyRecyclerView = mEpoxyRecyclerView;
    this.mTitleName = mTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCultureListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container LayoutParams and left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCultureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the root itself. Attachment, if asked for, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_culture_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCultureListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if mClose and mConfirmBtn resolve but mEpoxyRecyclerView does not, id ends as
    // R.id.mEpoxyRecyclerView and mTitleName is never searched.
    missingId: {
      id = R.id.mClose;
      AppCompatImageView mClose = ViewBindings.findChildViewById(rootView, id);
      if (mClose == null) {
        break missingId;
      }

      id = R.id.mConfirmBtn;
      Button mConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (mConfirmBtn == null) {
        break missingId;
      }

      id = R.id.mEpoxyRecyclerView;
      EpoxyRecyclerView mEpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mEpoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTitleName;
      TextView mTitleName = ViewBindings.findChildViewById(rootView, id);
      if (mTitleName == null) {
        break missingId;
      }

      return new FragmentCultureListBinding((LinearLayout) rootView, mClose, mConfirmBtn,
          mEpoxyRecyclerView, mTitleName);
    }
    // The name comes from the id captured at the break, in the full package:type/entry form that
    // getResourceName gives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
