/*
 * Binds a list row whose root is a TableLayout holding a prefix text view and a suffix text view.
 * Unlike the bindings rooted at a parent, inflate here creates a standalone root, optionally adds
 * it to a parent, and binds that new root. The one-argument form inflates with no parent and
 * leaves the row detached. bind finds both text views, casts the root to TableLayout, and throws
 * naming the first missing id.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.R;

public final class ItemEmailSuffixBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final KTextView itemEmailTvPrefix;

  @NonNull
  public final KTextView itemEmailTvSurffix;

  private ItemEmailSuffixBinding(@NonNull TableLayout rootView,
      @NonNull KTextView itemEmailTvPrefix, @NonNull KTextView itemEmailTvSurffix) {
    this.rootView = rootView;
    this.itemEmailTvPrefix = itemEmailTvPrefix;
    this.itemEmailTvSurffix = itemEmailTvSurffix;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailSuffixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to inflate against, the root's layout attributes are not turned into layout
    // params, so the row comes back detached and unsized until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailSuffixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent, when given, only supplies layout params.
    // Attachment happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_email_suffix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailSuffixBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.item_email_tv_prefix;
      KTextView itemEmailTvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (itemEmailTvPrefix == null) {
        break missingId;
      }

      id = R.id.item_email_tv_surffix;
      KTextView itemEmailTvSurffix = ViewBindings.findChildViewById(rootView, id);
      if (itemEmailTvSurffix == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TableLayout. Calling bind on any other view that
      // contains both ids throws ClassCastException here.
      return new ItemEmailSuffixBinding((TableLayout) rootView, itemEmailTvPrefix,
          itemEmailTvSurffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
