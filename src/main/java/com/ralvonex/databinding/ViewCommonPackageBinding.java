/*
 * Binds the common package layout: a description, a title and a second title in KTextViews, plus a
 * plain TextView for showing details. The inflate path adds the layout's views under the caller's
 * parent and binds that parent as root, while bind can wrap an existing container instead. Every
 * id must resolve, and the first that does not becomes a NullPointerException carrying its
 * resource name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewCommonPackageBinding implements ViewBinding {
  /**
   * Set from whatever view bind received. For bindings created by inflate, this is the supplied
   * parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final KTextView packageDescTv;

  @NonNull
  public final KTextView packageTvTitle;

  @NonNull
  public final KTextView packageTvTitleEn;

  @NonNull
  public final TextView vouncherTvShowDetails;

  public ViewCommonPackageBinding(@NonNull View rootView, @NonNull KTextView packageDescTv,
      @NonNull KTextView packageTvTitle, @NonNull KTextView packageTvTitleEn,
      @NonNull TextView vouncherTvShowDetails) {
    this.rootView = rootView;
    this.packageDescTv = packageDescTv;
    this.packageTvTitle = packageTvTitle;
    this.packageTvTitleEn = packageTvTitleEn;
    this.vouncherTvShowDetails = vouncherTvShowDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPackageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the name parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_common_package, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommonPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Four lookups run in fixed order. For example, a layout without package_tv_title_en fails
    // after the two earlier ids succeed, and vouncher_tv_show_details is not checked.
    missingId: {
      id = R.id.package_desc_tv;
      KTextView packageDescTv = ViewBindings.findChildViewById(rootView, id);
      if (packageDescTv == null) {
        break missingId;
      }

      id = R.id.package_tv_title;
      KTextView packageTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageTvTitle == null) {
        break missingId;
      }

      id = R.id.package_tv_title_en;
      KTextView packageTvTitleEn = ViewBindings.findChildViewById(rootView, id);
      if (packageTvTitleEn == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_show_details;
      TextView vouncherTvShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvShowDetails == null) {
        break missingId;
      }

      return new ViewCommonPackageBinding(rootView, packageDescTv, packageTvTitle,
          packageTvTitleEn, vouncherTvShowDetails);
    }
    // getResourceName uses rootView's Resources to name the id, and the message is Missing
    // required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
