/*
 * Binds layout item_kepler. bind looks up five TextViews and one Button by id under a LinearLayout
 * root, in a fixed order, and hands all six with the root to the constructor. The inflate
 * overloads create the tree and defer to bind, which returns a binding only when all six children
 * were found; otherwise it throws, naming the first absent id in lookup order.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemKeplerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView abtestingEffectTestTv;

  @NonNull
  public final TextView abtestingExperimentIdTv;

  @NonNull
  public final Button abtestingSettingBt;

  @NonNull
  public final TextView abtestingTestTv;

  @NonNull
  public final TextView abtestingTvNeedDye;

  @NonNull
  public final TextView abtestingTvOnlineTv;

  public ItemKeplerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView abtestingEffectTestTv, @NonNull TextView abtestingExperimentIdTv,
      @NonNull Button abtestingSettingBt, @NonNull TextView abtestingTestTv,
      @NonNull TextView abtestingTvNeedDye, @NonNull TextView abtestingTvOnlineTv) {
    this.rootView = rootView;
    this.abtestingEffectTestTv = abtestingEffectTestTv;
    this.abtestingExperimentIdTv = abtestingExperimentIdTv;
    this.abtestingSettingBt = abtestingSettingBt;
    this.abtestingTestTv = abtestingTestTv;
    this.abtestingTvNeedDye = abtestingTvNeedDye;
    this.abtestingTvOnlineTv = abtestingTvOnlineTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeplerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeplerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached so the return value is the inflated root; with attachToParent
    // true it is added to parent next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_kepler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeplerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break reports the view that failed. For example, if
    // the first three are found and abtesting_test_tv is not, the message names abtesting_test_tv
    // and the last two are never searched.
    missingId: {
      id = R.id.abtesting_effect_test_tv;
      TextView abtestingEffectTestTv = ViewBindings.findChildViewById(rootView, id);
      if (abtestingEffectTestTv == null) {
        break missingId;
      }

      id = R.id.abtesting_experiment_id_tv;
      TextView abtestingExperimentIdTv = ViewBindings.findChildViewById(rootView, id);
      if (abtestingExperimentIdTv == null) {
        break missingId;
      }

      id = R.id.abtesting_setting_bt;
      // The result is cast to Button, so a view of an unrelated class carrying this id throws
      // ClassCastException instead of reaching the null check.
      Button abtestingSettingBt = ViewBindings.findChildViewById(rootView, id);
      if (abtestingSettingBt == null) {
        break missingId;
      }

      id = R.id.abtesting_test_tv;
      TextView abtestingTestTv = ViewBindings.findChildViewById(rootView, id);
      if (abtestingTestTv == null) {
        break missingId;
      }

      id = R.id.abtesting_tv_need_dye;
      TextView abtestingTvNeedDye = ViewBindings.findChildViewById(rootView, id);
      if (abtestingTvNeedDye == null) {
        break missingId;
      }

      id = R.id.abtesting_tv_online_tv;
      TextView abtestingTvOnlineTv = ViewBindings.findChildViewById(rootView, id);
      if (abtestingTvOnlineTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order: five of the six children
      // share the type TextView, so a swap would still compile.
      return new ItemKeplerBinding((LinearLayout) rootView, abtestingEffectTestTv,
          abtestingExperimentIdTv, abtestingSettingBt, abtestingTestTv, abtestingTvNeedDye,
          abtestingTvOnlineTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
