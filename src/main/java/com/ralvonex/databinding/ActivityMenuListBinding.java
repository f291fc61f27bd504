/*
 * Holds the views of the menu list layout under a RelativeLayout root: a load indicator, a title
 * view, a RecyclerView, a CardView and a language switch wrapped in a nested binding. inflate
 * builds the layout and passes the root to bind. bind finds each child by id in order and throws
 * with the name of the first missing id. The language switch is bound through
 * ViewMenuLanguageSwitchBinding.bind, so this holder exposes it as that binding rather than as a
 * View.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivityMenuListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LoadIndicatorView discoveryLoadIndicator;

  @NonNull
  public final DravoroTitleView meniListTitleview;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding built from the switch_language child, not the child View itself.
   */
  @NonNull
  public final ViewMenuLanguageSwitchBinding switchLanguage;

  @NonNull
  public final CardView viewInAppClick;

  /**
   * Stores the references unchecked; bind supplies them only after each lookup has returned
   * non-null.
   */
  public ActivityMenuListBinding(@NonNull RelativeLayout root,
      @NonNull LoadIndicatorView discoveryLoadIndicator,
      @NonNull DravoroTitleView meniListTitleview, @NonNull RecyclerView recyclerView,
      @NonNull ViewMenuLanguageSwitchBinding switchLanguage, @NonNull CardView viewInAppClick) {
    this.root = root;
    this.discoveryLoadIndicator = discoveryLoadIndicator;
    this.meniListTitleview = meniListTitleview;
    this.recyclerView = recyclerView;
    this.switchLanguage = switchLanguage;
    this.viewInAppClick = viewInAppClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the inflated root, not the parent, reaches bind; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Layout ids are snake case while fields are camel case, for example meni_list_titleview
      // becomes meniListTitleview.
      id = R.id.discovery_load_indicator;
      LoadIndicatorView discoveryLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLoadIndicator == null) {
        break missingId;
      }

      id = R.id.meni_list_titleview;
      DravoroTitleView meniListTitleview = ViewBindings.findChildViewById(rootView, id);
      if (meniListTitleview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_language;
      // Found as a plain View because only the nested binding's bind needs its concrete type.
      View switchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguage == null) {
        break missingId;
      }
      // Runs before the view_in_app_click lookup, so anything it throws comes before that id is
      // checked.
      ViewMenuLanguageSwitchBinding binding_switchLanguage =
          ViewMenuLanguageSwitchBinding.bind(switchLanguage);

      id = R.id.view_in_app_click;
      CardView viewInAppClick = ViewBindings.findChildViewById(rootView, id);
      if (viewInAppClick == null) {
        break missingId;
      }

      // Passes binding_switchLanguage, not the raw switchLanguage view, to match the field type;
      // the cast requires a RelativeLayout root.
      return new ActivityMenuListBinding((RelativeLayout) rootView, discoveryLoadIndicator,
          meniListTitleview, recyclerView, binding_switchLanguage, viewInAppClick);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
