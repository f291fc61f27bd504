/*
 * Binds fragment_voucher_viewpager, whose root is a NestedScrollView holding a FrameLayout and an
 * AutoHeightViewPager from the ui.widget package. inflate creates the tree and passes the root to
 * bind. bind resolves both children by ID in order and builds the binding, or throws, naming the
 * first ID it cannot find.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.ui.widget.AutoHeightViewPager;

public final class FragmentVoucherViewpagerBinding implements ViewBinding {
  /**
   * getRoot returns this with its NestedScrollView type, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout mProgressLayout;

  @NonNull
  public final AutoHeightViewPager mViewpager;

  private FragmentVoucherViewpagerBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout mProgressLayout, @NonNull AutoHeightViewPager mViewpager) {
    this.rootView = rootView;
    this.mProgressLayout = mProgressLayout;
    this.mViewpager = mViewpager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true, the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_voucher_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If mProgressLayout is missing, the break happens here, id keeps R.id.mProgressLayout, and
      // mViewpager is never looked up.
      id = R.id.mProgressLayout;
      FrameLayout mProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (mProgressLayout == null) {
        break missingId;
      }

      id = R.id.mViewpager;
      AutoHeightViewPager mViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentVoucherViewpagerBinding((NestedScrollView) rootView, mProgressLayout,
          mViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
