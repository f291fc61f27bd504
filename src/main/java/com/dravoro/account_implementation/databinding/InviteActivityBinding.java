/*
 * Binds the invite layout, whose FrameLayout root is exposed both through getRoot and through the
 * rinviteMainrl field. inflate builds the tree, and bind resolves thirteen child views by id in a
 * fixed order. bind throws a NullPointerException with the first missing id's resource name, or
 * else wraps the children with the root. The simple names TextView and Button refer to the library
 * classes imported above, not to the Android widget classes.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;

public final class InviteActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout awardCountLayout;

  @NonNull
  public final LinearLayout copyCodeLl;

  @NonNull
  public final LoadIndicatorView discoveryLoadIndicator;

  @NonNull
  public final LinearLayout getAwardsLayout;

  /**
   * KTextView is a different class from the TextView used by the neighbouring fields, so the view
   * under get_awards_switch_tv must be of that class.
   */
  @NonNull
  public final KTextView getAwardsSwitchTv;

  @NonNull
  public final TextView getAwardsTv1;

  @NonNull
  public final TextView getAwardsTv2;

  @NonNull
  public final TextView goPromoTv;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final TextView inviteCodetext;

  /**
   * Button resolves to com.dravoro.ui.button.Button through the imports, so the share view in the
   * layout must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final Button inviteShareBt;

  @NonNull
  public final DravoroTitleView inviteTitleview;

  @NonNull
  public final TextView inviteTvSpecialClause;

  @NonNull
  public final FrameLayout rinviteMainrl;

  private InviteActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout awardCountLayout, @NonNull LinearLayout copyCodeLl,
      @NonNull LoadIndicatorView discoveryLoadIndicator, @NonNull LinearLayout getAwardsLayout,
      @NonNull KTextView getAwardsSwitchTv, @NonNull TextView getAwardsTv1,
      @NonNull TextView getAwardsTv2, @NonNull TextView goPromoTv, @NonNull TextView inviteCode,
      @NonNull TextView inviteCodetext, @NonNull Button inviteShareBt,
      @NonNull DravoroTitleView inviteTitleview, @NonNull TextView inviteTvSpecialClause,
      @NonNull FrameLayout rinviteMainrl) {
    this.rootView = rootView;
    this.awardCountLayout = awardCountLayout;
    this.copyCodeLl = copyCodeLl;
    this.discoveryLoadIndicator = discoveryLoadIndicator;
    this.getAwardsLayout = getAwardsLayout;
    this.getAwardsSwitchTv = getAwardsSwitchTv;
    this.getAwardsTv1 = getAwardsTv1;
    this.getAwardsTv2 = getAwardsTv2;
    this.goPromoTv = goPromoTv;
    this.inviteCode = inviteCode;
    this.inviteCodetext = inviteCodetext;
    this.inviteShareBt = inviteShareBt;
    this.inviteTitleview = inviteTitleview;
    this.inviteTvSpecialClause = inviteTvSpecialClause;
    this.rinviteMainrl = rinviteMainrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives invite_activity's own FrameLayout
    // root; with attachToRoot true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.invite_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the same checks apply in both cases.
    return bind(root);
  }

  @NonNull
  public static InviteActivityBinding bind(@NonNull View rootView) {
    // The id of the first required child that is missing ends up in the exception.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first failure, so later views are not searched
      // once one is missing. With award_count_layout absent, the message names it even if every
      // other id is also absent.
      id = R.id.award_count_layout;
      LinearLayout awardCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardCountLayout == null) {
        break missingId;
      }

      id = R.id.copyCodeLl;
      LinearLayout copyCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeLl == null) {
        break missingId;
      }

      id = R.id.discovery_load_indicator;
      LoadIndicatorView discoveryLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLoadIndicator == null) {
        break missingId;
      }

      id = R.id.get_awards_layout;
      LinearLayout getAwardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (getAwardsLayout == null) {
        break missingId;
      }

      id = R.id.get_awards_switch_tv;
      KTextView getAwardsSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (getAwardsSwitchTv == null) {
        break missingId;
      }

      // TextView here is com.dravoro.ui.textview.TextView from the imports, not
      // android.widget.TextView, so a plain Android TextView with this id fails the cast.
      id = R.id.get_awards_tv_1;
      TextView getAwardsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (getAwardsTv1 == null) {
        break missingId;
      }

      id = R.id.get_awards_tv_2;
      TextView getAwardsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (getAwardsTv2 == null) {
        break missingId;
      }

      id = R.id.go_promo_tv;
      TextView goPromoTv = ViewBindings.findChildViewById(rootView, id);
      if (goPromoTv == null) {
        break missingId;
      }

      id = R.id.invite_code;
      TextView inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.invite_codetext;
      TextView inviteCodetext = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodetext == null) {
        break missingId;
      }

      id = R.id.invite_share_bt;
      Button inviteShareBt = ViewBindings.findChildViewById(rootView, id);
      if (inviteShareBt == null) {
        break missingId;
      }

      id = R.id.invite_titleview;
      DravoroTitleView inviteTitleview = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitleview == null) {
        break missingId;
      }

      id = R.id.invite_tv_special_clause;
      TextView inviteTvSpecialClause = ViewBindings.findChildViewById(rootView, id);
      if (inviteTvSpecialClause == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root's own id could never be found
      // that way. The root is reused directly instead, and that is why this field needs no null
      // check.
      FrameLayout rinviteMainrl = (FrameLayout) rootView;

      // rootView fills both the private root and rinviteMainrl, so getRoot() and rinviteMainrl
      // return the same FrameLayout.
      return new InviteActivityBinding((FrameLayout) rootView, awardCountLayout, copyCodeLl,
          discoveryLoadIndicator, getAwardsLayout, getAwardsSwitchTv, getAwardsTv1, getAwardsTv2,
          goPromoTv, inviteCode, inviteCodetext, inviteShareBt, inviteTitleview,
          inviteTvSpecialClause, rinviteMainrl);
    }
    // This line is reached only through a break, and id still holds the value assigned just before
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
