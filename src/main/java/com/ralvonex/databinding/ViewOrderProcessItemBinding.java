/*
 * Holds typed references to the views that the order-process item layout names by id, so callers
 * can reach them without repeated lookups. A caller gets an instance from one of the inflate
 * methods or from bind on a view that is already inflated. Both inflate methods end in bind, which
 * looks up each required id beneath the root in a fixed order and passes the results to the
 * constructor. If any lookup fails, bind stops at that id and throws a NullPointerException
 * carrying the missing view's resource name, so bind never returns a partly filled instance. Once
 * built, the instance only exposes its final fields and the root returned by getRoot.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.widget.count_down_view.CountdownTextView;
import com.ralvonex.R;

/**
 * Meets the ViewBinding contract by returning the LinearLayout at the top of the layout from
 * getRoot; every field is final and set once in the constructor, so one instance always refers to
 * the views of a single inflation.
 */
public final class ViewOrderProcessItemBinding implements ViewBinding {
  /**
   * The top view of the layout, which is the same object that was passed to bind and then cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bankProcessingDescTv;

  @NonNull
  public final ImageView bankProcessingImg;

  @NonNull
  public final RelativeLayout bankProcessingLayout;

  @NonNull
  public final TextView bankProcessingLine;

  @NonNull
  public final TextView bankProcessingNameTv;

  @NonNull
  public final TextView cancelConfirmingDesc;

  @NonNull
  public final ImageView cancelConfirmingImg;

  @NonNull
  public final TextView cancelConfirmingTv;

  /**
   * Declared with the custom countdown view type rather than TextView, so whatever fills it must
   * be that exact class or a subclass of it.
   */
  @NonNull
  public final CountdownTextView countDownTv;

  @NonNull
  public final TextView earnCreditDateTv;

  @NonNull
  public final ImageView earnCreditImg;

  @NonNull
  public final TextView earnCreditTv;

  @NonNull
  public final TextView orderBookAgain;

  @NonNull
  public final TextView orderBookAgainDesc;

  @NonNull
  public final LinearLayout orderBookAgainLayout;

  @NonNull
  public final RelativeLayout orderCancelConfirming;

  @NonNull
  public final TextView orderCancelDes;

  @NonNull
  public final ImageView orderCancelImg;

  @NonNull
  public final RelativeLayout orderCancelLayout;

  @NonNull
  public final TextView orderCancelTitleTv;

  @NonNull
  public final ImageView orderConfirmImg;

  @NonNull
  public final TextView orderConfirmTv;

  @NonNull
  public final TextView orderConfirmTvDateTv;

  @NonNull
  public final LinearLayout orderNormalLayout;

  @NonNull
  public final TextView orderPlaceDateTv;

  @NonNull
  public final ImageView orderPlaceImg;

  @NonNull
  public final TextView orderPlaceTv;

  @NonNull
  public final ImageView paymentSuccessfulImg;

  @NonNull
  public final TextView paymentSuccessfulTv;

  @NonNull
  public final TextView paymentSuccessfulTvDateTv;

  @NonNull
  public final LinearLayout processCountdownLayout;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final RelativeLayout relativelayout2;

  @NonNull
  public final TextView securityConfirmDescTv;

  @NonNull
  public final ImageView securityConfirmImg;

  @NonNull
  public final RelativeLayout securityConfirmLayout;

  @NonNull
  public final TextView securityConfirmLine;

  @NonNull
  public final TextView securityConfirmTv;

  @NonNull
  public final TextView verifyInfoClick;

  @NonNull
  public final LinearLayout verifyInfoLayout;

  public ViewOrderProcessItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bankProcessingDescTv, @NonNull ImageView bankProcessingImg,
      @NonNull RelativeLayout bankProcessingLayout, @NonNull TextView bankProcessingLine,
      @NonNull TextView bankProcessingNameTv, @NonNull TextView cancelConfirmingDesc,
      @NonNull ImageView cancelConfirmingImg, @NonNull TextView cancelConfirmingTv,
      @NonNull CountdownTextView countDownTv, @NonNull TextView earnCreditDateTv,
      @NonNull ImageView earnCreditImg, @NonNull TextView earnCreditTv,
      @NonNull TextView orderBookAgain, @NonNull TextView orderBookAgainDesc,
      @NonNull LinearLayout orderBookAgainLayout,
      @NonNull RelativeLayout orderCancelConfirming, @NonNull TextView orderCancelDes,
      @NonNull ImageView orderCancelImg, @NonNull RelativeLayout orderCancelLayout,
      @NonNull TextView orderCancelTitleTv, @NonNull ImageView orderConfirmImg,
      @NonNull TextView orderConfirmTv, @NonNull TextView orderConfirmTvDateTv,
      @NonNull LinearLayout orderNormalLayout, @NonNull TextView orderPlaceDateTv,
      @NonNull ImageView orderPlaceImg, @NonNull TextView orderPlaceTv,
      @NonNull ImageView paymentSuccessfulImg, @NonNull TextView paymentSuccessfulTv,
      @NonNull TextView paymentSuccessfulTvDateTv,
      @NonNull LinearLayout processCountdownLayout, @NonNull RelativeLayout relativelayout,
      @NonNull RelativeLayout relativelayout2, @NonNull TextView securityConfirmDescTv,
      @NonNull ImageView securityConfirmImg, @NonNull RelativeLayout securityConfirmLayout,
      @NonNull TextView securityConfirmLine, @NonNull TextView securityConfirmTv,
      @NonNull TextView verifyInfoClick, @NonNull LinearLayout verifyInfoLayout) {
    this.rootView = rootView;
    this.bankProcessingDescTv = bankProcessingDescTv;
    this.bankProcessingImg = bankProcessingImg;
    this.bankProcessingLayout = bankProcessingLayout;
    this.bankProcessingLine = bankProcessingLine;
    this.bankProcessingNameTv = bankProcessingNameTv;
    this.cancelConfirmingDesc = cancelConfirmingDesc;
    this.cancelConfirmingImg = cancelConfirmingImg;
    this.cancelConfirmingTv = cancelConfirmingTv;
    this.countDownTv = countDownTv;
    this.earnCreditDateTv = earnCreditDateTv;
    this.earnCreditImg = earnCreditImg;
    this.earnCreditTv = earnCreditTv;
    this.orderBookAgain = orderBookAgain;
    this.orderBookAgainDesc = orderBookAgainDesc;
    this.orderBookAgainLayout = orderBookAgainLayout;
    this.orderCancelConfirming = orderCancelConfirming;
    this.orderCancelDes = orderCancelDes;
    this.orderCancelImg = orderCancelImg;
    this.orderCancelLayout = orderCancelLayout;
    this.orderCancelTitleTv = orderCancelTitleTv;
    this.orderConfirmImg = orderConfirmImg;
    this.orderConfirmTv = orderConfirmTv;
    this.orderConfirmTvDateTv = orderConfirmTvDateTv;
    this.orderNormalLayout = orderNormalLayout;
    this.orderPlaceDateTv = orderPlaceDateTv;
    this.orderPlaceImg = orderPlaceImg;
    this.orderPlaceTv = orderPlaceTv;
    this.paymentSuccessfulImg = paymentSuccessfulImg;
    this.paymentSuccessfulTv = paymentSuccessfulTv;
    this.paymentSuccessfulTvDateTv = paymentSuccessfulTvDateTv;
    this.processCountdownLayout = processCountdownLayout;
    this.relativelayout = relativelayout;
    this.relativelayout2 = relativelayout2;
    this.securityConfirmDescTv = securityConfirmDescTv;
    this.securityConfirmImg = securityConfirmImg;
    this.securityConfirmLayout = securityConfirmLayout;
    this.securityConfirmLine = securityConfirmLine;
    this.securityConfirmTv = securityConfirmTv;
    this.verifyInfoClick = verifyInfoClick;
    this.verifyInfoLayout = verifyInfoLayout;
  }

  /**
   * Returns the same LinearLayout that was handed to bind, so adding it to a container places
   * every bound view with it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout params are not resolved
   * against any container; a caller who later adds the view must supply suitable params.
   */
  @NonNull
  public static ViewOrderProcessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it;
   * passing a parent without attaching still lets the inflater resolve the root's layout params
   * against that parent.
   */
  @NonNull
  public static ViewOrderProcessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout's own root rather than parent, which bind
    // needs; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.view_order_process_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing the exception is thrown with root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that contains every id looked up below; the cast to
   * LinearLayout happens only in the final return, so a missing id is reported before a wrong root
   * type would cause a ClassCastException.
   */
  @NonNull
  public static ViewOrderProcessItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the code after it, which skips the
    // return; id still holds the id that failed, because it is written before each lookup and no
    // later lookup runs.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported: if both bank_processing_img and count_down_tv are absent, the message names
      // bank_processing_img.
      id = R.id.bank_processing_desc_tv;
      TextView bankProcessingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (bankProcessingDescTv == null) {
        break missingId;
      }

      id = R.id.bank_processing_img;
      ImageView bankProcessingImg = ViewBindings.findChildViewById(rootView, id);
      if (bankProcessingImg == null) {
        break missingId;
      }

      id = R.id.bank_processing_layout;
      RelativeLayout bankProcessingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankProcessingLayout == null) {
        break missingId;
      }

      id = R.id.bank_processing_line;
      TextView bankProcessingLine = ViewBindings.findChildViewById(rootView, id);
      if (bankProcessingLine == null) {
        break missingId;
      }

      id = R.id.bank_processing_name_tv;
      TextView bankProcessingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankProcessingNameTv == null) {
        break missingId;
      }

      id = R.id.cancel_confirming_desc;
      TextView cancelConfirmingDesc = ViewBindings.findChildViewById(rootView, id);
      if (cancelConfirmingDesc == null) {
        break missingId;
      }

      id = R.id.cancel_confirming_img;
      ImageView cancelConfirmingImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelConfirmingImg == null) {
        break missingId;
      }

      id = R.id.cancel_confirming_tv;
      TextView cancelConfirmingTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelConfirmingTv == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      // The generic lookup result is cast to the declared type when it is assigned, so a view that
      // has this id but is of another class throws ClassCastException here instead of the
      // missing-view exception; the same holds for every typed lookup in this method.
      CountdownTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.earn_credit_date_tv;
      TextView earnCreditDateTv = ViewBindings.findChildViewById(rootView, id);
      if (earnCreditDateTv == null) {
        break missingId;
      }

      id = R.id.earn_credit_img;
      ImageView earnCreditImg = ViewBindings.findChildViewById(rootView, id);
      if (earnCreditImg == null) {
        break missingId;
      }

      id = R.id.earn_credit_tv;
      TextView earnCreditTv = ViewBindings.findChildViewById(rootView, id);
      if (earnCreditTv == null) {
        break missingId;
      }

      id = R.id.order_book_again;
      TextView orderBookAgain = ViewBindings.findChildViewById(rootView, id);
      if (orderBookAgain == null) {
        break missingId;
      }

      id = R.id.order_book_again_desc;
      TextView orderBookAgainDesc = ViewBindings.findChildViewById(rootView, id);
      if (orderBookAgainDesc == null) {
        break missingId;
      }

      id = R.id.order_book_again_layout;
      LinearLayout orderBookAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderBookAgainLayout == null) {
        break missingId;
      }

      id = R.id.order_cancel_confirming;
      RelativeLayout orderCancelConfirming = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelConfirming == null) {
        break missingId;
      }

      id = R.id.order_cancel_des;
      TextView orderCancelDes = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelDes == null) {
        break missingId;
      }

      id = R.id.order_cancel_img;
      ImageView orderCancelImg = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelImg == null) {
        break missingId;
      }

      id = R.id.order_cancel_layout;
      RelativeLayout orderCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelLayout == null) {
        break missingId;
      }

      id = R.id.order_cancel_title_tv;
      TextView orderCancelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelTitleTv == null) {
        break missingId;
      }

      id = R.id.order_confirm_img;
      ImageView orderConfirmImg = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmImg == null) {
        break missingId;
      }

      id = R.id.order_confirm_tv;
      TextView orderConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmTv == null) {
        break missingId;
      }

      id = R.id.order_confirm_tv_date_tv;
      TextView orderConfirmTvDateTv = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmTvDateTv == null) {
        break missingId;
      }

      id = R.id.order_normal_layout;
      LinearLayout orderNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNormalLayout == null) {
        break missingId;
      }

      id = R.id.order_place_date_tv;
      TextView orderPlaceDateTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPlaceDateTv == null) {
        break missingId;
      }

      id = R.id.order_place_img;
      ImageView orderPlaceImg = ViewBindings.findChildViewById(rootView, id);
      if (orderPlaceImg == null) {
        break missingId;
      }

      id = R.id.order_place_tv;
      TextView orderPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPlaceTv == null) {
        break missingId;
      }

      id = R.id.payment_successful_img;
      ImageView paymentSuccessfulImg = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulImg == null) {
        break missingId;
      }

      id = R.id.payment_successful_tv;
      TextView paymentSuccessfulTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulTv == null) {
        break missingId;
      }

      id = R.id.payment_successful_tv_date_tv;
      TextView paymentSuccessfulTvDateTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessfulTvDateTv == null) {
        break missingId;
      }

      id = R.id.process_countdown_layout;
      LinearLayout processCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (processCountdownLayout == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.relativelayout2;
      RelativeLayout relativelayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout2 == null) {
        break missingId;
      }

      id = R.id.security_confirm_desc_tv;
      TextView securityConfirmDescTv = ViewBindings.findChildViewById(rootView, id);
      if (securityConfirmDescTv == null) {
        break missingId;
      }

      id = R.id.security_confirm_img;
      ImageView securityConfirmImg = ViewBindings.findChildViewById(rootView, id);
      if (securityConfirmImg == null) {
        break missingId;
      }

      id = R.id.security_confirm_layout;
      RelativeLayout securityConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityConfirmLayout == null) {
        break missingId;
      }

      id = R.id.security_confirm_line;
      TextView securityConfirmLine = ViewBindings.findChildViewById(rootView, id);
      if (securityConfirmLine == null) {
        break missingId;
      }

      id = R.id.security_confirm_tv;
      TextView securityConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (securityConfirmTv == null) {
        break missingId;
      }

      id = R.id.verify_info_click;
      TextView verifyInfoClick = ViewBindings.findChildViewById(rootView, id);
      if (verifyInfoClick == null) {
        break missingId;
      }

      id = R.id.verify_info_layout;
      LinearLayout verifyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyInfoLayout == null) {
        break missingId;
      }

      // Reached only when all 40 lookups found a view, in which case the constructor receives them
      // in the same order as its parameter list.
      return new ViewOrderProcessItemBinding((LinearLayout) rootView, bankProcessingDescTv,
          bankProcessingImg, bankProcessingLayout, bankProcessingLine, bankProcessingNameTv,
          cancelConfirmingDesc, cancelConfirmingImg, cancelConfirmingTv, countDownTv,
          earnCreditDateTv, earnCreditImg, earnCreditTv, orderBookAgain, orderBookAgainDesc,
          orderBookAgainLayout, orderCancelConfirming, orderCancelDes, orderCancelImg,
          orderCancelLayout, orderCancelTitleTv, orderConfirmImg, orderConfirmTv,
          orderConfirmTvDateTv, orderNormalLayout, orderPlaceDateTv, orderPlaceImg, orderPlaceTv,
          paymentSuccessfulImg, paymentSuccessfulTv, paymentSuccessfulTvDateTv,
          processCountdownLayout, relativelayout, relativelayout2, securityConfirmDescTv,
          securityConfirmImg, securityConfirmLayout, securityConfirmLine, securityConfirmTv,
          verifyInfoClick, verifyInfoLayout);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that wants to recover from a
    // failed bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
