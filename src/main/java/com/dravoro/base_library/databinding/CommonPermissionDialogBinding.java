/*
 * Gives typed access to the root and five child views of the common_permission_dialog layout.
 * inflate builds the tree and hands it to bind. bind checks each required ID in a fixed order and
 * throws naming the first one absent; otherwise it returns a binding whose fields are all set
 * through the private constructor. It has the same shape as BasePermissionDialogBinding but has no
 * permission icon field.
 */
package com.dravoro.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.R;
import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;

public final class CommonPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogTopRl;

  @NonNull
  public final Button permissionAction;

  @NonNull
  public final ImageView permissionClose;

  @NonNull
  public final TextView permissionSubTitle;

  @NonNull
  public final TextView permissionTitle;

  private CommonPermissionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogTopRl, @NonNull Button permissionAction,
      @NonNull ImageView permissionClose, @NonNull TextView permissionSubTitle,
      @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.dialogTopRl = dialogTopRl;
    this.permissionAction = permissionAction;
    this.permissionClose = permissionClose;
    this.permissionSubTitle = permissionSubTitle;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so a given parent only supplies layout params; the view is added
    // by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPermissionDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step so the code after the labelled block knows which
    // lookup broke out.
    int id;
    missingId: {
      // The order decides which ID is reported: with permission_close and permission_title both
      // missing, the message names permission_close.
      id = R.id.dialog_top_rl;
      RelativeLayout dialogTopRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopRl == null) {
        break missingId;
      }

      id = R.id.permission_action;
      Button permissionAction = ViewBindings.findChildViewById(rootView, id);
      if (permissionAction == null) {
        break missingId;
      }

      id = R.id.permission_close;
      ImageView permissionClose = ViewBindings.findChildViewById(rootView, id);
      if (permissionClose == null) {
        break missingId;
      }

      id = R.id.permission_sub_title;
      TextView permissionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionSubTitle == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      return new CommonPermissionDialogBinding((RelativeLayout) rootView, dialogTopRl,
          permissionAction, permissionClose, permissionSubTitle, permissionTitle);
    }
    // getResourceName maps the int to a package:id/name string, so the message ends with, for
    // example, id/permission_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
