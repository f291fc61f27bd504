/*
 * Gives typed access to two KImageViews, a Button and two TextViews of the view_survey layout.
 * inflate puts the layout's views into the caller's parent, which then serves as the root. bind
 * resolves each of the five ids under that root and returns a binding only when every one is
 * found; otherwise it throws with the resource name of the first miss.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ViewSurveyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final KImageView close;

  @NonNull
  public final Button goSurvey;

  @NonNull
  public final KImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ViewSurveyBinding(@NonNull View rootView, @NonNull KImageView close,
      @NonNull Button goSurvey, @NonNull KImageView image, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.goSurvey = goSurvey;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because views are inflated into it and it is then used
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_survey, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSurveyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path, with id holding the id that failed. For example, if close is found but go_survey is
    // absent, the method throws with the resource name of go_survey.
    missingId: {
      id = R.id.close;
      KImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.go_survey;
      Button goSurvey = ViewBindings.findChildViewById(rootView, id);
      if (goSurvey == null) {
        break missingId;
      }

      id = R.id.image;
      KImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSurveyBinding(rootView, close, goSurvey, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
