/*
 * Holds typed references into the fragment_korean_register_email layout: an EditTextInputLayout, a
 * MaterialEditText, an EmailSuffixSuggestView, a RelativeLayout with a TextView, and a
 * SpecialTermsView. inflate creates the tree from the layout resource, optionally adds it to a
 * parent, and delegates to bind. bind resolves the six children under the root and builds the
 * instance only when all of them are present. Every field is final and set once in the private
 * constructor, so a binding never changes after bind returns. Inflating the layout again therefore
 * needs a fresh binding.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.widget.EditTextInputLayout;
import com.dravoro.widget.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentKoreanRegisterEmailBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, returned unchanged by getRoot. bind casts the given view to this
   * type, so any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextInputLayout editTextInputLayout2;

  @NonNull
  public final MaterialEditText emailEt;

  @NonNull
  public final EmailSuffixSuggestView emailSuggestView;

  @NonNull
  public final RelativeLayout nextStepRl;

  @NonNull
  public final TextView nextStepTv;

  @NonNull
  public final SpecialTermsView specialTermsView;

  /**
   * The constructor is private, so instances come only through bind, which first checks that every
   * child exists.
   */
  private FragmentKoreanRegisterEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextInputLayout editTextInputLayout2, @NonNull MaterialEditText emailEt,
      @NonNull EmailSuffixSuggestView emailSuggestView, @NonNull RelativeLayout nextStepRl,
      @NonNull TextView nextStepTv, @NonNull SpecialTermsView specialTermsView) {
    this.rootView = rootView;
    this.editTextInputLayout2 = editTextInputLayout2;
    this.emailEt = emailEt;
    this.emailSuggestView = emailSuggestView;
    this.nextStepRl = nextStepRl;
    this.nextStepTv = nextStepTv;
    this.specialTermsView = specialTermsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKoreanRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither added anywhere nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKoreanRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout root itself, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_korean_register_email, parent, false);
    if (attachToParent) {
      // This runs before bind, so if a child is absent the exception comes after the root has
      // already been added to parent. parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKoreanRegisterEmailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.editTextInputLayout2;
      // Each step writes its id into id before searching, so the id written last is the one
      // reported on failure.
      EditTextInputLayout editTextInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLayout2 == null) {
        break missingId;
      }

      id = R.id.emailEt;
      // The field type comes from this declaration, so a view of another class under emailEt fails
      // with ClassCastException at this assignment.
      MaterialEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.emailSuggestView;
      EmailSuffixSuggestView emailSuggestView = ViewBindings.findChildViewById(rootView, id);
      if (emailSuggestView == null) {
        break missingId;
      }

      id = R.id.nextStepRl;
      RelativeLayout nextStepRl = ViewBindings.findChildViewById(rootView, id);
      if (nextStepRl == null) {
        break missingId;
      }

      id = R.id.nextStepTv;
      TextView nextStepTv = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTv == null) {
        break missingId;
      }

      id = R.id.specialTermsView;
      SpecialTermsView specialTermsView = ViewBindings.findChildViewById(rootView, id);
      if (specialTermsView == null) {
        break missingId;
      }

      return new FragmentKoreanRegisterEmailBinding((ConstraintLayout) rootView,
          editTextInputLayout2, emailEt, emailSuggestView, nextStepRl, nextStepTv, specialTermsView);
    }
    // For example, suppose a layout has editTextInputLayout2, emailEt and emailSuggestView but no
    // nextStepRl. id is left at R.id.nextStepRl and the exception names that resource. nextStepTv
    // and specialTermsView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
