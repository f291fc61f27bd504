/*
 * Binds the model_china_rail_train_info layout, exposing its ConstraintLayout root and a
 * VoucherTicketDetailChinaRailView child. inflate builds the tree and defers to bind, which needs
 * only one lookup. A missing china_rail_view ends in a NullPointerException that names the id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.view.VoucherTicketDetailChinaRailView;

public final class ModelChinaRailTrainInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VoucherTicketDetailChinaRailView chinaRailView;

  /**
   * This is not a separate child: bind assigns the root itself here, so itemRectBg and rootView
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout itemRectBg;

  public ModelChinaRailTrainInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoucherTicketDetailChinaRailView chinaRailView,
      @NonNull ConstraintLayout itemRectBg) {
    this.rootView = rootView;
    this.chinaRailView = chinaRailView;
    this.itemRectBg = itemRectBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelChinaRailTrainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelChinaRailTrainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params. Adding happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_china_rail_train_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelChinaRailTrainInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.china_rail_view;
      VoucherTicketDetailChinaRailView chinaRailView = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, before any
      // binding is built.
      ConstraintLayout itemRectBg = (ConstraintLayout) rootView;

      return new ModelChinaRailTrainInfoBinding((ConstraintLayout) rootView, chinaRailView,
          itemRectBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
