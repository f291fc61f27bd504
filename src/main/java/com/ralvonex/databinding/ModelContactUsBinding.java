/*
 * Wraps the model_contact_us layout, holding its LinearLayout root and fourteen child views looked
 * up by resource ID. A caller either gets a fresh layout through inflate, which hands the inflated
 * root to bind, or passes an existing root straight to bind. bind resolves each child in a fixed
 * order and builds the binding only once all of them are found. The first ID that resolves to
 * nothing ends the lookup with a NullPointerException naming that ID. The fields are final, so a
 * binding keeps the views it was built with.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelContactUsBinding implements ViewBinding {
  /**
   * getRoot hands back this same view. bind casts whatever view it is given to LinearLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView askDravoroClick;

  @NonNull
  public final RelativeLayout askDravoroLayout;

  @NonNull
  public final TextView askDravoroTv;

  @NonNull
  public final TextView askDravoroVoucherDesc;

  @NonNull
  public final TextView chatClick;

  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TextView tvContactUsDravoroTitle;

  @NonNull
  public final RecyclerView vouncherTvContactRvLocal;

  @NonNull
  public final TextView vouncherTvContactTvLocal;

  @NonNull
  public final TextView vouncherTvContactUs24SupportTitle;

  @NonNull
  public final View vouncherTvContactUsDivider;

  /**
   * Stores the views as given and checks none of them. bind is the path that makes sure each one
   * was actually found.
   */
  public ModelContactUsBinding(@NonNull LinearLayout rootView, @NonNull TextView askDravoroClick,
      @NonNull RelativeLayout askDravoroLayout, @NonNull TextView askDravoroTv,
      @NonNull TextView askDravoroVoucherDesc, @NonNull TextView chatClick,
      @NonNull RelativeLayout chatLayout, @NonNull TextView chatTv,
      @NonNull LinearLayout contactUsLayout, @NonNull LinearLayout shadowView,
      @NonNull TextView tvContactUsDravoroTitle, @NonNull RecyclerView vouncherTvContactRvLocal,
      @NonNull TextView vouncherTvContactTvLocal,
      @NonNull TextView vouncherTvContactUs24SupportTitle, @NonNull View vouncherTvContactUsDivider) {
    this.rootView = rootView;
    this.askDravoroClick = askDravoroClick;
    this.askDravoroLayout = askDravoroLayout;
    this.askDravoroTv = askDravoroTv;
    this.askDravoroVoucherDesc = askDravoroVoucherDesc;
    this.chatClick = chatClick;
    this.chatLayout = chatLayout;
    this.chatTv = chatTv;
    this.contactUsLayout = contactUsLayout;
    this.shadowView = shadowView;
    this.tvContactUsDravoroTitle = tvContactUsDravoroTitle;
    this.vouncherTvContactRvLocal = vouncherTvContactRvLocal;
    this.vouncherTvContactTvLocal = vouncherTvContactTvLocal;
    this.vouncherTvContactUs24SupportTitle = vouncherTvContactUs24SupportTitle;
    this.vouncherTvContactUsDivider = vouncherTvContactUsDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, while
    // parent, when given, still supplies the layout parameters. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.model_contact_us, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelContactUsBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a failed lookup it still names the view
    // that was missing.
    int id;
    // Each break leaves this labeled block early and skips the constructor call. The code after
    // the block runs only when a lookup fails.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if the four
      // ask_dravoro views are found but chat_click is not, id is left at R.id.chat_click. The
      // exception then names that ID, and the later views are never checked.
      id = R.id.ask_dravoro_click;
      TextView askDravoroClick = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroClick == null) {
        break missingId;
      }

      id = R.id.ask_dravoro_layout;
      RelativeLayout askDravoroLayout = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroLayout == null) {
        break missingId;
      }

      id = R.id.ask_dravoro_tv;
      TextView askDravoroTv = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroTv == null) {
        break missingId;
      }

      id = R.id.ask_dravoro_voucher_desc;
      TextView askDravoroVoucherDesc = ViewBindings.findChildViewById(rootView, id);
      if (askDravoroVoucherDesc == null) {
        break missingId;
      }

      id = R.id.chat_click;
      TextView chatClick = ViewBindings.findChildViewById(rootView, id);
      if (chatClick == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      RelativeLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.contact_us_layout;
      LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_dravoro_title;
      TextView tvContactUsDravoroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsDravoroTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_rv_local;
      RecyclerView vouncherTvContactRvLocal = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactRvLocal == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_tv_local;
      TextView vouncherTvContactTvLocal = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactTvLocal == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_us_24_support_title;
      TextView vouncherTvContactUs24SupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactUs24SupportTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_contact_us_divider;
      View vouncherTvContactUsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvContactUsDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found. The cast to LinearLayout assumes the
      // layout's root is that type.
      return new ModelContactUsBinding((LinearLayout) rootView, askDravoroClick, askDravoroLayout,
          askDravoroTv, askDravoroVoucherDesc, chatClick, chatLayout, chatTv, contactUsLayout,
          shadowView, tvContactUsDravoroTitle, vouncherTvContactRvLocal, vouncherTvContactTvLocal,
          vouncherTvContactUs24SupportTitle, vouncherTvContactUsDivider);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
