/*
 * Gives typed access to the fragment_fnb_filter layout: the root `LinearLayout`, a
 * `LoadResultStatusView`, an `FnbFilterPageView` and a plain `View`. `inflate` builds the tree and
 * calls `bind`. `bind` looks up the three children by id in order and throws on the first one
 * missing.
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

import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterPageView;
import com.ralvonex.view.LoadResultStatusView;

public final class FragmentFnbFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadResultStatusView filterResultTv;

  @NonNull
  public final FnbFilterPageView fnbFilterView;

  /**
   * This field is typed as plain `View`, so a view of any class with the top_line id satisfies it.
   */
  @NonNull
  public final View topLine;

  public FragmentFnbFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LoadResultStatusView filterResultTv, @NonNull FnbFilterPageView fnbFilterView,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.filterResultTv = filterResultTv;
    this.fnbFilterView = fnbFilterView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFnbFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFnbFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater returns the layout root for `bind`. Attaching to
    // `parent` happens only through `addView`.
    View root = inflater.inflate(R.layout.fragment_fnb_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFnbFilterBinding bind(@NonNull View rootView) {
    int id;
    // `id` is updated before each lookup, so a break out of this block leaves it naming the
    // missing view. For example, if fnbFilterView is absent, top_line is never searched.
    missingId: {
      id = R.id.filterResultTv;
      LoadResultStatusView filterResultTv = ViewBindings.findChildViewById(rootView, id);
      if (filterResultTv == null) {
        break missingId;
      }

      id = R.id.fnbFilterView;
      FnbFilterPageView fnbFilterView = ViewBindings.findChildViewById(rootView, id);
      if (fnbFilterView == null) {
        break missingId;
      }

      id = R.id.top_line;
      // Because the target type is `View`, this lookup cannot fail on type. It fails only when the
      // id is absent.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root cast throws `ClassCastException` if the layout root is not a `LinearLayout`.
      return new FragmentFnbFilterBinding((LinearLayout) rootView, filterResultTv, fnbFilterView,
          topLine);
    }
    // The exception text holds the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
