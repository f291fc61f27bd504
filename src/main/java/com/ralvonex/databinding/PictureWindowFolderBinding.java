/*
 * Holds the LinearLayout root of the picture_window_folder layout and its RecyclerView, found by
 * bind either after inflate or on a view the caller already has. Only folder_list is searched for.
 * idLlRoot is the root itself, so idLlRoot and rootView refer to the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class PictureWindowFolderBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final LinearLayout idLlRoot;

  public PictureWindowFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView folderList, @NonNull LinearLayout idLlRoot) {
    this.rootView = rootView;
    this.folderList = folderList;
    this.idLlRoot = idLlRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureWindowFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureWindowFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.picture_window_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureWindowFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.folder_list;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      // idLlRoot needs no search: it is the root view cast, the same reference that is later
      // stored as rootView.
      LinearLayout idLlRoot = (LinearLayout) rootView;

      return new PictureWindowFolderBinding((LinearLayout) rootView, folderList, idLlRoot);
    }
    // Reached only when folder_list is absent; getResourceName turns the id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
