/*
 * Binds the tours_map_card_tag layout: a LinearLayout root holding a KImageView and a text view.
 * Both inflate overloads end in bind, which looks for the icon first and then the text, and throws
 * naming the first one missing. Otherwise it returns a binding holding all three views.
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

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ToursMapCardTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KImageView tagIcon;

  @NonNull
  public final TextView tagText;

  public ToursMapCardTagBinding(@NonNull LinearLayout rootView, @NonNull KImageView tagIcon,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToursMapCardTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToursMapCardTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so the returned view is this layout's root; with attachToParent
    // true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.tours_map_card_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToursMapCardTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the icon is tried first, a layout lacking both views reports tag_icon.
      id = R.id.tag_icon;
      KImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ToursMapCardTagBinding((LinearLayout) rootView, tagIcon, tagText);
    }
    // id is tag_icon or tag_text here, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
