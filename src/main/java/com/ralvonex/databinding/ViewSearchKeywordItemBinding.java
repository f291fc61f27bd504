/*
 * Wraps the keyword item layout: a LinearLayout root holding a TextView for the keyword text and
 * an ImageView icon. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to parent, and then hand the new root to bind. bind finds the two children by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewSearchKeywordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView keywordContentTv;

  @NonNull
  public final ImageView keywordIconIv;

  public ViewSearchKeywordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView keywordContentTv, @NonNull ImageView keywordIconIv) {
    this.rootView = rootView;
    this.keywordContentTv = keywordContentTv;
    this.keywordIconIv = keywordIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from the root's
    // layout attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply LayoutParams. Attaching is done by addView below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_search_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchKeywordItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor, while id keeps the id of that
    // lookup for the message.
    missingId: {
      id = R.id.keyword_content_tv;
      TextView keywordContentTv = ViewBindings.findChildViewById(rootView, id);
      if (keywordContentTv == null) {
        break missingId;
      }

      id = R.id.keyword_icon_iv;
      ImageView keywordIconIv = ViewBindings.findChildViewById(rootView, id);
      if (keywordIconIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ViewSearchKeywordItemBinding((LinearLayout) rootView, keywordContentTv,
          keywordIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
