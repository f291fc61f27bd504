/*
 * Holds typed references to the views of the activity_video layout. These include a VideoView, a
 * play button, a seek bar with two time labels, a progress bar, a retry text and a volume button.
 * The inflate overloads inflate the layout and delegate to bind. bind finds fourteen required
 * children under the root and passes them to the constructor. The fields are final and assigned
 * only in that constructor. getRoot returns the RelativeLayout root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final ImageButton imbtnPlay;

  @NonNull
  public final ImageView ivbackoff;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final ProgressBar myProgressbar;

  @NonNull
  public final VideoView myVideo;

  @NonNull
  public final View myView;

  @NonNull
  public final KTextView nowtime;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final KTextView totaltime;

  @NonNull
  public final TextView tryAgainClick;

  @NonNull
  public final Button videoBtnVolume;

  /**
   * Stores each argument as is. Same-typed pairs go by position: failLayout and llControl are
   * LinearLayout, rlBack and rlVideo are RelativeLayout, and nowtime and totaltime are KTextView.
   * Mixing up either pair compiles but binds the wrong view.
   */
  public ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout failLayout,
      @NonNull ImageButton imbtnPlay, @NonNull ImageView ivbackoff, @NonNull LinearLayout llControl,
      @NonNull ProgressBar myProgressbar, @NonNull VideoView myVideo, @NonNull View myView,
      @NonNull KTextView nowtime, @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlVideo,
      @NonNull SeekBar seekBar, @NonNull KTextView totaltime, @NonNull TextView tryAgainClick,
      @NonNull Button videoBtnVolume) {
    this.rootView = rootView;
    this.failLayout = failLayout;
    this.imbtnPlay = imbtnPlay;
    this.ivbackoff = ivbackoff;
    this.llControl = llControl;
    this.myProgressbar = myProgressbar;
    this.myVideo = myVideo;
    this.myView = myView;
    this.nowtime = nowtime;
    this.rlBack = rlBack;
    this.rlVideo = rlVideo;
    this.seekBar = seekBar;
    this.totaltime = totaltime;
    this.tryAgainClick = tryAgainClick;
    this.videoBtnVolume = videoBtnVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent, no attach, and no layout params inherited from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout root and not the parent, then
    // attaches by hand when asked. A non-null parent is required whenever attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failing lookup breaks to the code after this block with id left at that lookup. For
    // example, if seekBar is missing, the ten earlier lookups pass and the exception names
    // seekBar, whatever is missing after it.
    missingId: {
      id = R.id.fail_layout;
      LinearLayout failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.imbtn_play;
      ImageButton imbtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (imbtnPlay == null) {
        break missingId;
      }

      id = R.id.ivbackoff;
      ImageView ivbackoff = ViewBindings.findChildViewById(rootView, id);
      if (ivbackoff == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.my_progressbar;
      ProgressBar myProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressbar == null) {
        break missingId;
      }

      id = R.id.my_video;
      VideoView myVideo = ViewBindings.findChildViewById(rootView, id);
      if (myVideo == null) {
        break missingId;
      }

      id = R.id.my_view;
      View myView = ViewBindings.findChildViewById(rootView, id);
      if (myView == null) {
        break missingId;
      }

      id = R.id.nowtime;
      KTextView nowtime = ViewBindings.findChildViewById(rootView, id);
      if (nowtime == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totaltime;
      KTextView totaltime = ViewBindings.findChildViewById(rootView, id);
      if (totaltime == null) {
        break missingId;
      }

      id = R.id.try_again_click;
      TextView tryAgainClick = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainClick == null) {
        break missingId;
      }

      id = R.id.video_btn_volume;
      Button videoBtnVolume = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnVolume == null) {
        break missingId;
      }

      // Only reachable when all fourteen lookups returned a view, so every argument is non-null.
      return new ActivityVideoBinding((RelativeLayout) rootView, failLayout, imbtnPlay, ivbackoff,
          llControl, myProgressbar, myVideo, myView, nowtime, rlBack, rlVideo, seekBar, totaltime,
          tryAgainClick, videoBtnVolume);
    }
    // Maps the failing id to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
