/*
 * Binds the mark-down layout, whose ten named children are inflated into a caller-supplied parent
 * rather than kept under a root of their own. inflate inflates into that parent and then binds the
 * parent itself, so getRoot returns the parent container. bind looks up each child in a fixed
 * order and throws naming the first missing id. It stores its argument without a cast, so any View
 * can serve as the root.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.ClipableTextView;

public final class ViewMarkDownBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever bind receives, and inflate passes the parent
   * container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mdImvImage;

  @NonNull
  public final LinearLayout mdLlItem;

  @NonNull
  public final ClipableTextView mdTvItemContent;

  @NonNull
  public final ClipableTextView mdTvItemIndex;

  @NonNull
  public final ClipableTextView mdTvParagraph;

  @NonNull
  public final ClipableTextView mdTvSectionTitle;

  @NonNull
  public final ClipableTextView mdTvSubTitle;

  @NonNull
  public final ClipableTextView mdTvTitle;

  @NonNull
  public final View mdViewBottomSpace;

  @NonNull
  public final View mdViewTopSpace;

  private ViewMarkDownBinding(@NonNull View rootView, @NonNull ImageView mdImvImage,
      @NonNull LinearLayout mdLlItem, @NonNull ClipableTextView mdTvItemContent,
      @NonNull ClipableTextView mdTvItemIndex, @NonNull ClipableTextView mdTvParagraph,
      @NonNull ClipableTextView mdTvSectionTitle, @NonNull ClipableTextView mdTvSubTitle,
      @NonNull ClipableTextView mdTvTitle, @NonNull View mdViewBottomSpace,
      @NonNull View mdViewTopSpace) {
    this.rootView = rootView;
    this.mdImvImage = mdImvImage;
    this.mdLlItem = mdLlItem;
    this.mdTvItemContent = mdTvItemContent;
    this.mdTvItemIndex = mdTvItemIndex;
    this.mdTvParagraph = mdTvParagraph;
    this.mdTvSectionTitle = mdTvSectionTitle;
    this.mdTvSubTitle = mdTvSubTitle;
    this.mdTvTitle = mdTvTitle;
    this.mdViewBottomSpace = mdViewBottomSpace;
    this.mdViewTopSpace = mdViewTopSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent, because this layout is always inflated into one.
   */
  @NonNull
  public static ViewMarkDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // here with the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not needed.
    inflater.inflate(R.layout.view_mark_down, parent);
    // Binding parent means lookups search all of parent's children in order, so a view already in
    // parent with a matching id is found before a newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewMarkDownBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      // Order decides the reported id: with md_tv_title and md_view_top_space both absent, the
      // error names md_tv_title, the earlier of the two.
      id = R.id.md_imv_image;
      ImageView mdImvImage = ViewBindings.findChildViewById(rootView, id);
      if (mdImvImage == null) {
        break missingId;
      }

      id = R.id.md_ll_item;
      LinearLayout mdLlItem = ViewBindings.findChildViewById(rootView, id);
      if (mdLlItem == null) {
        break missingId;
      }

      id = R.id.md_tv_item_content;
      ClipableTextView mdTvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (mdTvItemContent == null) {
        break missingId;
      }

      id = R.id.md_tv_item_index;
      ClipableTextView mdTvItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (mdTvItemIndex == null) {
        break missingId;
      }

      id = R.id.md_tv_paragraph;
      ClipableTextView mdTvParagraph = ViewBindings.findChildViewById(rootView, id);
      if (mdTvParagraph == null) {
        break missingId;
      }

      id = R.id.md_tv_section_title;
      ClipableTextView mdTvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mdTvSectionTitle == null) {
        break missingId;
      }

      id = R.id.md_tv_sub_title;
      ClipableTextView mdTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mdTvSubTitle == null) {
        break missingId;
      }

      id = R.id.md_tv_title;
      ClipableTextView mdTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mdTvTitle == null) {
        break missingId;
      }

      id = R.id.md_view_bottom_space;
      // These two lookups expect only a plain View, so any view class under their ids is accepted.
      View mdViewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (mdViewBottomSpace == null) {
        break missingId;
      }

      id = R.id.md_view_top_space;
      View mdViewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (mdViewTopSpace == null) {
        break missingId;
      }

      // rootView is passed without a cast, so unlike the LinearLayout-rooted bindings nothing can
      // fail at this step.
      return new ViewMarkDownBinding(rootView, mdImvImage, mdLlItem, mdTvItemContent, mdTvItemIndex,
          mdTvParagraph, mdTvSectionTitle, mdTvSubTitle, mdTvTitle, mdViewBottomSpace,
          mdViewTopSpace);
    }
    // id holds the value of the lookup that broke out, so the message names exactly that absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
