/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller. inflate
 * adds the layout's views to that parent, and bind then treats the parent itself as the root and
 * looks up thirteen required child views by ID. Each found view is kept in a final public field,
 * so callers reach the animation view, the option entries, the text views and the confirm button
 * without searching again. An absent ID stops binding with a NullPointerException that names the
 * missing resource, so the layout and this class must keep the same IDs and view types.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ViewFeatureIntroducePermissionBinding implements ViewBinding {
  /**
   * Holds the view that the lookups ran against. After inflate this is the caller's parent, not a
   * view created from the layout, so getRoot returns that same parent.
   */
  public final View rootView;

  @NonNull
  public final LottieAnimationView animview;

  @NonNull
  public final LinearLayout calendarOptional;

  @NonNull
  public final LinearLayout cameraOptional;

  @NonNull
  public final TextView enterClickTv;

  @NonNull
  public final ImageView headerImage;

  /**
   * locationOptional and storageOptional are declared as TextView, while the other option entries
   * are LinearLayout. The layout must use matching types, or the generic lookup in bind fails with
   * a ClassCastException when its result is assigned.
   */
  @NonNull
  public final TextView locationOptional;

  @NonNull
  public final LinearLayout microphoneOptional;

  @NonNull
  public final LinearLayout notificationOptional;

  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final LinearLayout phoneOptional;

  @NonNull
  public final TextView storageOptional;

  @NonNull
  public final Button sureClickTv;

  @NonNull
  public final TextView title;

  /**
   * Stores views that are already resolved and checks nothing, so a caller that bypasses bind must
   * itself supply non-null views found under rootView.
   */
  public ViewFeatureIntroducePermissionBinding(View rootView, LottieAnimationView animview,
      LinearLayout calendarOptional, LinearLayout cameraOptional, TextView enterClickTv,
      ImageView headerImage, TextView locationOptional, LinearLayout microphoneOptional,
      LinearLayout notificationOptional, TextView permissionDesc, LinearLayout phoneOptional,
      TextView storageOptional, Button sureClickTv, TextView title) {
    this.rootView = rootView;
    this.animview = animview;
    this.calendarOptional = calendarOptional;
    this.cameraOptional = cameraOptional;
    this.enterClickTv = enterClickTv;
    this.headerImage = headerImage;
    this.locationOptional = locationOptional;
    this.microphoneOptional = microphoneOptional;
    this.notificationOptional = notificationOptional;
    this.permissionDesc = permissionDesc;
    this.phoneOptional = phoneOptional;
    this.storageOptional = storageOptional;
    this.sureClickTv = sureClickTv;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeatureIntroducePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with the message "parent". The inflated views go straight
    // into parent and parent then becomes the binding root, so nothing can proceed without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because bind searches parent rather than the inflated views.
    inflater.inflate(R.layout.view_feature_introduce_permission, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeatureIntroducePermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching and leaves this block at the first null, so
    // only the first missing view is reported, in the order listed here. For example, if
    // header_image is absent, the four earlier lookups succeed, id still holds R.id.header_image,
    // and the message ends with that resource's full package:id/header_image name.
    missingId: {
      id = R.id.animview;
      LottieAnimationView animview = ViewBindings.findChildViewById(rootView, id);
      if (animview == null) {
        break missingId;
      }

      id = R.id.calendar_optional;
      LinearLayout calendarOptional = ViewBindings.findChildViewById(rootView, id);
      if (calendarOptional == null) {
        break missingId;
      }

      id = R.id.camera_optional;
      LinearLayout cameraOptional = ViewBindings.findChildViewById(rootView, id);
      if (cameraOptional == null) {
        break missingId;
      }

      id = R.id.enter_click_tv;
      TextView enterClickTv = ViewBindings.findChildViewById(rootView, id);
      if (enterClickTv == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.location_optional;
      TextView locationOptional = ViewBindings.findChildViewById(rootView, id);
      if (locationOptional == null) {
        break missingId;
      }

      id = R.id.microphone_optional;
      LinearLayout microphoneOptional = ViewBindings.findChildViewById(rootView, id);
      if (microphoneOptional == null) {
        break missingId;
      }

      id = R.id.notification_optional;
      LinearLayout notificationOptional = ViewBindings.findChildViewById(rootView, id);
      if (notificationOptional == null) {
        break missingId;
      }

      id = R.id.permission_desc;
      TextView permissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = R.id.phone_optional;
      LinearLayout phoneOptional = ViewBindings.findChildViewById(rootView, id);
      if (phoneOptional == null) {
        break missingId;
      }

      id = R.id.storage_optional;
      TextView storageOptional = ViewBindings.findChildViewById(rootView, id);
      if (storageOptional == null) {
        break missingId;
      }

      id = R.id.sure_click_tv;
      Button sureClickTv = ViewBindings.findChildViewById(rootView, id);
      if (sureClickTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have found a view.
      return new ViewFeatureIntroducePermissionBinding(rootView, animview, calendarOptional,
          cameraOptional, enterClickTv, headerImage, locationOptional, microphoneOptional,
          notificationOptional, permissionDesc, phoneOptional, storageOptional, sureClickTv, title);
    }
    // getResourceName turns the integer ID into a readable name, and it throws
    // Resources.NotFoundException instead if the ID is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
