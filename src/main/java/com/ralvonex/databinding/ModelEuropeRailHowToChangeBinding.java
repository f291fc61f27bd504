/*
 * Wraps the model_europe_rail_how_to_change layout, a LinearLayout root that holds one required
 * TextImageView. Callers either inflate the layout through an inflate overload or pass an existing
 * view to bind. Both paths end in bind, which looks the child up by id and throws if it is absent,
 * so a returned binding always holds non-null views.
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

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;

public final class ModelEuropeRailHowToChangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextImageView howToChangeClick;

  public ModelEuropeRailHowToChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextImageView howToChangeClick) {
    this.rootView = rootView;
    this.howToChangeClick = howToChangeClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEuropeRailHowToChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEuropeRailHowToChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the parent supply layout
    // params, while attaching happens only through the explicit addView below. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_europe_rail_how_to_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEuropeRailHowToChangeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and leaves id holding the id of the view
    // that was not found.
    missingId: {
      id = R.id.how_to_change_click;
      TextImageView howToChangeClick = ViewBindings.findChildViewById(rootView, id);
      if (howToChangeClick == null) {
        break missingId;
      }

      return new ModelEuropeRailHowToChangeBinding((LinearLayout) rootView, howToChangeClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
