/*
 * Binds the account deletion confirmation layout. It is a ConstraintLayout holding an avatar, user
 * name and type texts, a title, a description, an info container, and cancel and confirm texts.
 * Both inflate overloads forward to bind after inflating fragment_account_delete_confirm. bind
 * checks eight ids in order and builds the binding only once every one resolves; otherwise it
 * throws with the name of the first id that did not resolve.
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
import com.dravoro.widget.circle_image.CircularImage;

/**
 * Every view field is final and non-null once construction has finished, because only bind calls
 * the private constructor, and only after all eight lookups succeed.
 */
public final class FragmentAccountDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CircularImage. A view of another class under the avatar id makes the unchecked
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final CircularImage avatar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTypeDes;

  private FragmentAccountDeleteConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImage avatar, @NonNull TextView cancel, @NonNull TextView confirm,
      @NonNull TextView description, @NonNull LinearLayout llInfo, @NonNull TextView title,
      @NonNull TextView userName, @NonNull TextView userTypeDes) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cancel = cancel;
    this.confirm = confirm;
    this.description = description;
    this.llInfo = llInfo;
    this.title = title;
    this.userName = userName;
    this.userTypeDes = userTypeDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated ConstraintLayout as the return value. The optional parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_account_delete_confirm, parent, false);
    // A non-null parent is required here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeleteConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Eight lookups run in field order. Example: if only user_type_des is missing, the seven
    // earlier lookups succeed, the last one breaks, and the error names user_type_des.
    missingId: {
      id = R.id.avatar;
      CircularImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_type_des;
      TextView userTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (userTypeDes == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, so bind must receive the root of this
      // layout.
      return new FragmentAccountDeleteConfirmBinding((ConstraintLayout) rootView, avatar, cancel,
          confirm, description, llInfo, title, userName, userTypeDes);
    }
    // getResourceName runs only after a failed lookup and turns the stored id into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
