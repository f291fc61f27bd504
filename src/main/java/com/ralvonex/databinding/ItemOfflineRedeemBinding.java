/*
 * Gives typed access to the views of the item_offline_redeem layout: its LinearLayout root, an
 * AddAndSubView, an inner LinearLayout and three TextViews. Either inflate overload creates the
 * layout and passes the new view to bind, or a caller hands an already inflated view straight to
 * bind. bind resolves every child by id in a fixed order and only then builds the instance, so a
 * binding made by bind never holds a null field. A missing child ends the call with a
 * NullPointerException that names it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.viewpage.AddAndSubView;

public final class ItemOfflineRedeemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AddAndSubView offlineRedeemAddsub;

  @NonNull
  public final LinearLayout offlineRedeemLlRedeem;

  @NonNull
  public final TextView offlineRedeemTvLeft;

  @NonNull
  public final TextView offlineRedeemTvName;

  @NonNull
  public final TextView offlineRedeemTvRedeemed;

  /**
   * Stores the references as given without checking them; the non-null guarantee comes from bind,
   * which calls this only after every lookup has succeeded.
   */
  public ItemOfflineRedeemBinding(@NonNull LinearLayout root,
      @NonNull AddAndSubView offlineRedeemAddsub, @NonNull LinearLayout offlineRedeemLlRedeem,
      @NonNull TextView offlineRedeemTvLeft, @NonNull TextView offlineRedeemTvName,
      @NonNull TextView offlineRedeemTvRedeemed) {
    this.root = root;
    this.offlineRedeemAddsub = offlineRedeemAddsub;
    this.offlineRedeemLlRedeem = offlineRedeemLlRedeem;
    this.offlineRedeemTvLeft = offlineRedeemTvLeft;
    this.offlineRedeemTvName = offlineRedeemTvName;
    this.offlineRedeemTvRedeemed = offlineRedeemTvRedeemed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOfflineRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is standalone and carries no
    // LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root itself; a non-null parent
    // still lends its LayoutParams to that root before it is added below.
    View root = inflater.inflate(R.layout.item_offline_redeem, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineRedeemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Each step stores its id before searching, so after a break id holds the first missing child;
    // for example, if the AddAndSubView is found but offline_redeem_ll_redeem is not, the
    // exception reports offline_redeem_ll_redeem and the later three lookups never run.
    missingId: {
      id = R.id.offline_redeem_addsub;
      AddAndSubView offlineRedeemAddsub = ViewBindings.findChildViewById(rootView, id);
      if (offlineRedeemAddsub == null) {
        break missingId;
      }

      id = R.id.offline_redeem_ll_redeem;
      LinearLayout offlineRedeemLlRedeem = ViewBindings.findChildViewById(rootView, id);
      if (offlineRedeemLlRedeem == null) {
        break missingId;
      }

      id = R.id.offline_redeem_tv_left;
      TextView offlineRedeemTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (offlineRedeemTvLeft == null) {
        break missingId;
      }

      id = R.id.offline_redeem_tv_name;
      TextView offlineRedeemTvName = ViewBindings.findChildViewById(rootView, id);
      if (offlineRedeemTvName == null) {
        break missingId;
      }

      id = R.id.offline_redeem_tv_redeemed;
      TextView offlineRedeemTvRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (offlineRedeemTvRedeemed == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; rootView must itself be a LinearLayout,
      // or this cast throws a ClassCastException.
      return new ItemOfflineRedeemBinding((LinearLayout) rootView, offlineRedeemAddsub,
          offlineRedeemLlRedeem, offlineRedeemTvLeft, offlineRedeemTvName,
          offlineRedeemTvRedeemed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
