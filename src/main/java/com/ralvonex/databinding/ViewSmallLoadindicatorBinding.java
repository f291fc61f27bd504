/*
 * Binds seven child views of the small load indicator layout: a progress bar, two image views, two
 * LinearLayouts, a TextView and a KTextView. Like the sku binding, it inflates into a
 * caller-supplied parent that becomes the root, so bind must be given a view that already contains
 * these children. bind checks the IDs in a fixed order and throws on the first one missing, so a
 * binding is only returned with every field set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewSmallLoadindicatorBinding implements ViewBinding {
  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final LinearLayout llLoadNoData;

  @NonNull
  public final ImageView smallLoadImvFailed;

  @NonNull
  public final LinearLayout smallLoadLlFailed;

  @NonNull
  public final ProgressBar smallLoadProgressbar;

  @NonNull
  public final TextView smallLoadTvFailed;

  /**
   * The generic lookup result is cast to KTextView on assignment, so a plain TextView under that
   * ID would fail with ClassCastException.
   */
  @NonNull
  public final KTextView txtNoData;

  /**
   * Typed as View because it is the parent supplied to inflate, not a view created from this
   * layout.
   */
  public final View rootView;

  public ViewSmallLoadindicatorBinding(@NonNull View rootView, @NonNull ImageView imgNoData,
      @NonNull LinearLayout llLoadNoData, @NonNull ImageView smallLoadImvFailed,
      @NonNull LinearLayout smallLoadLlFailed, @NonNull ProgressBar smallLoadProgressbar,
      @NonNull TextView smallLoadTvFailed, @NonNull KTextView txtNoData) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.llLoadNoData = llLoadNoData;
    this.smallLoadImvFailed = smallLoadImvFailed;
    this.smallLoadLlFailed = smallLoadLlFailed;
    this.smallLoadProgressbar = smallLoadProgressbar;
    this.smallLoadTvFailed = smallLoadTvFailed;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallLoadindicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check since @NonNull is not enforced at runtime; a null parent would leave nothing
    // to inflate into or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent and ignores the return value; bind then searches
    // parent's children, so an earlier child of parent carrying one of these IDs would be the one
    // matched.
    inflater.inflate(R.layout.view_small_loadindicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSmallLoadindicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_no_data;
      ImageView imgNoData = ViewBindings.findChildViewById(rootView, id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.ll_load_no_data;
      LinearLayout llLoadNoData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadNoData == null) {
        break missingId;
      }

      id = R.id.small_load_imv_failed;
      ImageView smallLoadImvFailed = ViewBindings.findChildViewById(rootView, id);
      if (smallLoadImvFailed == null) {
        break missingId;
      }

      id = R.id.small_load_ll_failed;
      LinearLayout smallLoadLlFailed = ViewBindings.findChildViewById(rootView, id);
      if (smallLoadLlFailed == null) {
        break missingId;
      }

      id = R.id.small_load_progressbar;
      ProgressBar smallLoadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (smallLoadProgressbar == null) {
        break missingId;
      }

      id = R.id.small_load_tv_failed;
      TextView smallLoadTvFailed = ViewBindings.findChildViewById(rootView, id);
      if (smallLoadTvFailed == null) {
        break missingId;
      }

      id = R.id.txt_no_data;
      KTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      return new ViewSmallLoadindicatorBinding(rootView, imgNoData, llLoadNoData,
          smallLoadImvFailed, smallLoadLlFailed, smallLoadProgressbar, smallLoadTvFailed,
          txtNoData);
    }
    // The message carries the resource name of the first ID not found, e.g. if only txt_no_data is
    // missing, six lookups succeed before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
