/*
 * Binds the view_jrpass_search_no_result layout, whose root is a LinearLayout, to typed fields for
 * an ImageView and a KTextView. Both inflate overloads end in bind. bind looks up the two children
 * by id and throws a NullPointerException naming the first one that is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewJrpassSearchNoResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final KTextView searchNoResultTv;

  public ViewJrpassSearchNoResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSearch, @NonNull KTextView searchNoResultTv) {
    this.rootView = rootView;
    this.imageSearch = imageSearch;
    this.searchNoResultTv = searchNoResultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJrpassSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJrpassSearchNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only provides layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_jrpass_search_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJrpassSearchNoResultBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so after a break it names the missing view. imageSearch is
    // checked before searchNoResultTv.
    missingId: {
      id = R.id.image_search;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }
      id = R.id.search_no_result_tv;
      KTextView searchNoResultTv = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResultTv == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ViewJrpassSearchNoResultBinding((LinearLayout) rootView, imageSearch,
          searchNoResultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
