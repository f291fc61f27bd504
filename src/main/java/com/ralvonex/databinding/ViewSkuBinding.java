/*
 * Binds the sku layout's eleven child views to typed fields so callers can reach them without
 * repeated lookups. The layout is inflated straight into a caller-supplied parent, and that parent
 * then serves as the binding's root, so the ways in are inflate(inflater, parent) or bind on a
 * view that already holds these children. bind looks each ID up in a fixed order and either
 * returns a fully populated binding or throws naming the first ID it could not find, so a
 * partially filled binding is never returned.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewSkuBinding implements ViewBinding {
  @NonNull
  public final EditText skuEtvClearFocouse;

  @NonNull
  public final ImageButton skuIbtnDetailBack;

  @NonNull
  public final LinearLayout skuLlDetail;

  @NonNull
  public final LinearLayout skuLlSkuListContent;

  @NonNull
  public final RelativeLayout skuRlList;

  @NonNull
  public final RecyclerView skuRvDetail;

  @NonNull
  public final LinearLayout skuStatusDescriptionLl;

  @NonNull
  public final NestedScrollView skuSvList;

  @NonNull
  public final TextView skuTvDetailTitle;

  @NonNull
  public final LinearLayout viewMorePackagesLl;

  @NonNull
  public final TextView viewMorePackagesTv;

  /**
   * Typed as a plain View because it is whatever parent the layout was inflated into, not a view
   * the layout itself creates.
   */
  public final View root;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none of them
   * is null.
   */
  public ViewSkuBinding(@NonNull View root, @NonNull EditText skuEtvClearFocouse,
      @NonNull ImageButton skuIbtnDetailBack, @NonNull LinearLayout skuLlDetail,
      @NonNull LinearLayout skuLlSkuListContent, @NonNull RelativeLayout skuRlList,
      @NonNull RecyclerView skuRvDetail, @NonNull LinearLayout skuStatusDescriptionLl,
      @NonNull NestedScrollView skuSvList, @NonNull TextView skuTvDetailTitle,
      @NonNull LinearLayout viewMorePackagesLl, @NonNull TextView viewMorePackagesTv) {
    this.root = root;
    this.skuEtvClearFocouse = skuEtvClearFocouse;
    this.skuIbtnDetailBack = skuIbtnDetailBack;
    this.skuLlDetail = skuLlDetail;
    this.skuLlSkuListContent = skuLlSkuListContent;
    this.skuRlList = skuRlList;
    this.skuRvDetail = skuRvDetail;
    this.skuStatusDescriptionLl = skuStatusDescriptionLl;
    this.skuSvList = skuSvList;
    this.skuTvDetailTitle = skuTvDetailTitle;
    this.viewMorePackagesLl = viewMorePackagesLl;
    this.viewMorePackagesTv = viewMorePackagesTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewSkuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at runtime because @NonNull is only an annotation; with a null parent there would be
    // no view to attach the layout to and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind find
    // them as parent's descendants; for example, a FrameLayout passed here becomes what getRoot()
    // returns.
    inflater.inflate(R.layout.view_sku, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so when a lookup fails and control leaves the
    // labelled block, the message names that exact view; lookups stop at the first failure, so
    // only one missing ID is ever reported.
    int id;
    missingId: {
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

      id = R.id.sku_ll_detail;
      LinearLayout skuLlDetail = ViewBindings.findChildViewById(rootView, id);
      if (skuLlDetail == null) {
        break missingId;
      }

      id = R.id.sku_ll_sku_list_content;
      LinearLayout skuLlSkuListContent = ViewBindings.findChildViewById(rootView, id);
      if (skuLlSkuListContent == null) {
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

      id = R.id.skuStatusDescriptionLl;
      LinearLayout skuStatusDescriptionLl = ViewBindings.findChildViewById(rootView, id);
      if (skuStatusDescriptionLl == null) {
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

      id = R.id.viewMorePackagesLl;
      LinearLayout viewMorePackagesLl = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePackagesLl == null) {
        break missingId;
      }

      id = R.id.viewMorePackagesTv;
      TextView viewMorePackagesTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePackagesTv == null) {
        break missingId;
      }

      return new ViewSkuBinding(rootView, skuEtvClearFocouse, skuIbtnDetailBack, skuLlDetail, skuLlSkuListContent, skuRlList, skuRvDetail, skuStatusDescriptionLl, skuSvList, skuTvDetailTitle, viewMorePackagesLl, viewMorePackagesTv);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message,
    // e.g. a missing sku_rv_detail ends the chain after five successful lookups and reports that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
