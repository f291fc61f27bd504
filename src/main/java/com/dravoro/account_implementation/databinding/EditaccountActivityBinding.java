/*
 * Gives typed access to the account editing screen layout, a FrameLayout root with seven required
 * descendants, including a load indicator, a title view and several rows and buttons. An instance
 * comes either from inflate or from bind on an existing view, and both routes check all seven ids
 * in one fixed order. Any missing id aborts binding with a NullPointerException that carries that
 * id's resource name. Code that uses the fields therefore needs no null checks.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;

/**
 * The view fields are public and final so callers read them directly; only the root is kept behind
 * getRoot, as the ViewBinding interface defines.
 */
public final class EditaccountActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout deleteAccountRl;

  /**
   * The view under discovery_load_indicator must be a LoadIndicatorView or a subclass of it.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadIndicatorView discoveryLoadIndicator;

  @NonNull
  public final TextView editeBtnLogout;

  @NonNull
  public final DravoroTitleView editeTitleview;

  @NonNull
  public final LinearLayout icSv;

  /**
   * Same rule as the other custom view types: the view under ktv_change_pwd must be a KTextView
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final KTextView ktvChangePwd;

  @NonNull
  public final RelativeLayout rlChangePwd;

  private EditaccountActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout deleteAccountRl, @NonNull LoadIndicatorView discoveryLoadIndicator,
      @NonNull TextView editeBtnLogout, @NonNull DravoroTitleView editeTitleview,
      @NonNull LinearLayout icSv, @NonNull KTextView ktvChangePwd,
      @NonNull RelativeLayout rlChangePwd) {
    this.rootView = rootView;
    this.deleteAccountRl = deleteAccountRl;
    this.discoveryLoadIndicator = discoveryLoadIndicator;
    this.editeBtnLogout = editeBtnLogout;
    this.editeTitleview = editeTitleview;
    this.icSv = icSv;
    this.ktvChangePwd = ktvChangePwd;
    this.rlChangePwd = rlChangePwd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditaccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form always inflates with a null parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditaccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FrameLayout root of editaccount_activity rather
    // than the parent, and bind depends on that.
    View root = inflater.inflate(R.layout.editaccount_activity, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must supply a parent
    // whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditaccountActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The seven lookups run in declaration order. For example, if deleteAccountRl and
    // discovery_load_indicator are present but edite_btn_logout is absent, the block exits on the
    // third lookup and reports edite_btn_logout.
    missingId: {
      id = R.id.deleteAccountRl;
      RelativeLayout deleteAccountRl = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountRl == null) {
        break missingId;
      }

      id = R.id.discovery_load_indicator;
      LoadIndicatorView discoveryLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLoadIndicator == null) {
        break missingId;
      }

      id = R.id.edite_btn_logout;
      TextView editeBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (editeBtnLogout == null) {
        break missingId;
      }

      id = R.id.edite_titleview;
      DravoroTitleView editeTitleview = ViewBindings.findChildViewById(rootView, id);
      if (editeTitleview == null) {
        break missingId;
      }

      id = R.id.ic_sv;
      LinearLayout icSv = ViewBindings.findChildViewById(rootView, id);
      if (icSv == null) {
        break missingId;
      }

      id = R.id.ktv_change_pwd;
      KTextView ktvChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (ktvChangePwd == null) {
        break missingId;
      }

      id = R.id.rl_change_pwd;
      RelativeLayout rlChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePwd == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new EditaccountActivityBinding((FrameLayout) rootView, deleteAccountRl,
          discoveryLoadIndicator, editeBtnLogout, editeTitleview, icSv, ktvChangePwd, rlChangePwd);
    }
    // Runs only on the break path, where id still holds the value from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
