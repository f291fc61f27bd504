/*
 * Binds the item_srv_mix_prompt layout, a FrameLayout root around one text view, to typed fields.
 * inflate inflates the layout, optionally adds it to a parent and calls bind, which fails with a
 * NullPointerException naming contentTv if that child is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * Holds the mix prompt item, and contentTv uses the custom TextView from com.dravoro.ui.textview.
 */
public final class ItemSrvMixPromptBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  public ItemSrvMixPromptBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrvMixPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrvMixPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches the view when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_srv_mix_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrvMixPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTv;
      // The generic lookup takes its type from this declaration, so a view of another class under
      // contentTv throws ClassCastException instead of returning null.
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemSrvMixPromptBinding((FrameLayout) rootView, contentTv);
    }
    // With a single lookup, id can only hold R.id.contentTv when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
