/*
 * Turns the people-count-and-date layout into one object holding typed references to its views.
 * Either inflate overload builds the tree from R.layout.fragment_people_count_and_date and passes
 * it to bind. bind looks up each of the eight required children by id, stops with an exception at
 * the first one absent, and casts the root to ConstraintLayout before calling the constructor. The
 * fields are final, so an instance stays tied to the tree it was bound from.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;
import com.ralvonex.view.KCountChooserView;
import com.ralvonex.view.KHorizontalDateChooserView;

public final class FragmentPeopleCountAndDateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final KCountChooserView countChooser;

  @NonNull
  public final TextView countChooserIndicator;

  @NonNull
  public final KHorizontalDateChooserView dateChooser;

  @NonNull
  public final TextView dateChooserIndicator;

  @NonNull
  public final View placeHolder;

  /**
   * This field is the platform TextView, while the other text fields use
   * com.dravoro.ui.textview.TextView. If the layout changes the tag's class, this field type must
   * change with it.
   */
  @NonNull
  public final android.widget.TextView search;

  @NonNull
  public final TextView showCalendar;

  @NonNull
  public final View topLine;

  public FragmentPeopleCountAndDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull KCountChooserView countChooser, @NonNull TextView countChooserIndicator,
      @NonNull KHorizontalDateChooserView dateChooser, @NonNull TextView dateChooserIndicator,
      @NonNull View placeHolder, @NonNull android.widget.TextView search,
      @NonNull TextView showCalendar, @NonNull View topLine) {
    this.rootView = rootView;
    this.countChooser = countChooser;
    this.countChooserIndicator = countChooserIndicator;
    this.dateChooser = dateChooser;
    this.dateChooserIndicator = dateChooserIndicator;
    this.placeHolder = placeHolder;
    this.search = search;
    this.showCalendar = showCalendar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleCountAndDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleCountAndDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout parameters suited to it. Attaching is left
    // to addView below, so attachToParent set to true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_people_count_and_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleCountAndDateBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labelled block to the error path, with id
    // still holding the failed lookup's value. Since lookups stop at the first miss, this order
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.count_chooser;
      // findChildViewById searches below the root but not the root itself, and yields null when
      // the root is not a ViewGroup.
      KCountChooserView countChooser = ViewBindings.findChildViewById(rootView, id);
      if (countChooser == null) {
        break missingId;
      }

      id = R.id.count_chooser_indicator;
      TextView countChooserIndicator = ViewBindings.findChildViewById(rootView, id);
      if (countChooserIndicator == null) {
        break missingId;
      }

      id = R.id.date_chooser;
      KHorizontalDateChooserView dateChooser = ViewBindings.findChildViewById(rootView, id);
      if (dateChooser == null) {
        break missingId;
      }

      id = R.id.date_chooser_indicator;
      TextView dateChooserIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dateChooserIndicator == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.search;
      android.widget.TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.show_calendar;
      TextView showCalendar = ViewBindings.findChildViewById(rootView, id);
      if (showCalendar == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child id was found.
      return new FragmentPeopleCountAndDateBinding((ConstraintLayout) rootView, countChooser,
          countChooserIndicator, dateChooser, dateChooserIndicator, placeHolder, search,
          showCalendar, topLine);
    }
    // getResourceName gives the id's full package:type/name form, so an absent top_line view
    // yields a message ending in id/top_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
