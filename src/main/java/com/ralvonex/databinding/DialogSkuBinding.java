/*
 * Gives typed access to the views of R.layout.dialog_sku. An inflate overload builds the tree and
 * passes its root to bind, or a caller hands an already inflated root straight to bind. bind finds
 * fifteen required descendants by id and gives them, with the root, to the constructor, which only
 * stores them. The fields are final and there is no other state, so each field stays the view
 * found at bind time. A layout that lacks any of these ids makes bind throw instead of returning a
 * partial binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.widget.ActivityBottomOperationView;
import com.ralvonex.view.PackageDetailsView;

public final class DialogSkuBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ActivityBottomOperationView activityBottomOperationView;

  @NonNull
  public final EditText skuEtvClearFocouse;

  @NonNull
  public final ImageButton skuIbtnDetailBack;

  @NonNull
  public final ImageButton skuIbtnListClose;

  @NonNull
  public final LinearLayout skuLlDetail;

  /**
   * Declared as RelativeLayout, so the view under sku_ll_list_title must be a RelativeLayout or a
   * subclass. Otherwise the cast implied by the assignment in bind throws ClassCastException and
   * the later lookups never run.
   */
  @NonNull
  public final RelativeLayout skuLlListTitle;

  @NonNull
  public final LinearLayout skuLlSkuListContent;

  @NonNull
  public final View skuOperateDivider;

  @NonNull
  public final PackageDetailsView skuPackageDetail;

  @NonNull
  public final RelativeLayout skuRlList;

  @NonNull
  public final RecyclerView skuRvDetail;

  @NonNull
  public final NestedScrollView skuSvList;

  @NonNull
  public final TextView skuTvDetailTitle;

  @NonNull
  public final TextView skuTvListClear;

  @NonNull
  public final TextView skuTvSelectedDate;

  /**
   * Stores the arguments as given, with no null checks; the NonNull annotations are not enforced
   * here. Only bind makes sure that every field refers to a view it actually found.
   */
  public DialogSkuBinding(@NonNull FrameLayout rootView,
      @NonNull ActivityBottomOperationView activityBottomOperationView,
      @NonNull EditText skuEtvClearFocouse, @NonNull ImageButton skuIbtnDetailBack,
      @NonNull ImageButton skuIbtnListClose, @NonNull LinearLayout skuLlDetail,
      @NonNull RelativeLayout skuLlListTitle, @NonNull LinearLayout skuLlSkuListContent,
      @NonNull View skuOperateDivider, @NonNull PackageDetailsView skuPackageDetail,
      @NonNull RelativeLayout skuRlList, @NonNull RecyclerView skuRvDetail,
      @NonNull NestedScrollView skuSvList, @NonNull TextView skuTvDetailTitle,
      @NonNull TextView skuTvListClear, @NonNull TextView skuTvSelectedDate) {
    this.rootView = rootView;
    this.activityBottomOperationView = activityBottomOperationView;
    this.skuEtvClearFocouse = skuEtvClearFocouse;
    this.skuIbtnDetailBack = skuIbtnDetailBack;
    this.skuIbtnListClose = skuIbtnListClose;
    this.skuLlDetail = skuLlDetail;
    this.skuLlListTitle = skuLlListTitle;
    this.skuLlSkuListContent = skuLlSkuListContent;
    this.skuOperateDivider = skuOperateDivider;
    this.skuPackageDetail = skuPackageDetail;
    this.skuRlList = skuRlList;
    this.skuRvDetail = skuRvDetail;
    this.skuSvList = skuSvList;
    this.skuTvDetailTitle = skuTvDetailTitle;
    this.skuTvListClear = skuTvListClear;
    this.skuTvSelectedDate = skuTvSelectedDate;
  }

  /**
   * Returns the root with its narrowed FrameLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build layout params from the root tag's layout_
   * attributes, so the returned root has none.
   */
  @NonNull
  public static DialogSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent only supplies layout params, then adds
   * the root itself when attachToParent is true. In that case parent must not be null, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static DialogSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if bind throws, the root is already attached to parent.
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched, never rootView itself. If rootView is not a
   * ViewGroup, every lookup yields null and activityBottomOperationView is the id reported.
   */
  @NonNull
  public static DialogSkuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves the labeled block with id still holding the id just tried. For example, if
    // sku_ll_detail is absent, the five lookups before it succeed and the message names
    // sku_ll_detail even when later ids are missing too.
    missingId: {
      id = R.id.activityBottomOperationView;
      ActivityBottomOperationView activityBottomOperationView = ViewBindings.findChildViewById(rootView, id);
      if (activityBottomOperationView == null) {
        break missingId;
      }

      id = R.id.sku_etv_clear_focouse;
      EditText skuEtvClearFocouse = ViewBindings.findChildViewById(rootView, id);
      if (skuEtvClearFocouse == null) {
        break missingId;
      }

      id = R.id.sku_ibtn_detail_back;
      ImageButton skuIbtnDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (skuIbtnDetailBack == null) {
        break missingId;
      }

      id = R.id.sku_ibtn_list_close;
      ImageButton skuIbtnListClose = ViewBindings.findChildViewById(rootView, id);
      if (skuIbtnListClose == null) {
        break missingId;
      }

      id = R.id.sku_ll_detail;
      LinearLayout skuLlDetail = ViewBindings.findChildViewById(rootView, id);
      if (skuLlDetail == null) {
        break missingId;
      }

      id = R.id.sku_ll_list_title;
      RelativeLayout skuLlListTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuLlListTitle == null) {
        break missingId;
      }

      id = R.id.sku_ll_sku_list_content;
      LinearLayout skuLlSkuListContent = ViewBindings.findChildViewById(rootView, id);
      if (skuLlSkuListContent == null) {
        break missingId;
      }

      id = R.id.sku_operate_divider;
      View skuOperateDivider = ViewBindings.findChildViewById(rootView, id);
      if (skuOperateDivider == null) {
        break missingId;
      }

      id = R.id.sku_package_detail;
      PackageDetailsView skuPackageDetail = ViewBindings.findChildViewById(rootView, id);
      if (skuPackageDetail == null) {
        break missingId;
      }

      id = R.id.sku_rl_list;
      RelativeLayout skuRlList = ViewBindings.findChildViewById(rootView, id);
      if (skuRlList == null) {
        break missingId;
      }

      id = R.id.sku_rv_detail;
      RecyclerView skuRvDetail = ViewBindings.findChildViewById(rootView, id);
      if (skuRvDetail == null) {
        break missingId;
      }

      id = R.id.sku_sv_list;
      NestedScrollView skuSvList = ViewBindings.findChildViewById(rootView, id);
      if (skuSvList == null) {
        break missingId;
      }

      id = R.id.sku_tv_detail_title;
      TextView skuTvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuTvDetailTitle == null) {
        break missingId;
      }

      id = R.id.sku_tv_list_clear;
      TextView skuTvListClear = ViewBindings.findChildViewById(rootView, id);
      if (skuTvListClear == null) {
        break missingId;
      }

      id = R.id.sku_tv_selected_date;
      TextView skuTvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (skuTvSelectedDate == null) {
        break missingId;
      }

      return new DialogSkuBinding((FrameLayout) rootView, activityBottomOperationView,
          skuEtvClearFocouse, skuIbtnDetailBack, skuIbtnListClose, skuLlDetail, skuLlListTitle,
          skuLlSkuListContent, skuOperateDivider, skuPackageDetail, skuRlList, skuRvDetail,
          skuSvList, skuTvDetailTitle, skuTvListClear, skuTvSelectedDate);
    }
    // getResourceName yields the package:type/entry form, so the message ends in something like
    // id/sku_ll_detail.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means that neither bind nor inflate ever returns a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
