/*
 * Inflates the model_vouncher_contact_us layout and binds its root LinearLayout with thirteen
 * required children: nine KTextView fields, a nested LinearLayout, a RelativeLayout, a
 * RecyclerView and a plain divider View. Each inflate overload builds the tree and hands it to
 * bind, which resolves the children one by one beneath the root and either returns a binding with
 * all of them set or throws, naming the first that was missing. The binding holds references only;
 * it sets no text, adapter or listener.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelVouncherContactUsBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  /**
   * KTextView comes from an imported base library; as with every child type here, the lookup casts
   * to it, so a different view class under this ID throws ClassCastException rather than leaving
   * the field null.
   */
  @NonNull
  public final KTextView askDravoroClick;

  @NonNull
  public final KTextView askDravoroTv;

  @NonNull
  public final KTextView askDravoroVoucherDesc;

  @NonNull
  public final KTextView chatClick;

  @NonNull
  public final KTextView chatTv;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final RelativeLayout voucherClickLayout;

  /**
   * The binding only references the RecyclerView; its layout manager and adapter are not
   * configured in this class.
   */
  @NonNull
  public final RecyclerView vouncherTvContactRvLocal;

  @NonNull
  public final KTextView vouncherTvContactTvLocal;

  @NonNull
  public final KTextView vouncherTvContactUs24SupportTitle;

  @NonNull
  public final KTextView vouncherTvContactUsCnNotice;

  /**
   * Typed as plain View, so any view class under this divider ID passes the lookup.
   */
  @NonNull
  public final View vouncherTvContactUsDivider;

  @NonNull
  public final KTextView vouncherTvContactUsDravoroTitle;

  public ModelVouncherContactUsBinding(LinearLayout rootLayout, @NonNull KTextView askDravoroClick,
      @NonNull KTextView askDravoroTv, @NonNull KTextView askDravoroVoucherDesc,
      @NonNull KTextView chatClick, @NonNull KTextView chatTv,
      @NonNull LinearLayout contactUsLayout, @NonNull RelativeLayout voucherClickLayout,
      @NonNull RecyclerView vouncherTvContactRvLocal,
      @NonNull KTextView vouncherTvContactTvLocal,
      @NonNull KTextView vouncherTvContactUs24SupportTitle,
      @NonNull KTextView vouncherTvContactUsCnNotice, @NonNull View vouncherTvContactUsDivider,
      @NonNull KTextView vouncherTvContactUsDravoroTitle) {
    this.rootLayout = rootLayout;
    this.askDravoroClick = askDravoroClick;
    this.askDravoroTv = askDravoroTv;
    this.askDravoroVoucherDesc = askDravoroVoucherDesc;
    this.chatClick = chatClick;
    this.chatTv = chatTv;
    this.contactUsLayout = contactUsLayout;
    this.voucherClickLayout = voucherClickLayout;
    this.vouncherTvContactRvLocal = vouncherTvContactRvLocal;
    this.vouncherTvContactTvLocal = vouncherTvContactTvLocal;
    this.vouncherTvContactUs24SupportTitle = vouncherTvContactUs24SupportTitle;
    this.vouncherTvContactUsCnNotice = vouncherTvContactUsCnNotice;
    this.vouncherTvContactUsDivider = vouncherTvContactUsDivider;
    this.vouncherTvContactUsDravoroTitle = vouncherTvContactUsDravoroTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModelVouncherContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVouncherContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards lets the parent shape the layout
    // params while this method controls attachment; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.model_vouncher_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVouncherContactUsBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in a fixed order, and id is reassigned before each, so a break
    // leaves it on the first missing ID: a layout lacking both chat_tv and
    // vouncher_tv_contact_rv_local reports chat_tv.
    missingId: {
      id = R.id.ask_dravoro_click;
      KTextView askDravoroClick = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroClick == null) {
        break missingId;
      }

      id = R.id.ask_dravoro_tv;
      KTextView askDravoroTv = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroTv == null) {
        break missingId;
      }

      id = R.id.ask_dravoro_voucher_desc;
      KTextView askDravoroVoucherDesc = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroVoucherDesc == null) {
        break missingId;
      }

      id = R.id.chat_click;
      KTextView chatClick = ViewBindings.findChildViewById(rootView, id);
      if (chatClick == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      KTextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.contact_us_layout;
      LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.voucher_click_layout;
      RelativeLayout voucherClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherClickLayout == null) {
        break missingId;
      }

      // The RecyclerView must sit under this exact ID; if it is absent the whole bind fails, even
      // when every text view is present.
      id = R.id.vouncher_tv_contact_rv_local;
      RecyclerView vouncherTvContactRvLocal = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactRvLocal == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_tv_local;
      KTextView vouncherTvContactTvLocal = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactTvLocal == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_us_24_support_title;
      KTextView vouncherTvContactUs24SupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactUs24SupportTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_us_cn_notice;
      KTextView vouncherTvContactUsCnNotice = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactUsCnNotice == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_us_divider;
      View vouncherTvContactUsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactUsDivider == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_us_dravoro_title;
      KTextView vouncherTvContactUsDravoroTitle = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactUsDravoroTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; another root type throws ClassCastException here,
      // after all thirteen children were already found.
      return new ModelVouncherContactUsBinding((LinearLayout) rootView, askDravoroClick, askDravoroTv,
          askDravoroVoucherDesc, chatClick, chatTv, contactUsLayout, voucherClickLayout,
          vouncherTvContactRvLocal, vouncherTvContactTvLocal, vouncherTvContactUs24SupportTitle,
          vouncherTvContactUsCnNotice, vouncherTvContactUsDivider,
          vouncherTvContactUsDravoroTitle);
    }
    // Reached only by a break; getResourceName converts the numeric ID to its package:type/entry
    // name, so the message ends with something like id/chat_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
