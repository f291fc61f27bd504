/*
 * Wraps the view_pay_result_invite layout, whose root is a CardView, and exposes its rounded image
 * and title as final fields. inflate builds the tree and delegates to bind, which finds both
 * children by ID and then constructs the binding. If either child is absent, bind throws a
 * NullPointerException naming that ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewPayResultInviteBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RoundedImageView invitationImg;

  @NonNull
  public final KTextView invitationTitle;

  public ViewPayResultInviteBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView invitationImg, @NonNull KTextView invitationTitle) {
    this.rootView = rootView;
    this.invitationImg = invitationImg;
    this.invitationTitle = invitationTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayResultInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayResultInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when given, only supplies layout params, and
    // addView on the next lines attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pay_result_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayResultInviteBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the title, so when both are absent the message names
    // invitation_img.
    missingId: {
      id = R.id.invitation_img;
      RoundedImageView invitationImg = ViewBindings.findChildViewById(rootView, id);
      if (invitationImg == null) {
        break missingId;
      }

      id = R.id.invitation_title;
      KTextView invitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (invitationTitle == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws ClassCastException.
      return new ViewPayResultInviteBinding((CardView) rootView, invitationImg, invitationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
