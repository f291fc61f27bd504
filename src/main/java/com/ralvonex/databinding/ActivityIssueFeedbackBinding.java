/*
 * Binds the views of the activity_issue_feedback layout to typed final fields so callers can reach
 * them without doing their own id lookups. Either inflate method builds the layout and then hands
 * its root to bind. Bind looks up each required child by id in a fixed order and passes them all
 * to the constructor. A single missing child stops the whole binding with an exception naming that
 * id, so a caller holds either a complete binding or none. The title child is wrapped in its own
 * IssueFeedbackTitleBinding rather than kept as a bare view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ActivityIssueFeedbackBinding implements ViewBinding {
  /**
   * Same object as issueFeedbackLayout, since bind passes the cast root for both parameters;
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Guideline end;

  @NonNull
  public final EpoxyRecyclerView imageList;

  @NonNull
  public final TextView imageListTitle;

  @NonNull
  public final Chip issueContent;

  @NonNull
  public final EditText issueDes;

  @NonNull
  public final TextView issueDesTitle;

  @NonNull
  public final TextView issueDesWordCount;

  @NonNull
  public final ConstraintLayout issueFeedbackLayout;

  @NonNull
  public final Chip issueOthers;

  @NonNull
  public final Chip issueTechnical;

  @NonNull
  public final ChipGroup issueType;

  @NonNull
  public final TextView issueTypeTitle;

  @NonNull
  public final Chip issueUi;

  @NonNull
  public final Guideline start;

  @NonNull
  public final Button submit;

  @NonNull
  public final android.widget.TextView tipsText;

  /**
   * A nested binding over the title child, not a view; the title's own views are reached through
   * it.
   */
  @NonNull
  public final IssueFeedbackTitleBinding title;

  public ActivityIssueFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull Guideline end,
      @NonNull EpoxyRecyclerView imageList, @NonNull TextView imageListTitle,
      @NonNull Chip issueContent, @NonNull EditText issueDes, @NonNull TextView issueDesTitle,
      @NonNull TextView issueDesWordCount, @NonNull ConstraintLayout issueFeedbackLayout,
      @NonNull Chip issueOthers, @NonNull Chip issueTechnical, @NonNull ChipGroup issueType,
      @NonNull TextView issueTypeTitle, @NonNull Chip issueUi, @NonNull Guideline start,
      @NonNull Button submit, @NonNull android.widget.TextView tipsText,
      @NonNull IssueFeedbackTitleBinding title) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.end = end;
    this.imageList = imageList;
    this.imageListTitle = imageListTitle;
    this.issueContent = issueContent;
    this.issueDes = issueDes;
    this.issueDesTitle = issueDesTitle;
    this.issueDesWordCount = issueDesWordCount;
    this.issueFeedbackLayout = issueFeedbackLayout;
    this.issueOthers = issueOthers;
    this.issueTechnical = issueTechnical;
    this.issueType = issueType;
    this.issueTypeTitle = issueTypeTitle;
    this.issueUi = issueUi;
    this.start = start;
    this.submit = submit;
    this.tipsText = tipsText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With a parent, the inflater only uses it to build fitting
    // layout parameters, and the call returns the layout's own root instead of the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_issue_feedback, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both end and submit are
      // absent the error names end.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.image_list;
      EpoxyRecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.image_list_title;
      TextView imageListTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageListTitle == null) {
        break missingId;
      }

      id = R.id.issue_content;
      Chip issueContent = ViewBindings.findChildViewById(rootView, id);
      if (issueContent == null) {
        break missingId;
      }

      id = R.id.issue_des;
      EditText issueDes = ViewBindings.findChildViewById(rootView, id);
      if (issueDes == null) {
        break missingId;
      }

      id = R.id.issue_des_title;
      TextView issueDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueDesTitle == null) {
        break missingId;
      }

      id = R.id.issue_des_word_count;
      TextView issueDesWordCount = ViewBindings.findChildViewById(rootView, id);
      if (issueDesWordCount == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast. A root that is not a ConstraintLayout fails here
      // with a ClassCastException, and only after the eight lookups above have passed.
      ConstraintLayout issueFeedbackLayout = (ConstraintLayout) rootView;

      id = R.id.issue_others;
      Chip issueOthers = ViewBindings.findChildViewById(rootView, id);
      if (issueOthers == null) {
        break missingId;
      }

      id = R.id.issue_technical;
      Chip issueTechnical = ViewBindings.findChildViewById(rootView, id);
      if (issueTechnical == null) {
        break missingId;
      }

      id = R.id.issue_type;
      ChipGroup issueType = ViewBindings.findChildViewById(rootView, id);
      if (issueType == null) {
        break missingId;
      }

      id = R.id.issue_type_title;
      TextView issueTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeTitle == null) {
        break missingId;
      }

      id = R.id.issue_ui;
      Chip issueUi = ViewBindings.findChildViewById(rootView, id);
      if (issueUi == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tips_text;
      android.widget.TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View because it is handed to IssueFeedbackTitleBinding.bind, which builds
      // the nested binding; anything that call throws is not caught here.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      IssueFeedbackTitleBinding binding_title = IssueFeedbackTitleBinding.bind(title);

      // The root is cast again for rootView, so rootView and issueFeedbackLayout refer to the same
      // view.
      return new ActivityIssueFeedbackBinding((ConstraintLayout) rootView, bottomLayout, end,
          imageList, imageListTitle, issueContent, issueDes, issueDesTitle, issueDesWordCount,
          issueFeedbackLayout, issueOthers, issueTechnical, issueType, issueTypeTitle, issueUi,
          start, submit, tipsText, binding_title);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    // getResourceName turns it into the full resource name, so a missing issue_des yields a
    // message ending in its package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
