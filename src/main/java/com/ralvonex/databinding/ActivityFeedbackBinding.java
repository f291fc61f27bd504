/*
 * Wraps the inflated activity_feedback layout in one object that holds a typed, final reference to
 * each of its 32 named child views, plus the root FrameLayout. Callers either use one of the two
 * inflate methods, which both end in bind, or call bind on a view tree they already have. bind
 * looks up every required id in a fixed order and builds the object only once all of them are
 * found. The first absent id becomes a NullPointerException that names that id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Every field is final and is set once by the constructor, so a binding always points at the one
 * view tree it was built from. A different tree needs a new bind call.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the view it is given to FrameLayout and stores it
   * here, so this is that same object, not one of its children.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout clFeedbackTicketMessage;

  @NonNull
  public final MaterialEditText feedbackEtvEmail;

  @NonNull
  public final MaterialEditText feedbackEtvName;

  @NonNull
  public final MaterialEditText feedbackEtvRequest;

  @NonNull
  public final LinearLayout feedbackLlDestination;

  @NonNull
  public final LoadIndicatorView feedbackLoadview;

  @NonNull
  public final DravoroTitleView feedbackTitleview;

  @NonNull
  public final TextView feedbackTvActivityName;

  @NonNull
  public final TextView feedbackTvDate;

  /**
   * Typed as MaterialEditText even though its id is feedback_tv_destination. bind assigns whatever
   * view carries that id to this type, so the layout must declare a MaterialEditText or a subclass
   * there, or bind throws a ClassCastException.
   */
  @NonNull
  public final MaterialEditText feedbackTvDestination;

  @NonNull
  public final KTextView feedbackTvQuestionType;

  @NonNull
  public final FrameLayout flFeedbackTips;

  @NonNull
  public final MaterialEditText improveEt;

  @NonNull
  public final LinearLayout improveLayout;

  @NonNull
  public final TextView improveTitle;

  @NonNull
  public final RoundedImageView itemSelectBookingImvIcon;

  @NonNull
  public final LinearLayout llCheckActivity;

  @NonNull
  public final LinearLayout llSelectedActivity;

  @NonNull
  public final MaterialEditText optionActivityNameEt;

  @NonNull
  public final LinearLayout optionActivityNameLayout;

  @NonNull
  public final TextView optionActivityNameTv;

  /**
   * rbNo, rbYes and rgCheckActivity are each found by id anywhere under the root. bind does not
   * check that the two buttons sit inside rgCheckActivity.
   */
  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rgCheckActivity;

  @NonNull
  public final LinearLayout selectActivityLayout;

  @NonNull
  public final MaterialEditText subCategoryEditText;

  @NonNull
  public final LinearLayout subCategoryLayout;

  @NonNull
  public final TextView tvSelectActivity;

  @NonNull
  public final TextView tvSelectedActivityName;

  @NonNull
  public final TextView tvSelectedActivityTitle;

  @NonNull
  public final TextView tvTicketType;

  @NonNull
  public final TextView tvTips;

  public ActivityFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout clFeedbackTicketMessage, @NonNull MaterialEditText feedbackEtvEmail,
      @NonNull MaterialEditText feedbackEtvName, @NonNull MaterialEditText feedbackEtvRequest,
      @NonNull LinearLayout feedbackLlDestination, @NonNull LoadIndicatorView feedbackLoadview,
      @NonNull DravoroTitleView feedbackTitleview, @NonNull TextView feedbackTvActivityName,
      @NonNull TextView feedbackTvDate, @NonNull MaterialEditText feedbackTvDestination,
      @NonNull KTextView feedbackTvQuestionType, @NonNull FrameLayout flFeedbackTips,
      @NonNull MaterialEditText improveEt, @NonNull LinearLayout improveLayout,
      @NonNull TextView improveTitle, @NonNull RoundedImageView itemSelectBookingImvIcon,
      @NonNull LinearLayout llCheckActivity, @NonNull LinearLayout llSelectedActivity,
      @NonNull MaterialEditText optionActivityNameEt,
      @NonNull LinearLayout optionActivityNameLayout, @NonNull TextView optionActivityNameTv,
      @NonNull RadioButton rbNo, @NonNull RadioButton rbYes, @NonNull RadioGroup rgCheckActivity,
      @NonNull LinearLayout selectActivityLayout, @NonNull MaterialEditText subCategoryEditText,
      @NonNull LinearLayout subCategoryLayout, @NonNull TextView tvSelectActivity,
      @NonNull TextView tvSelectedActivityName, @NonNull TextView tvSelectedActivityTitle,
      @NonNull TextView tvTicketType, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clFeedbackTicketMessage = clFeedbackTicketMessage;
    this.feedbackEtvEmail = feedbackEtvEmail;
    this.feedbackEtvName = feedbackEtvName;
    this.feedbackEtvRequest = feedbackEtvRequest;
    this.feedbackLlDestination = feedbackLlDestination;
    this.feedbackLoadview = feedbackLoadview;
    this.feedbackTitleview = feedbackTitleview;
    this.feedbackTvActivityName = feedbackTvActivityName;
    this.feedbackTvDate = feedbackTvDate;
    this.feedbackTvDestination = feedbackTvDestination;
    this.feedbackTvQuestionType = feedbackTvQuestionType;
    this.flFeedbackTips = flFeedbackTips;
    this.improveEt = improveEt;
    this.improveLayout = improveLayout;
    this.improveTitle = improveTitle;
    this.itemSelectBookingImvIcon = itemSelectBookingImvIcon;
    this.llCheckActivity = llCheckActivity;
    this.llSelectedActivity = llSelectedActivity;
    this.optionActivityNameEt = optionActivityNameEt;
    this.optionActivityNameLayout = optionActivityNameLayout;
    this.optionActivityNameTv = optionActivityNameTv;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgCheckActivity = rgCheckActivity;
    this.selectActivityLayout = selectActivityLayout;
    this.subCategoryEditText = subCategoryEditText;
    this.subCategoryLayout = subCategoryLayout;
    this.tvSelectActivity = tvSelectActivity;
    this.tvSelectedActivityName = tvSelectedActivityName;
    this.tvSelectedActivityTitle = tvSelectedActivityTitle;
    this.tvTicketType = tvTicketType;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to the constructor, so any change to it affects
    // the live view tree.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The inflated root therefore
    // has no parent and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from the parent's type without adding the root yet. The add, when asked for, happens
    // on the next lines instead.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one produced by inflate. The root
   * itself must be a FrameLayout, because it is cast at the end, after all 32 lookups have
   * succeeded.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // Each failed check leaves this labeled block with id still holding the id that was just
    // looked up. The code after the block runs only through such a break, because the block's last
    // statement returns.
    missingId: {
      // Lookups run in the order listed here. If both feedback_etv_name and tv_tips are absent,
      // the checks for cl_feedback_ticket_message and feedback_etv_email pass, id becomes
      // feedback_etv_name and the break fires there, so tv_tips is never looked up or reported.
      id = R.id.cl_feedback_ticket_message;
      RelativeLayout clFeedbackTicketMessage = ViewBindings.findChildViewById(rootView, id);
      if (clFeedbackTicketMessage == null) {
        break missingId;
      }

      id = R.id.feedback_etv_email;
      MaterialEditText feedbackEtvEmail = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtvEmail == null) {
        break missingId;
      }

      id = R.id.feedback_etv_name;
      MaterialEditText feedbackEtvName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtvName == null) {
        break missingId;
      }

      id = R.id.feedback_etv_request;
      MaterialEditText feedbackEtvRequest = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtvRequest == null) {
        break missingId;
      }

      id = R.id.feedback_ll_destination;
      LinearLayout feedbackLlDestination = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLlDestination == null) {
        break missingId;
      }

      id = R.id.feedback_loadview;
      LoadIndicatorView feedbackLoadview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLoadview == null) {
        break missingId;
      }

      id = R.id.feedback_titleview;
      DravoroTitleView feedbackTitleview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleview == null) {
        break missingId;
      }

      id = R.id.feedback_tv_activity_name;
      TextView feedbackTvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTvActivityName == null) {
        break missingId;
      }

      id = R.id.feedback_tv_date;
      TextView feedbackTvDate = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTvDate == null) {
        break missingId;
      }

      id = R.id.feedback_tv_destination;
      MaterialEditText feedbackTvDestination = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTvDestination == null) {
        break missingId;
      }

      id = R.id.feedback_tv_question_type;
      KTextView feedbackTvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTvQuestionType == null) {
        break missingId;
      }

      id = R.id.fl_feedback_tips;
      FrameLayout flFeedbackTips = ViewBindings.findChildViewById(rootView, id);
      if (flFeedbackTips == null) {
        break missingId;
      }

      id = R.id.improve_et;
      MaterialEditText improveEt = ViewBindings.findChildViewById(rootView, id);
      if (improveEt == null) {
        break missingId;
      }

      id = R.id.improve_layout;
      LinearLayout improveLayout = ViewBindings.findChildViewById(rootView, id);
      if (improveLayout == null) {
        break missingId;
      }

      id = R.id.improve_title;
      TextView improveTitle = ViewBindings.findChildViewById(rootView, id);
      if (improveTitle == null) {
        break missingId;
      }

      id = R.id.item_select_booking_imv_icon;
      RoundedImageView itemSelectBookingImvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingImvIcon == null) {
        break missingId;
      }

      id = R.id.ll_check_activity;
      LinearLayout llCheckActivity = ViewBindings.findChildViewById(rootView, id);
      if (llCheckActivity == null) {
        break missingId;
      }

      id = R.id.ll_selected_activity;
      LinearLayout llSelectedActivity = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedActivity == null) {
        break missingId;
      }

      id = R.id.option_activity_name_et;
      MaterialEditText optionActivityNameEt = ViewBindings.findChildViewById(rootView, id);
      if (optionActivityNameEt == null) {
        break missingId;
      }

      id = R.id.option_activity_name_layout;
      LinearLayout optionActivityNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionActivityNameLayout == null) {
        break missingId;
      }

      id = R.id.option_activity_name_tv;
      TextView optionActivityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (optionActivityNameTv == null) {
        break missingId;
      }

      id = R.id.rb_no;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_yes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rg_check_activity;
      RadioGroup rgCheckActivity = ViewBindings.findChildViewById(rootView, id);
      if (rgCheckActivity == null) {
        break missingId;
      }

      id = R.id.select_activity_layout;
      LinearLayout selectActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectActivityLayout == null) {
        break missingId;
      }

      id = R.id.sub_category_edit_text;
      MaterialEditText subCategoryEditText = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryEditText == null) {
        break missingId;
      }

      id = R.id.sub_category_layout;
      LinearLayout subCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_activity;
      TextView tvSelectActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectActivity == null) {
        break missingId;
      }

      id = R.id.tv_selected_activity_name;
      TextView tvSelectedActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedActivityName == null) {
        break missingId;
      }

      id = R.id.tv_selected_activity_title;
      TextView tvSelectedActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type;
      TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. This cast is the one check on the
      // root's own type, so a root that is not a FrameLayout throws a ClassCastException here
      // rather than the NullPointerException below.
      return new ActivityFeedbackBinding((FrameLayout) rootView, clFeedbackTicketMessage,
          feedbackEtvEmail, feedbackEtvName, feedbackEtvRequest, feedbackLlDestination,
          feedbackLoadview, feedbackTitleview, feedbackTvActivityName, feedbackTvDate,
          feedbackTvDestination, feedbackTvQuestionType, flFeedbackTips, improveEt, improveLayout,
          improveTitle, itemSelectBookingImvIcon, llCheckActivity, llSelectedActivity,
          optionActivityNameEt, optionActivityNameLayout, optionActivityNameTv, rbNo, rbYes,
          rgCheckActivity, selectActivityLayout, subCategoryEditText, subCategoryLayout,
          tvSelectActivity, tvSelectedActivityName, tvSelectedActivityTitle, tvTicketType, tvTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout id instead of a number. It throws Resources.NotFoundException if the id has
    // no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so an inflate call fails the same way, with the same
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
