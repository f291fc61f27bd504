/*
 * Binds the shipment information layout, a LinearLayout root with two row groups, ll_content1 and
 * ll_content2, and seven text views for title, region, detail address and two name and phone
 * pairs. The root is exposed twice, as rootView and as content, because bind reuses it instead of
 * looking content up. Both inflate overloads finish in bind, which checks the remaining nine
 * children in a fixed order. It either returns a fully populated holder or throws a
 * NullPointerException naming the first absent ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * 配送信息
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ModelShipmentInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // Holds the same object as rootView; bind assigns it from the root cast rather than a child
  // lookup, so it can never be reported missing.
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  // TextView here is the imported com.dravoro.ui.textview.TextView, not android.widget.TextView,
  // so each of these seven children must be that class or a subclass.
  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressRegion;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvPhone1;

  @NonNull
  public final TextView tvPhone2;

  @NonNull
  public final TextView tvTitle;

  public ModelShipmentInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout llContent1, @NonNull LinearLayout llContent2,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvAddressRegion,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvPhone1,
      @NonNull TextView tvPhone2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressRegion = tvAddressRegion;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvPhone1 = tvPhone1;
    this.tvPhone2 = tvPhone2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShipmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShipmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; it must be non-null when attachToParent is true,
    // because the root is added to it below.
    View root = inflater.inflate(R.layout.model_shipment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShipmentInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that isn't a LinearLayout fails with
      // ClassCastException here, ahead of any missing-child error.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.ll_content1;
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.ll_content2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_region;
      TextView tvAddressRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressRegion == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_phone1;
      TextView tvPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone1 == null) {
        break missingId;
      }

      id = R.id.tv_phone2;
      TextView tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when all eight earlier children are
      // present. For example, a layout lacking both tv_phone2 and tv_title names tv_phone2.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModelShipmentInfoBinding((LinearLayout) rootView, content, llContent1, llContent2,
          tvAddressDetail, tvAddressRegion, tvName1, tvName2, tvPhone1, tvPhone2, tvTitle);
    }
    // id is always assigned when control reaches here, since each break follows an assignment.
    // getResourceName expands it to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
