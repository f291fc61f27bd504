/*
 * Gathers the pick-up destination screen's fourteen child views, plus its RelativeLayout root,
 * into typed final fields. The inflate overloads create the tree from
 * R.layout.fragment_pick_up_destination and hand it to bind. bind resolves each id in turn, then
 * either builds the instance when all are present or reports the first missing id through a
 * NullPointerException. Nothing in the class reads or changes the views after binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.view.LoadResultStatusView;

public final class FragmentPickUpDestinationBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as RelativeLayout rather than View, and it is the same
   * object bind received.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final CardView flBottom;

  @NonNull
  public final TextView inPickUpDescTv;

  @NonNull
  public final RecyclerView inPickUpRv;

  @NonNull
  public final ImageView inputClearIv;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final DravoroTitleView ktvTitle;

  @NonNull
  public final View lineView;

  @NonNull
  public final LoadResultStatusView loadResultView;

  @NonNull
  public final TextView otherPickUpDescTv;

  @NonNull
  public final RecyclerView otherPickUpRv;

  /**
   * The lookup returns whatever view has this id; if it is not a ContainsEmojiEditText, the
   * implicit cast at the assignment in bind throws ClassCastException rather than taking the
   * missing-id path.
   */
  @NonNull
  public final ContainsEmojiEditText searchInputEt;

  @NonNull
  public final ConstraintLayout searchNoResultCly;

  @NonNull
  public final TextView tv1;

  public FragmentPickUpDestinationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView flBottom, @NonNull TextView inPickUpDescTv,
      @NonNull RecyclerView inPickUpRv, @NonNull ImageView inputClearIv,
      @NonNull LinearLayout inputLl, @NonNull ImageView iv1, @NonNull DravoroTitleView ktvTitle,
      @NonNull View lineView, @NonNull LoadResultStatusView loadResultView,
      @NonNull TextView otherPickUpDescTv, @NonNull RecyclerView otherPickUpRv,
      @NonNull ContainsEmojiEditText searchInputEt, @NonNull ConstraintLayout searchNoResultCly,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.inPickUpDescTv = inPickUpDescTv;
    this.inPickUpRv = inPickUpRv;
    this.inputClearIv = inputClearIv;
    this.inputLl = inputLl;
    this.iv1 = iv1;
    this.ktvTitle = ktvTitle;
    this.lineView = lineView;
    this.loadResultView = loadResultView;
    this.otherPickUpDescTv = otherPickUpDescTv;
    this.otherPickUpRv = otherPickUpRv;
    this.searchInputEt = searchInputEt;
    this.searchNoResultCly = searchNoResultCly;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickUpDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickUpDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pick_up_destination, parent, false);
    if (attachToParent) {
      // Added after inflation instead of by the inflater; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickUpDestinationBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the code after this block, so reaching the return
    // means all fourteen children were found.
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

      id = R.id.inputClearIv;
      ImageView inputClearIv = ViewBindings.findChildViewById(rootView, id);
      if (inputClearIv == null) {
        break missingId;
      }

      id = R.id.inputLl;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ktv_title;
      DravoroTitleView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.load_result_view;
      // Here loadResultView is a LoadResultStatusView, while FragmentReviewFilterBinding binds the
      // same R.id.load_result_view as a TextView. Each binding casts to the type of its own
      // layout's view, so the two fields cannot be swapped.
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

      id = R.id.searchInputEt;
      ContainsEmojiEditText searchInputEt = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEt == null) {
        break missingId;
      }

      id = R.id.search_no_result_cly;
      ConstraintLayout searchNoResultCly = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResultCly == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root is not checked until this cast: a root that is not a RelativeLayout throws
      // ClassCastException after all fourteen lookups succeed.
      return new FragmentPickUpDestinationBinding((RelativeLayout) rootView, flBottom,
          inPickUpDescTv, inPickUpRv, inputClearIv, inputLl, iv1, ktvTitle, lineView,
          loadResultView, otherPickUpDescTv, otherPickUpRv, searchInputEt, searchNoResultCly, tv1);
    }
    // Only reached through a break, so id holds the lookup that failed; the message names that
    // resource, e.g. ending in id/tv1 if tv1 alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
