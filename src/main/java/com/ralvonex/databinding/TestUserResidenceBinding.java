/*
 * Binds the test_user_residence layout: a ConstraintLayout root with fourteen required children.
 * These are text views, two EditText fields, two AppCompatButtons, a Button and two plain views.
 * bind checks them one by one in field order and throws naming the first ID it cannot find. Only
 * when all fourteen are found does it build the binding, so every field of a returned instance is
 * non-null.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class TestUserResidenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appCompatTextView;

  /**
   * Declared as AppCompatButton, while clearRealUserResidence is a plain Button. findChildViewById
   * takes its return type from the variable, so the view in the layout must be an instance of the
   * declared class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton clearMockUserResidence;

  @NonNull
  public final Button clearRealUserResidence;

  @NonNull
  public final TextView defaultCountryCode;

  @NonNull
  public final TextView defaultCountryId;

  /**
   * Typed as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final EditText mockCountryCode;

  @NonNull
  public final EditText mockCountryId;

  @NonNull
  public final TextView realCountryCode;

  @NonNull
  public final TextView realCountryId;

  @NonNull
  public final AppCompatButton saveMockUserResidence;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Parameters follow field order. Several share a type, such as the TextViews and the
   * AppCompatButtons, so swapping two of them still compiles but binds the wrong views.
   */
  public TestUserResidenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appCompatTextView, @NonNull AppCompatButton clearMockUserResidence,
      @NonNull Button clearRealUserResidence, @NonNull TextView defaultCountryCode,
      @NonNull TextView defaultCountryId, @NonNull View divider1, @NonNull View divider3,
      @NonNull EditText mockCountryCode, @NonNull EditText mockCountryId,
      @NonNull TextView realCountryCode, @NonNull TextView realCountryId,
      @NonNull AppCompatButton saveMockUserResidence, @NonNull TextView textView5,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.clearMockUserResidence = clearMockUserResidence;
    this.clearRealUserResidence = clearRealUserResidence;
    this.defaultCountryCode = defaultCountryCode;
    this.defaultCountryId = defaultCountryId;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.mockCountryCode = mockCountryCode;
    this.mockCountryId = mockCountryId;
    this.realCountryCode = realCountryCode;
    this.realCountryId = realCountryId;
    this.saveMockUserResidence = saveMockUserResidence;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestUserResidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestUserResidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so the returned view is this layout's root and not the parent;
    // a given parent only lends layout parameters.
    View root = inflater.inflate(R.layout.test_user_residence, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, otherwise addView is
      // called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestUserResidenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: with both divider1 and
      // textView6 absent, the block stops at divider1 and textView6 is never tried.
      id = R.id.appCompatTextView;
      TextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.clear_mock_user_residence;
      AppCompatButton clearMockUserResidence = ViewBindings.findChildViewById(rootView, id);
      if (clearMockUserResidence == null) {
        break missingId;
      }

      id = R.id.clear_real_user_residence;
      Button clearRealUserResidence = ViewBindings.findChildViewById(rootView, id);
      if (clearRealUserResidence == null) {
        break missingId;
      }

      id = R.id.default_country_code;
      TextView defaultCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (defaultCountryCode == null) {
        break missingId;
      }

      id = R.id.default_country_id;
      TextView defaultCountryId = ViewBindings.findChildViewById(rootView, id);
      if (defaultCountryId == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.mock_country_code;
      EditText mockCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (mockCountryCode == null) {
        break missingId;
      }

      id = R.id.mock_country_id;
      EditText mockCountryId = ViewBindings.findChildViewById(rootView, id);
      if (mockCountryId == null) {
        break missingId;
      }

      id = R.id.real_country_code;
      TextView realCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (realCountryCode == null) {
        break missingId;
      }

      id = R.id.real_country_id;
      TextView realCountryId = ViewBindings.findChildViewById(rootView, id);
      if (realCountryId == null) {
        break missingId;
      }

      id = R.id.save_mock_user_residence;
      AppCompatButton saveMockUserResidence = ViewBindings.findChildViewById(rootView, id);
      if (saveMockUserResidence == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; the cast requires the layout root to be a
      // ConstraintLayout.
      return new TestUserResidenceBinding((ConstraintLayout) rootView, appCompatTextView,
          clearMockUserResidence, clearRealUserResidence, defaultCountryCode, defaultCountryId,
          divider1, divider3, mockCountryCode, mockCountryId, realCountryCode, realCountryId,
          saveMockUserResidence, textView5, textView6);
    }
    // Reached only through a break, never after the return above; getResourceName turns the
    // numeric ID left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
