/*
 * Binds a LinearLayout-rooted header that holds two title texts, a detail text, a shadow
 * LinearLayout and a FlexboxLayout for tags. Both inflate overloads end in bind, which looks up
 * five child IDs in a fixed order and throws on the first one that is absent. The root
 * LinearLayout is stored twice, as root and as rootLayout, so both fields refer to the same
 * object.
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

import com.google.android.flexbox.FlexboxLayout;
import com.ralvonex.R;

public final class ModelVoucherActivityTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final TextView packageNameTv;

  /**
   * Same instance as root: bind sets it from the cast root view, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final FlexboxLayout tagsContainer;

  @NonNull
  public final TextView viewDetailTv;

  public ModelVoucherActivityTitleBinding(@NonNull LinearLayout root,
      @NonNull TextView activityTitleTv, @NonNull TextView packageNameTv,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout shadowView,
      @NonNull FlexboxLayout tagsContainer, @NonNull TextView viewDetailTv) {
    this.root = root;
    this.activityTitleTv = activityTitleTv;
    this.packageNameTv = packageNameTv;
    this.rootLayout = rootLayout;
    this.shadowView = shadowView;
    this.tagsContainer = tagsContainer;
    this.viewDetailTv = viewDetailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelVoucherActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.model_voucher_activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherActivityTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the ID it was searching for, so
    // a missing shadow_view, for example, gives a message naming shadow_view and not an earlier
    // ID.
    missingId: {
      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.package_name_tv;
      TextView packageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTv == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so this cast throws ClassCastException if rootView
      // is not a LinearLayout, before the remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tags_container;
      FlexboxLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.view_detail_tv;
      TextView viewDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailTv == null) {
        break missingId;
      }

      return new ModelVoucherActivityTitleBinding((LinearLayout) rootView, activityTitleTv,
          packageNameTv, rootLayout, shadowView, tagsContainer, viewDetailTv);
    }
    // getResourceName turns the integer ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
