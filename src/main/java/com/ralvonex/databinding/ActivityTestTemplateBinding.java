/*
 * Binds the root ConstraintLayout of activity_test_template and its four required children (a
 * button, a tab layout, a title view and a view pager) to final fields. inflate passes the new
 * tree to bind, which finds each child by ID in order and throws a NullPointerException naming the
 * first missing one.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivityTestTemplateBinding implements ViewBinding {
  @NonNull
  public final Button changeLanguageBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DravoroTitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  public final ConstraintLayout rootLayout;

  public ActivityTestTemplateBinding(ConstraintLayout rootLayout,
      @NonNull Button changeLanguageBtn, @NonNull TabLayout tabLayout,
      @NonNull DravoroTitleView titleView, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.changeLanguageBtn = changeLanguageBtn;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTestTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and addView does the
    // attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestTemplateBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks to the throw below with id still set to its ID. Example: if tabLayout
    // is absent, changeLanguageBtn was already found and id equals R.id.tabLayout.
    missingId: {
      id = R.id.changeLanguageBtn;
      Button changeLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityTestTemplateBinding((ConstraintLayout) rootView, changeLanguageBtn,
          tabLayout, titleView, viewPager);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
