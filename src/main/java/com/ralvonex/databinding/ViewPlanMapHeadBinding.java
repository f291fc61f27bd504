/*
 * Binds the view_plan_map_head layout, whose LinearLayout root holds a back ImageView, two
 * CardViews and a Material TabLayout. The inflate overloads produce the root view and hand it to
 * bind. bind resolves the four children by id, in declaration order, before it builds the binding.
 * If a child is absent, bind throws a NullPointerException that names the first missing id rather
 * than returning a partly filled object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ralvonex.R;

public final class ViewPlanMapHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CardView cvClose;

  @NonNull
  public final CardView tabCardLayout;

  @NonNull
  public final TabLayout tabLayout;

  public ViewPlanMapHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull CardView cvClose, @NonNull CardView tabCardLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cvClose = cvClose;
    this.tabCardLayout = tabCardLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanMapHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent-specific layout params
    // are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanMapHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params here; the view is added by hand below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_plan_map_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanMapHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step records its id before searching, so breaking out of this block leaves id at the
    // lookup that failed.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cvClose;
      CardView cvClose = ViewBindings.findChildViewById(rootView, id);
      if (cvClose == null) {
        break missingId;
      }

      id = R.id.tabCardLayout;
      CardView tabCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabCardLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // four children were found.
      return new ViewPlanMapHeadBinding((LinearLayout) rootView, backIv, cvClose, tabCardLayout,
          tabLayout);
    }
    // The resource name in package:type/entry form makes the message identify the missing child,
    // for example the tabLayout entry when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
