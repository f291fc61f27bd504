/*
 * Binds the model_traveler_name layout, a LinearLayout holding four MaterialEditText inputs, two
 * text views and a nested LinearLayout. Callers read and fill the name fields through typed fields
 * instead of repeated view lookups. Both inflate methods end in bind, which resolves all seven
 * children from the root in one pass and either returns a complete binding or throws, so no field
 * is left null.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ModelTravelerNameBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind stores the passed root here after casting it to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialEditText accountEtvFamilyname;

  @NonNull
  public final MaterialEditText accountEtvFirstname;

  @NonNull
  public final TextView deleteClick;

  @NonNull
  public final MaterialEditText familyNameTv;

  @NonNull
  public final MaterialEditText firstNameEt;

  @NonNull
  public final LinearLayout firstNameLayout;

  @NonNull
  public final TextView travelerIndexTv;

  public ModelTravelerNameBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText accountEtvFamilyname,
      @NonNull MaterialEditText accountEtvFirstname, @NonNull TextView deleteClick,
      @NonNull MaterialEditText familyNameTv, @NonNull MaterialEditText firstNameEt,
      @NonNull LinearLayout firstNameLayout, @NonNull TextView travelerIndexTv) {
    this.rootView = rootView;
    this.accountEtvFamilyname = accountEtvFamilyname;
    this.accountEtvFirstname = accountEtvFirstname;
    this.deleteClick = deleteClick;
    this.familyNameTv = familyNameTv;
    this.firstNameEt = firstNameEt;
    this.firstNameLayout = firstNameLayout;
    this.travelerIndexTv = travelerIndexTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTravelerNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTravelerNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is this layout's root and not the parent. The
    // parent only supplies layout params, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.model_traveler_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTravelerNameBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order, and id is overwritten before each one, so after a
    // break it holds the first absent ID. For example, if the two account fields and delete_click
    // are found but family_name_tv is not, the block stops there and first_name_et is never
    // searched.
    missingId: {
      id = R.id.account_etv_familyname;
      MaterialEditText accountEtvFamilyname = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvFamilyname == null) {
        break missingId;
      }

      id = R.id.account_etv_firstname;
      MaterialEditText accountEtvFirstname = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvFirstname == null) {
        break missingId;
      }

      id = R.id.delete_click;
      TextView deleteClick = ViewBindings.findChildViewById(rootView, id);
      if (deleteClick == null) {
        break missingId;
      }

      id = R.id.family_name_tv;
      MaterialEditText familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.first_name_et;
      MaterialEditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // so first_name_layout may sit at any depth below the root.
      id = R.id.first_name_layout;
      LinearLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.traveler_index_tv;
      TextView travelerIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (travelerIndexTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, so swapping
      // two MaterialEditText values would still compile but wire the wrong fields.
      return new ModelTravelerNameBinding((LinearLayout) rootView, accountEtvFamilyname,
          accountEtvFirstname, deleteClick, familyNameTv, firstNameEt, firstNameLayout,
          travelerIndexTv);
    }
    // Converts the recorded ID to its resource name so the thrown message identifies the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
