/*
 * Binds the activity_feature_introduce layout, whose RelativeLayout root must contain a
 * FeatureRuntimePermissionView with id permissionView. inflate creates the layout and delegates to
 * bind. bind either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.FeatureRuntimePermissionView;

public final class ActivityFeatureIntroduceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FeatureRuntimePermissionView permissionView;

  public ActivityFeatureIntroduceBinding(@NonNull RelativeLayout rootView,
      @NonNull FeatureRuntimePermissionView permissionView) {
    this.rootView = rootView;
    this.permissionView = permissionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true, parent must be non-null for
    // the manual addView.
    View root = inflater.inflate(R.layout.activity_feature_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup breaks out of this labeled block to the error path when no child carries
    // the id.
    missingId: {
      id = R.id.permissionView;
      FeatureRuntimePermissionView permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new ActivityFeatureIntroduceBinding((RelativeLayout) rootView, permissionView);
    }
    // Only the break reaches here, so id is always the permissionView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
