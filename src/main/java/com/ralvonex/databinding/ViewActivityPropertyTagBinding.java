/*
 * Binds a tag strip layout whose views are inflated into a supplied parent that becomes the
 * binding's root. inflate adds the contents of R.layout.view_activity_property_tag to parent and
 * binds parent. bind then looks up three TextViews, a FlowLayout and a LinearLayout by ID in a
 * fixed order. The first ID not found ends the lookups and is named in a NullPointerException, so
 * a binding exists only when all five views are present.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ViewActivityPropertyTagBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView activityPropertyTv;

  @NonNull
  public final TextView discountTagTv1;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout oldTagLayout;

  @NonNull
  public final TextView skipLineTv;

  public ViewActivityPropertyTagBinding(@NonNull View rootView,
      @NonNull TextView activityPropertyTv, @NonNull TextView discountTagTv1,
      @NonNull FlowLayout flowLayout, @NonNull LinearLayout oldTagLayout,
      @NonNull TextView skipLineTv) {
    this.rootView = rootView;
    this.activityPropertyTv = activityPropertyTv;
    this.discountTagTv1 = discountTagTv1;
    this.flowLayout = flowLayout;
    this.oldTagLayout = oldTagLayout;
    this.skipLineTv = skipLineTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityPropertyTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused at once with the message "parent", since this form has no way to
    // inflate without attaching.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_activity_property_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewActivityPropertyTagBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for the error. If flow_layout and skip_line_tv are both missing,
    // id is R.id.flow_layout when the break happens, so the message names flow_layout.
    missingId: {
      id = R.id.activity_property_tv;
      TextView activityPropertyTv = ViewBindings.findChildViewById(rootView, id);
      if (activityPropertyTv == null) {
        break missingId;
      }

      id = R.id.discount_tag_tv_1;
      TextView discountTagTv1 = ViewBindings.findChildViewById(rootView, id);
      if (discountTagTv1 == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      // The result is cast to FlowLayout on assignment, so a view of another class with this ID
      // throws ClassCastException instead of taking the missing-ID path.
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.old_tag_layout;
      LinearLayout oldTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldTagLayout == null) {
        break missingId;
      }

      id = R.id.skip_line_tv;
      TextView skipLineTv = ViewBindings.findChildViewById(rootView, id);
      if (skipLineTv == null) {
        break missingId;
      }

      return new ViewActivityPropertyTagBinding(rootView, activityPropertyTv, discountTagTv1,
          flowLayout, oldTagLayout, skipLineTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
