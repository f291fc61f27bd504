/*
 * Binds the views of the dialog_settlement_srv_bottom_sheet layout to typed final fields, so
 * callers can reach each child without looking it up themselves. Callers get an instance from one
 * of the two inflate overloads, which both end in bind, or by passing an already inflated root to
 * bind. bind checks each required child in a fixed order. It fails fast with the resource name of
 * the first one missing, so an instance returned by bind holds a found view in every field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.button.Button;
import com.ralvonex.R;

/**
 * Each instance belongs to one view tree rooted at rootView, and its fields are never reassigned
 * after construction.
 */
public final class DialogSettlementSrvBottomSheetBinding implements ViewBinding {
  /**
   * The layout's top-level view, also returned by getRoot. bind casts the root it is given to
   * LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Button here is the imported UI package's type, not android.widget.Button. The layout element
   * with id btnRedeemSrv must be that class or a subclass, or the typed lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final Button btnRedeemSrv;

  @NonNull
  public final Button btnRetrievePromoCode;

  @NonNull
  public final EditText etSrvPromoCode;

  @NonNull
  public final TextView guideStep1;

  @NonNull
  public final TextView guideStep2;

  @NonNull
  public final TextView guideStep3;

  @NonNull
  public final TextView guideStep4;

  @NonNull
  public final TextView guideStep5;

  @NonNull
  public final TextView guideStep6;

  @NonNull
  public final LinearLayout llRedeemSrvBorder;

  /**
   * These three fields use the imported package's TextView, while the guide steps use
   * android.widget.TextView. Changing the element class for one of these ids in the layout breaks
   * the typed assignment in bind.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView tvMinorTicketHint;

  @NonNull
  public final com.dravoro.ui.textview.TextView tvRedeemErrorText;

  @NonNull
  public final com.dravoro.ui.textview.TextView tvStbFaq;

  /**
   * Stores the views as given and checks nothing itself. Only bind ensures that each argument was
   * actually found in the layout.
   */
  public DialogSettlementSrvBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnRedeemSrv,
      @NonNull Button btnRetrievePromoCode, @NonNull EditText etSrvPromoCode,
      @NonNull TextView guideStep1, @NonNull TextView guideStep2, @NonNull TextView guideStep3,
      @NonNull TextView guideStep4, @NonNull TextView guideStep5, @NonNull TextView guideStep6,
      @NonNull LinearLayout llRedeemSrvBorder,
      @NonNull com.dravoro.ui.textview.TextView tvMinorTicketHint,
      @NonNull com.dravoro.ui.textview.TextView tvRedeemErrorText,
      @NonNull com.dravoro.ui.textview.TextView tvStbFaq) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRedeemSrv = btnRedeemSrv;
    this.btnRetrievePromoCode = btnRetrievePromoCode;
    this.etSrvPromoCode = etSrvPromoCode;
    this.guideStep1 = guideStep1;
    this.guideStep2 = guideStep2;
    this.guideStep3 = guideStep3;
    this.guideStep4 = guideStep4;
    this.guideStep5 = guideStep5;
    this.guideStep6 = guideStep6;
    this.llRedeemSrvBorder = llRedeemSrvBorder;
    this.tvMinorTicketHint = tvMinorTicketHint;
    this.tvRedeemErrorText = tvRedeemErrorText;
    this.tvStbFaq = tvStbFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attach. With a null parent, the root's layout_*
   * attributes from the XML are not turned into LayoutParams.
   */
  @NonNull
  public static DialogSettlementSrvBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettlementSrvBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned root is the layout's own root
    // rather than the parent. The parent, when non-null, still supplies LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.dialog_settlement_srv_bottom_sheet, parent, false);
    // Attaching happens by hand here, so attachToParent set to true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child throws while the root already sits
    // in parent.
    return bind(root);
  }

  /**
   * Looks up the children in declaration order. The first null result breaks out of the labeled
   * block to the throw below, so ids after it are never checked. A view that is found but has a
   * different class than the variable's type fails with ClassCastException, not the missing-view
   * message.
   */
  @NonNull
  public static DialogSettlementSrvBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Example: if btnClose and btnRedeemSrv are found but btnRetrievePromoCode is not, id still
    // holds R.id.btnRetrievePromoCode at the break, and the exception message names that resource.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRedeemSrv;
      Button btnRedeemSrv = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemSrv == null) {
        break missingId;
      }

      id = R.id.btnRetrievePromoCode;
      Button btnRetrievePromoCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrievePromoCode == null) {
        break missingId;
      }

      id = R.id.etSrvPromoCode;
      EditText etSrvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etSrvPromoCode == null) {
        break missingId;
      }

      id = R.id.guideStep1;
      TextView guideStep1 = ViewBindings.findChildViewById(rootView, id);
      if (guideStep1 == null) {
        break missingId;
      }

      id = R.id.guideStep2;
      TextView guideStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guideStep2 == null) {
        break missingId;
      }

      id = R.id.guideStep3;
      TextView guideStep3 = ViewBindings.findChildViewById(rootView, id);
      if (guideStep3 == null) {
        break missingId;
      }

      id = R.id.guideStep4;
      TextView guideStep4 = ViewBindings.findChildViewById(rootView, id);
      if (guideStep4 == null) {
        break missingId;
      }

      id = R.id.guideStep5;
      TextView guideStep5 = ViewBindings.findChildViewById(rootView, id);
      if (guideStep5 == null) {
        break missingId;
      }

      id = R.id.guideStep6;
      TextView guideStep6 = ViewBindings.findChildViewById(rootView, id);
      if (guideStep6 == null) {
        break missingId;
      }

      id = R.id.llRedeemSrvBorder;
      LinearLayout llRedeemSrvBorder = ViewBindings.findChildViewById(rootView, id);
      if (llRedeemSrvBorder == null) {
        break missingId;
      }

      id = R.id.tvMinorTicketHint;
      com.dravoro.ui.textview.TextView tvMinorTicketHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMinorTicketHint == null) {
        break missingId;
      }

      id = R.id.tvRedeemErrorText;
      com.dravoro.ui.textview.TextView tvRedeemErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemErrorText == null) {
        break missingId;
      }

      id = R.id.tvStbFaq;
      com.dravoro.ui.textview.TextView tvStbFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvStbFaq == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return a view. The cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new DialogSettlementSrvBottomSheetBinding((LinearLayout) rootView, btnClose,
          btnRedeemSrv, btnRetrievePromoCode, etSrvPromoCode, guideStep1, guideStep2, guideStep3,
          guideStep4, guideStep5, guideStep6, llRedeemSrvBorder, tvMinorTicketHint,
          tvRedeemErrorText, tvStbFaq);
    }
    // Only reached through a break, so id is the one whose lookup returned null. getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
