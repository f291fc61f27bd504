/*
 * Holds typed references to the five child views of the city articles layout. The two-argument
 * inflate adds the layout's views to a parent and then binds that parent. Alternatively, bind
 * wraps any view that already contains the ids. Each reference is looked up once and stored in a
 * final field, and a missing one stops construction with an exception.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.circle_image.CircularImage;
import com.ralvonex.R;

public final class ViewCityArticlesBinding implements ViewBinding {
  /**
   * This is the view the child lookups ran against. When the binding comes from inflate, it is the
   * parent passed in, so getRoot returns that parent rather than a view from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final KTextView articleTitleTv;

  @NonNull
  public final CircularImage authorAvatar;

  @NonNull
  public final KTextView authorName;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final KTextView timeTv;

  public ViewCityArticlesBinding(@NonNull View rootView, @NonNull KTextView articleTitleTv,
      @NonNull CircularImage authorAvatar, @NonNull KTextView authorName,
      @NonNull ImageView contentImg, @NonNull KTextView timeTv) {
    this.rootView = rootView;
    this.articleTitleTv = articleTitleTv;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.contentImg = contentImg;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the annotated parameter at run time. The layout's views are attached to parent and
    // bind then searches it, so a null parent leaves nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater.inflate with a non-null root attaches the inflated views to that root, so the
    // returned view is not needed here.
    inflater.inflate(R.layout.view_city_articles, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCityArticlesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in a fixed order, and only the first absent one is reported. If author_name
    // and time_tv are both missing, the exception names author_name, and time_tv is never looked
    // up.
    missingId: {
      id = R.id.article_title_tv;
      KTextView articleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleTv == null) {
        break missingId;
      }

      id = R.id.author_avatar;
      CircularImage authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.author_name;
      KTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.content_img;
      ImageView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.time_tv;
      KTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ViewCityArticlesBinding(rootView, articleTitleTv, authorAvatar, authorName,
          contentImg, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
