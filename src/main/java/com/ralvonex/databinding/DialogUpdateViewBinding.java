/*
 * Gives typed access to the views of R.layout.dialog_update_view. inflate builds the tree and
 * hands its root to bind, which finds five required descendants by id; the constructor stores them
 * with the RelativeLayout root. The fields are final and set once, so a binding reflects only the
 * tree it was bound to.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

/**
 * Binding for R.layout.dialog_update_view. Its TextView and Button are the com.dravoro.ui types, not
 * the android.widget ones.
 */
public final class DialogUpdateViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final KImageView icon;

  /**
   * Declared as KImageView, so the view under kbn_close_update must be that class or a subclass.
   * Otherwise the cast in bind throws ClassCastException before the later ids are looked up.
   */
  @NonNull
  public final KImageView kbnCloseUpdate;

  @NonNull
  public final Button kbnDoUpdate;

  @NonNull
  public final TextView title;

  public DialogUpdateViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull KImageView icon, @NonNull KImageView kbnCloseUpdate, @NonNull Button kbnDoUpdate,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.kbnCloseUpdate = kbnCloseUpdate;
    this.kbnDoUpdate = kbnDoUpdate;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no layout params until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the explicit addView below, so bind
    // receives the inflated root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // content is checked first, so when several ids are missing the message names content.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      KImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.kbn_close_update;
      KImageView kbnCloseUpdate = ViewBindings.findChildViewById(rootView, id);
      if (kbnCloseUpdate == null) {
        break missingId;
      }

      id = R.id.kbn_do_update;
      Button kbnDoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (kbnDoUpdate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogUpdateViewBinding((RelativeLayout) rootView, content, icon, kbnCloseUpdate,
          kbnDoUpdate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
