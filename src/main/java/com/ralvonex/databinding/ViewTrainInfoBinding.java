/*
 * Holds references to the three text views of the train info layout. The layout is only inflated
 * straight into a caller-supplied parent, and that parent becomes the binding's root, so the root
 * is typed as a plain View. bind checks the children in a fixed order and either returns a full
 * instance or throws naming the first id not found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewTrainInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView stationNameTv;

  @NonNull
  public final TextView trainInfoTitleTv;

  public ViewTrainInfoBinding(@NonNull View rootView, @NonNull TextView codeTv,
      @NonNull TextView stationNameTv, @NonNull TextView trainInfoTitleTv) {
    this.rootView = rootView;
    this.codeTv = codeTv;
    this.stationNameTv = stationNameTv;
    this.trainInfoTitleTv = trainInfoTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_train_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTrainInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.station_name_tv;
      TextView stationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stationNameTv == null) {
        break missingId;
      }

      id = R.id.train_info_title_tv;
      TextView trainInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoTitleTv == null) {
        break missingId;
      }

      return new ViewTrainInfoBinding(rootView, codeTv, stationNameTv, trainInfoTitleTv);
    }
    // getResourceName gives the id in its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
