/*
 * Binds the fragment_main_account_header layout, rooted at a RelativeLayout, to eight public view
 * fields. Seven of them are children found by id, and one, headerTitleRl, is the root itself.
 * inflate builds the tree and calls bind, which looks up the children in order and throws on the
 * first one it cannot find. Afterwards, getRoot and headerTitleRl return the same RelativeLayout.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.widget.image.KImageView;

/**
 * The constructor is private, so bind is the only way to get an instance. bind creates one only
 * after all seven children are found.
 */
public final class FragmentMainAccountHeaderBinding implements ViewBinding {
  /**
   * The RelativeLayout given to bind. The same object is also stored as headerTitleRl.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted and the assignment
   * cannot fail with a cast error.
   */
  @NonNull
  public final View fakeStatusbarView;

  /**
   * The same object as rootView. It is set from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout headerTitleRl;

  @NonNull
  public final KImageView titleBtnMessage;

  @NonNull
  public final KImageView titleBtnSetting;

  @NonNull
  public final LinearLayout titleLlContent;

  /**
   * A plain View like fakeStatusbarView, so bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View titleShaodow;

  @NonNull
  public final TextView titleTvName;

  @NonNull
  public final TextView userMessageNumHeaderTv;

  private FragmentMainAccountHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusbarView, @NonNull RelativeLayout headerTitleRl,
      @NonNull KImageView titleBtnMessage, @NonNull KImageView titleBtnSetting,
      @NonNull LinearLayout titleLlContent, @NonNull View titleShaodow,
      @NonNull TextView titleTvName, @NonNull TextView userMessageNumHeaderTv) {
    this.rootView = rootView;
    this.fakeStatusbarView = fakeStatusbarView;
    this.headerTitleRl = headerTitleRl;
    this.titleBtnMessage = titleBtnMessage;
    this.titleBtnSetting = titleBtnSetting;
    this.titleLlContent = titleLlContent;
    this.titleShaodow = titleShaodow;
    this.titleTvName = titleTvName;
    this.userMessageNumHeaderTv = userMessageNumHeaderTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_main_account_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The root is added before bind runs,
      // so it stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainAccountHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fake_statusbar_view;
      // findChildViewById returns null for an absent id. That breaks out of the block with id
      // still set to R.id.fake_statusbar_view.
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      // headerTitleRl is the root, cast to RelativeLayout. A root of any other type throws
      // ClassCastException here, after fake_statusbar_view has been found.
      RelativeLayout headerTitleRl = (RelativeLayout) rootView;

      id = R.id.title_btn_message;
      KImageView titleBtnMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnMessage == null) {
        break missingId;
      }

      id = R.id.title_btn_setting;
      KImageView titleBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnSetting == null) {
        break missingId;
      }

      id = R.id.title_ll_content;
      LinearLayout titleLlContent = ViewBindings.findChildViewById(rootView, id);
      if (titleLlContent == null) {
        break missingId;
      }

      id = R.id.title_shaodow;
      View titleShaodow = ViewBindings.findChildViewById(rootView, id);
      if (titleShaodow == null) {
        break missingId;
      }

      id = R.id.title_tv_name;
      TextView titleTvName = ViewBindings.findChildViewById(rootView, id);
      if (titleTvName == null) {
        break missingId;
      }

      id = R.id.user_message_num_header_tv;
      TextView userMessageNumHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (userMessageNumHeaderTv == null) {
        break missingId;
      }

      return new FragmentMainAccountHeaderBinding((RelativeLayout) rootView, fakeStatusbarView,
          headerTitleRl, titleBtnMessage, titleBtnSetting, titleLlContent, titleShaodow,
          titleTvName, userMessageNumHeaderTv);
    }
    // For example, if title_btn_message and title_btn_setting exist but title_ll_content does not,
    // the third lookup breaks out with id equal to R.id.title_ll_content. The message names that
    // id, and the last three children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
