/*
 * Binds the single content text view of the cs_base_biz_view_saving_price layout. The binding's
 * root is the caller's parent rather than a view created from the layout. inflate adds the
 * layout's views straight into parent, then bind looks up content beneath it.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.ui.textview.TextView;

public final class CsBaseBizViewSavingPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  private CsBaseBizViewSavingPriceBinding(@NonNull View rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CsBaseBizViewSavingPriceBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required: the inflated views go into it, and it then serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. The returned view is
    // not used, since parent is what bind needs.
    inflater.inflate(R.layout.cs_base_biz_view_saving_price, parent);
    return bind(parent);
  }

  @NonNull
  public static CsBaseBizViewSavingPriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // rootView stays a plain View, so any container holding a content child can be bound.
      return new CsBaseBizViewSavingPriceBinding(rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
