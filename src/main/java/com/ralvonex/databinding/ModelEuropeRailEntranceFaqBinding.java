/*
 * Wraps the model_europe_rail_entrance_faq layout: a RelativeLayout root with six children, among
 * them an ExpandableLayout from the com.dravoro.widget package. inflate creates the layout,
 * optionally adds it to parent, and passes it to bind. bind looks up detailsTv, expand_layout,
 * faqTitleTv, lineView, rightIv and rl1 in that order. It builds the binding only when all six are
 * found and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.ExpandableLayout;
import com.ralvonex.R;

public final class ModelEuropeRailEntranceFaqBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView detailsTv;

  /**
   * expandLayout is typed as the library ExpandableLayout, so the view found under expand_layout
   * must be of that class.
   */
  @NonNull
  public final ExpandableLayout expandLayout;

  @NonNull
  public final TextView faqTitleTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final RelativeLayout rl1;

  public ModelEuropeRailEntranceFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailsTv, @NonNull ExpandableLayout expandLayout,
      @NonNull TextView faqTitleTv, @NonNull View lineView, @NonNull ImageView rightIv,
      @NonNull RelativeLayout rl1) {
    this.rootView = rootView;
    this.detailsTv = detailsTv;
    this.expandLayout = expandLayout;
    this.faqTitleTv = faqTitleTv;
    this.lineView = lineView;
    this.rightIv = rightIv;
    this.rl1 = rl1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEuropeRailEntranceFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEuropeRailEntranceFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_europe_rail_entrance_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEuropeRailEntranceFaqBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this block it holds the ID that was
    // not found. For example, if detailsTv and expand_layout are present but faqTitleTv is absent,
    // the message names faqTitleTv. In that case lineView, rightIv and rl1 are never searched.
    missingId: {
      id = R.id.detailsTv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      ExpandableLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.faqTitleTv;
      TextView faqTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTitleTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast assumes the root is a RelativeLayout.
      return new ModelEuropeRailEntranceFaqBinding((RelativeLayout) rootView, detailsTv,
          expandLayout, faqTitleTv, lineView, rightIv, rl1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
