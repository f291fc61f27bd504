/*
 * Binds the fragment_account_delete_third_login_verify layout to typed view references. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind looks up the
 * description, third_login_ways and title children under that root and stores them, with the root,
 * in a new instance. getRoot then returns the ConstraintLayout root. If the layout lacks any of
 * the three children, bind throws instead of returning a partly filled binding.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

/**
 * Instances come only through bind, because the constructor is private. Each instance holds the
 * views of one inflated tree and never changes after it is built, since every field is final.
 */
public final class FragmentAccountDeleteThirdLoginVerifyBinding implements ViewBinding {
  /**
   * This is the view passed to bind. bind casts it to ConstraintLayout, so a root of any other
   * type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout thirdLoginWays;

  @NonNull
  public final TextView title;

  private FragmentAccountDeleteThirdLoginVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull LinearLayout thirdLoginWays,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.thirdLoginWays = thirdLoginWays;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeleteThirdLoginVerifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeleteThirdLoginVerifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params come from it. Attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_delete_third_login_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeleteThirdLoginVerifyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code while id still
    // holds the id it was searching for.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.third_login_ways;
      LinearLayout thirdLoginWays = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginWays == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAccountDeleteThirdLoginVerifyBinding((ConstraintLayout) rootView,
          description, thirdLoginWays, title);
    }
    // For example, if description and third_login_ways are found but title is not, id still holds
    // R.id.title here. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
