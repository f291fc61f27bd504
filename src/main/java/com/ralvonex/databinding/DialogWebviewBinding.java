/*
 * Gives typed access to the views of R.layout.dialog_webview under a ConstraintLayout root,
 * including a DWebView and a ProgressBar. inflate builds the tree and passes the root to bind,
 * which finds five required children by id and hands them to the constructor. The binding loads
 * nothing and attaches no listeners; it only stores references.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

import wendu.dsbridge.DWebView;

/**
 * Binding for R.layout.dialog_webview. webview is a DWebView from the dsbridge library, and title
 * is the com.dravoro.ui TextView.
 */
public final class DialogWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView close;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from R.id.title, the same id constant the update dialog binding uses. Each lookup is
   * scoped to its own root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Declared as DWebView, so the view under R.id.webview must be that class or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final DWebView webview;

  public DialogWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull KImageView close,
      @NonNull ProgressBar progressBar, @NonNull TextView title,
      @NonNull LinearLayout titleLayout, @NonNull DWebView webview) {
    this.rootView = rootView;
    this.close = close;
    this.progressBar = progressBar;
    this.title = title;
    this.titleLayout = titleLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params, so the layout_ attributes on its root
    // tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close;
      KImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Looked up last, so a missing webview is reported only when the other four ids were found.
      id = R.id.webview;
      DWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new DialogWebviewBinding((ConstraintLayout) rootView, close, progressBar, title,
          titleLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
