/*
 * Binds model_insurance_package_info, a ConstraintLayout root with eleven required children: one
 * KImageView, three LinearLayouts, six TextViews and a plain View. Both inflate overloads create
 * the tree from the layout resource and hand its root to bind. bind looks up the children one at a
 * time in a fixed order and stops at the first absent one. A binding that is built therefore holds
 * a non-null reference to every listed child, and all fields are final.
 */
package com.ralvonex.databinding;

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

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelInsurancePackageInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView activityIv;

  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final TextView bookingUnitTv;

  @NonNull
  public final LinearLayout itemRectBg;

  @NonNull
  public final TextView packageNameTv;

  @NonNull
  public final LinearLayout policyBtn;

  @NonNull
  public final TextView policyTimeTv;

  @NonNull
  public final TextView sectionTitleTv;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup and callers get
   * no subtype-specific methods.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView viewReciptClick;

  /**
   * Arguments follow the same order as the fields, and bind passes them in that order. Adding a
   * view means updating the field list, this signature and the call in bind together.
   */
  public ModelInsurancePackageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView activityIv, @NonNull LinearLayout activityLayout,
      @NonNull TextView activityTitleTv, @NonNull TextView bookingUnitTv,
      @NonNull LinearLayout itemRectBg, @NonNull TextView packageNameTv,
      @NonNull LinearLayout policyBtn, @NonNull TextView policyTimeTv,
      @NonNull TextView sectionTitleTv, @NonNull View titleLine, @NonNull TextView viewReciptClick) {
    this.rootView = rootView;
    this.activityIv = activityIv;
    this.activityLayout = activityLayout;
    this.activityTitleTv = activityTitleTv;
    this.bookingUnitTv = bookingUnitTv;
    this.itemRectBg = itemRectBg;
    this.packageNameTv = packageNameTv;
    this.policyBtn = policyBtn;
    this.policyTimeTv = policyTimeTv;
    this.sectionTitleTv = sectionTitleTv;
    this.titleLine = titleLine;
    this.viewReciptClick = viewReciptClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInsurancePackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInsurancePackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the attachment decision below stays in one
    // place and inflate always returns the layout root.
    View root = inflater.inflate(R.layout.model_insurance_package_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInsurancePackageInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id in the shared local before looking it up. That store must come
      // first so that, after a break, id still holds the value that failed.
      id = R.id.activityIv;
      KImageView activityIv = ViewBindings.findChildViewById(rootView, id);
      if (activityIv == null) {
        break missingId;
      }

      id = R.id.activityLayout;
      LinearLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.activityTitleTv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.bookingUnitTv;
      TextView bookingUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingUnitTv == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase names; item_rect_bg is bound to the field
      // itemRectBg.
      id = R.id.item_rect_bg;
      LinearLayout itemRectBg = ViewBindings.findChildViewById(rootView, id);
      if (itemRectBg == null) {
        break missingId;
      }

      id = R.id.packageNameTv;
      TextView packageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.policyBtn;
      LinearLayout policyBtn = ViewBindings.findChildViewById(rootView, id);
      if (policyBtn == null) {
        break missingId;
      }

      id = R.id.policyTimeTv;
      TextView policyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTimeTv == null) {
        break missingId;
      }

      id = R.id.sectionTitleTv;
      TextView sectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTv == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.view_recipt_click;
      TextView viewReciptClick = ViewBindings.findChildViewById(rootView, id);
      if (viewReciptClick == null) {
        break missingId;
      }

      // All eleven lookups must succeed before this line runs; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ModelInsurancePackageInfoBinding((ConstraintLayout) rootView, activityIv,
          activityLayout, activityTitleTv, bookingUnitTv, itemRectBg, packageNameTv, policyBtn,
          policyTimeTv, sectionTitleTv, titleLine, viewReciptClick);
    }
    // For example, if policyBtn is missing, id still equals R.id.policyBtn and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
