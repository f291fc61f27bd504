/*
 * Binds the single-guide layout, whose root is a ConstraintLayout that also serves as the guide
 * container. inflate produces a detached root, optionally adds it to a parent, and passes it to
 * bind. bind finds four children by id and reuses the root for the fifth field. A missing child
 * stops the lookup and raises a NullPointerException naming that child's id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.circle_image.CircularImage;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewGuideSingleBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; bind casts the supplied view, so passing a view of another type
   * fails with a ClassCastException.
   */
  public final ConstraintLayout rootView;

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

  public ViewGuideSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleTitleTv, @NonNull CircularImage authorAvatar,
      @NonNull TextView authorName, @NonNull RoundedImageView contentImg,
      @NonNull ConstraintLayout guideViewLl) {
    this.rootView = rootView;
    this.articleTitleTv = articleTitleTv;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.contentImg = contentImg;
    this.guideViewLl = guideViewLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that yields an unattached root with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build layout params, and the
    // explicit addView below does the attaching; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_guide_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it holds the id that was not found.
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

      // The root layout is itself the guide view container
      ConstraintLayout guideViewLl = (ConstraintLayout) rootView;

      // The same root object is passed twice, as rootView and as guideViewLl, so both fields refer
      // to one view.
      return new ViewGuideSingleBinding((ConstraintLayout) rootView, articleTitleTv, authorAvatar,
          authorName, contentImg, guideViewLl);
    }
    // Only reachable after a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
