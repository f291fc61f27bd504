/*
 * Binds the content_article_view layout, whose two ViewStubs are looked up under a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's views into parent, and
 * bind then treats parent itself as the root. As a result rootView is the parent container, not a
 * freshly inflated view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ContentArticleViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewStub stubCityArticle;

  @NonNull
  public final ViewStub stubJrpassArticle;

  public ContentArticleViewBinding(@NonNull View rootView, @NonNull ViewStub stubCityArticle,
      @NonNull ViewStub stubJrpassArticle) {
    this.rootView = rootView;
    this.stubCityArticle = stubCityArticle;
    this.stubJrpassArticle = stubJrpassArticle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check turns a null parent into a NullPointerException naming the argument
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent directly, which is why bind
    // receives parent instead of a returned view.
    inflater.inflate(R.layout.content_article_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentArticleViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // The stubs are checked in order, so when both are missing only stub_city_article is reported.
    missingId: {
      id = R.id.stub_city_article;
      ViewStub stubCityArticle = ViewBindings.findChildViewById(rootView, id);
      if (stubCityArticle == null) {
        break missingId;
      }

      id = R.id.stub_jrpass_article;
      ViewStub stubJrpassArticle = ViewBindings.findChildViewById(rootView, id);
      if (stubJrpassArticle == null) {
        break missingId;
      }

      return new ContentArticleViewBinding(rootView, stubCityArticle, stubJrpassArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
