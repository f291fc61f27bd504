/*
 * Holds typed references to the article image and title views of the view_jrpass_article layout.
 * inflate attaches the layout's views into a required parent and binds that parent, which becomes
 * the root. bind looks up the RoundedImageView and then the title. It throws a
 * NullPointerException naming whichever id is found missing first.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewJrpassArticleBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final RoundedImageView articleImage;

  @NonNull
  public final TextView articleTitleTv;

  public ViewJrpassArticleBinding(View rootView, RoundedImageView articleImage,
      TextView articleTitleTv) {
    this.rootView = rootView;
    this.articleImage = articleImage;
    this.articleTitleTv = articleTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJrpassArticleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated views are attached to it and it is the object
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_jrpass_article, parent);
    // Binding the parent means lookups cover all its descendants, not just the views added by this
    // inflation.
    return bind(parent);
  }

  @NonNull
  public static ViewJrpassArticleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // If the image lookup fails, the title is never searched. id then names the image when the
    // block is left.
    missingId: {
      id = R.id.article_image;
      RoundedImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.article_title_tv;
      TextView articleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleTv == null) {
        break missingId;
      }

      return new ViewJrpassArticleBinding(rootView, articleImage, articleTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
