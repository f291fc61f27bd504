/*
 * Binds the five views of the guide layout into one holder, where the layout is inflated straight
 * into a caller-supplied parent instead of into a fresh root. inflate adds the layout's children
 * to that parent and then hands the parent to bind, so the parent itself becomes the binding's
 * root. bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.circle_image.CircularImage;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewGuideBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the layout's children were placed into,
   * not a view that this layout defines.
   */
  public final View rootView;

  @NonNull
  public final TextView articleTitleTv;

  @NonNull
  public final CircularImage authorAvatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final RoundedImageView contentImg;

  @NonNull
  public final ConstraintLayout guideViewLl;

  public ViewGuideBinding(@NonNull View rootView, @NonNull TextView articleTitleTv,
      @NonNull CircularImage authorAvatar, @NonNull TextView authorName,
      @NonNull RoundedImageView contentImg, @NonNull ConstraintLayout guideViewLl) {
    this.rootView = rootView;
    this.articleTitleTv = articleTitleTv;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.contentImg = contentImg;
    this.guideViewLl = guideViewLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here because the layout's views are added into it and it then serves
    // as the root, so this class offers no detached form of inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and bind then searches
    // under parent instead of under a returned view.
    inflater.inflate(R.layout.view_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before checking, so a break leaves id naming the view that
    // was missing; for example, if author_avatar is absent, the title is found, id becomes
    // R.id.author_avatar, and the thrown message names that resource.
    missingId: {
      id = R.id.article_title_tv;
      TextView articleTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleTitleTv == null) {
        break missingId;
      }

      id = R.id.author_avatar;
      CircularImage authorAvatar = (CircularImage) ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.content_img;
      RoundedImageView contentImg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.guide_view_ll;
      ConstraintLayout guideViewLl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (guideViewLl == null) {
        break missingId;
      }

      return new ViewGuideBinding(rootView, articleTitleTv, authorAvatar, authorName, contentImg,
          guideViewLl);
    }
    // Reached only through a break; resolves the recorded id to its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
