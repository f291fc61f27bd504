/*
 * Maps the fragment_wifi_filter_type layout onto final fields: a RelativeLayout root with a bottom
 * card, a title view, a LoadResultStatusView, and two text-plus-RecyclerView pairs named inPickUp
 * and otherPickUp. inflate creates the view tree and hands its root to bind. bind either fills all
 * seven child fields or throws.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.view.LoadResultStatusView;

public final class FragmentWifiFilterTypeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView flBottom;

  @NonNull
  public final TextView inPickUpDescTv;

  @NonNull
  public final RecyclerView inPickUpRv;

  @NonNull
  public final DravoroTitleView ktvTitle;

  @NonNull
  public final LoadResultStatusView loadResultView;

  @NonNull
  public final TextView otherPickUpDescTv;

  @NonNull
  public final RecyclerView otherPickUpRv;

  public FragmentWifiFilterTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView flBottom, @NonNull TextView inPickUpDescTv,
      @NonNull RecyclerView inPickUpRv, @NonNull DravoroTitleView ktvTitle,
      @NonNull LoadResultStatusView loadResultView, @NonNull TextView otherPickUpDescTv,
      @NonNull RecyclerView otherPickUpRv) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.inPickUpDescTv = inPickUpDescTv;
    this.inPickUpRv = inPickUpRv;
    this.ktvTitle = ktvTitle;
    this.loadResultView = loadResultView;
    this.otherPickUpDescTv = otherPickUpDescTv;
    this.otherPickUpRv = otherPickUpRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root even when parent is given,
    // and the RelativeLayout cast in bind depends on that. parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wifi_filter_type, parent, false);
    // Attachment is deferred to here; if this flag is set and parent is null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiFilterTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces seven nested checks: every failed lookup breaks to the same error
    // path, and id still holds the id that failed. For example, with in_pick_up_rv and ktv_title
    // both absent, the search stops at in_pick_up_rv and that name is reported.
    missingId: {
      id = R.id.fl_bottom;
      CardView flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.in_pick_up_desc_tv;
      TextView inPickUpDescTv = ViewBindings.findChildViewById(rootView, id);
      if (inPickUpDescTv == null) {
        break missingId;
      }

      id = R.id.in_pick_up_rv;
      RecyclerView inPickUpRv = ViewBindings.findChildViewById(rootView, id);
      if (inPickUpRv == null) {
        break missingId;
      }

      id = R.id.ktv_title;
      DravoroTitleView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
        break missingId;
      }

      id = R.id.load_result_view;
      LoadResultStatusView loadResultView = ViewBindings.findChildViewById(rootView, id);
      if (loadResultView == null) {
        break missingId;
      }

      id = R.id.other_pick_up_desc_tv;
      TextView otherPickUpDescTv = ViewBindings.findChildViewById(rootView, id);
      if (otherPickUpDescTv == null) {
        break missingId;
      }

      id = R.id.other_pick_up_rv;
      RecyclerView otherPickUpRv = ViewBindings.findChildViewById(rootView, id);
      if (otherPickUpRv == null) {
        break missingId;
      }

      return new FragmentWifiFilterTypeBinding((RelativeLayout) rootView, flBottom, inPickUpDescTv,
          inPickUpRv, ktvTitle, loadResultView, otherPickUpDescTv, otherPickUpRv);
    }
    // getResourceName resolves the id against the root's resources to a full name of the form
    // package:id/entry, so the message gives the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
