/*
 * Binds the views of a multi-image crop screen layout. inflate builds the view tree from
 * R.layout.ucrop_picture_activity_multi_cutting and hands its root to bind. bind looks up a
 * RecyclerView, a Toolbar, a title TextView, a UCropView and a FrameLayout by ID, then stores them
 * with the root in final fields. A binding holds only view references and keeps no other state. If
 * any child is missing, bind throws before an object is built.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.yalantis.ucrop.view.UCropView;

public final class UcropPictureActivityMultiCuttingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  @NonNull
  public final RelativeLayout ucropMulitPhotobox;

  public UcropPictureActivityMultiCuttingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame,
      @NonNull RelativeLayout ucropMulitPhotobox) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
    this.ucropMulitPhotobox = ucropMulitPhotobox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcropPictureActivityMultiCuttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcropPictureActivityMultiCuttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the root.
    // Attaching happens afterwards through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ucrop_picture_activity_multi_cutting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcropPictureActivityMultiCuttingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing view. For example, if recyclerView is found but toolbar is not, id is R.id.toolbar
    // and the exception names that resource.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is this RelativeLayout, so
      // ucropMulitPhotobox and rootView refer to the same object. A root of another type fails the
      // cast with ClassCastException.
      RelativeLayout ucropMulitPhotobox = (RelativeLayout) rootView;

      return new UcropPictureActivityMultiCuttingBinding((RelativeLayout) rootView, recyclerView,
          toolbar, toolbarTitle, ucrop, ucropFrame, ucropMulitPhotobox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
