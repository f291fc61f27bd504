/*
 * Wraps the picture_preview screen: a LinearLayout root with a PreviewViewPager, a back ImageView,
 * title and image-count text, a check control and an OK control. inflate inflates the layout and
 * hands the root to bind. bind resolves eight children in a fixed order and throws a
 * NullPointerException naming the first one not found, so a returned instance has no null field.
 * The fields reference views in the live tree, so changes made through them show on screen.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.luck.picture.lib.widget.PreviewViewPager;

public final class PicturePreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView check;

  @NonNull
  public final LinearLayout idLlOk;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final ImageView pictureLeftBack;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final PreviewViewPager previewPager;

  @NonNull
  public final TextView tvImgNum;

  @NonNull
  public final TextView tvOk;

  public PicturePreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView check,
      @NonNull LinearLayout idLlOk, @NonNull LinearLayout llCheck,
      @NonNull ImageView pictureLeftBack, @NonNull TextView pictureTitle,
      @NonNull PreviewViewPager previewPager, @NonNull TextView tvImgNum, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.check = check;
    this.idLlOk = idLlOk;
    this.llCheck = llCheck;
    this.pictureLeftBack = pictureLeftBack;
    this.pictureTitle = pictureTitle;
    this.previewPager = previewPager;
    this.tvImgNum = tvImgNum;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent and attach false gives the root parent's LayoutParams without attaching
   * it; attachToParent true then adds it, and needs a non-null parent or addView throws.
   */
  @NonNull
  public static PicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order and each sets id before searching, so when preview_pager is
    // the first missing view the exception reads "Missing required view with ID: " followed by its
    // resource name, and the lookups after it are never tried.
    missingId: {
      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.id_ll_ok;
      LinearLayout idLlOk = ViewBindings.findChildViewById(rootView, id);
      if (idLlOk == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.picture_left_back;
      ImageView pictureLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (pictureLeftBack == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      // The found view is cast to PreviewViewPager on assignment, so a view of another class under
      // this ID throws ClassCastException instead of the missing-view message.
      id = R.id.preview_pager;
      PreviewViewPager previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      id = R.id.tv_img_num;
      TextView tvImgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImgNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed.
      return new PicturePreviewBinding((LinearLayout) rootView, check, idLlOk, llCheck,
          pictureLeftBack, pictureTitle, previewPager, tvImgNum, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
