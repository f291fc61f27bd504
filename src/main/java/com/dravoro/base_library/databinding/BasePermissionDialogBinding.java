/*
 * Gives typed, final access to the root and six child views of the base_permission_dialog layout.
 * Either inflate overload builds the view tree and passes it to bind. bind looks each required
 * child up by ID in a fixed order, and either returns a binding holding all of them or throws
 * naming the first ID it could not find. Instances come only from bind through the private
 * constructor, so every field is set once a binding exists.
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

public final class BasePermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogTopRl;

  @NonNull
  public final Button permissionAction;

  @NonNull
  public final ImageView permissionClose;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final TextView permissionSubTitle;

  @NonNull
  public final TextView permissionTitle;

  private BasePermissionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogTopRl, @NonNull Button permissionAction,
      @NonNull ImageView permissionClose, @NonNull ImageView permissionIcon,
      @NonNull TextView permissionSubTitle, @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.dialogTopRl = dialogTopRl;
    this.permissionAction = permissionAction;
    this.permissionClose = permissionClose;
    this.permissionIcon = permissionIcon;
    this.permissionSubTitle = permissionSubTitle;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself afterwards. A non-null parent
    // still supplies layout params for the root, and a true attachToParent needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.base_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePermissionDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and updated before each lookup, so after a break
    // it still holds the ID that failed.
    int id;
    missingId: {
      // Lookups stop at the first miss; if both dialog_top_rl and permission_title were absent,
      // only dialog_top_rl is reported.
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

      id = R.id.permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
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

      // The cast runs only after all six children are found; a root that is not a RelativeLayout
      // fails with ClassCastException rather than the missing-ID error.
      return new BasePermissionDialogBinding((RelativeLayout) rootView, dialogTopRl,
          permissionAction, permissionClose, permissionIcon, permissionSubTitle, permissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
