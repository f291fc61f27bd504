/*
 * Holds typed references to the views of the activity_share layout. Callers get an instance from
 * one of the inflate methods, which inflate the layout and pass its root to bind, or they call
 * bind directly on a root that is already inflated. bind looks up twelve child views by id in a
 * fixed order. It throws a NullPointerException naming the first id it cannot find. Because the
 * constructor is private and only bind calls it, and only after every lookup succeeds, each field
 * of a returned binding is non-null.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.ui.button.Button;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * The root of the inflated tree. getRoot returns it typed as LinearLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOgCopy;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView ivOgImage;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutOgHeader;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerOtherShareItems;

  @NonNull
  public final RecyclerView recyclerShareItems;

  @NonNull
  public final KTextView tvCancel;

  @NonNull
  public final KTextView tvOgLink;

  @NonNull
  public final KTextView tvTitle;

  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull Button btnOgCopy,
      @NonNull ImageView ivImage, @NonNull ImageView ivImageBg, @NonNull ImageView ivOgImage,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutOgHeader, @NonNull View line,
      @NonNull RecyclerView recyclerOtherShareItems, @NonNull RecyclerView recyclerShareItems,
      @NonNull KTextView tvCancel, @NonNull KTextView tvOgLink, @NonNull KTextView tvTitle) {
    this.rootView = rootView;
    this.btnOgCopy = btnOgCopy;
    this.ivImage = ivImage;
    this.ivImageBg = ivImageBg;
    this.ivOgImage = ivOgImage;
    this.layoutImage = layoutImage;
    this.layoutOgHeader = layoutOgHeader;
    this.line = line;
    this.recyclerOtherShareItems = recyclerOtherShareItems;
    this.recyclerShareItems = recyclerShareItems;
    this.tvCancel = tvCancel;
    this.tvOgLink = tvOgLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attachment is left to the explicit addView below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step writes id before searching, so on a break id holds the view that was missing.
    // findChildViewById searches below rootView, not rootView itself. For example, if both ivImage
    // and tvTitle were missing, the message would name ivImage because it is checked first.
    missingId: {
      id = R.id.btnOgCopy;
      Button btnOgCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnOgCopy == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageBg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.ivOgImage;
      ImageView ivOgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOgImage == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutOgHeader;
      LinearLayout layoutOgHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutOgHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerOtherShareItems;
      RecyclerView recyclerOtherShareItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOtherShareItems == null) {
        break missingId;
      }

      id = R.id.recyclerShareItems;
      RecyclerView recyclerShareItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShareItems == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      KTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOgLink;
      KTextView tvOgLink = ViewBindings.findChildViewById(rootView, id);
      if (tvOgLink == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      KTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // though every lookup has already succeeded.
      return new ActivityShareBinding((LinearLayout) rootView, btnOgCopy, ivImage, ivImageBg,
          ivOgImage, layoutImage, layoutOgHeader, line, recyclerOtherShareItems, recyclerShareItems,
          tvCancel, tvOgLink, tvTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message. It throws Resources.NotFoundException instead if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
