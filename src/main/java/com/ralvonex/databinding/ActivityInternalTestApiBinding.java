/*
 * Gives typed access to a ScrollView screen holding an EditText, an add button, five radio buttons
 * and a RecyclerView. The inflate overloads produce the layout and pass it to bind. bind finds all
 * eight children by id in a fixed order, then returns an instance of final references or throws
 * naming the first id that is absent. The fields are plain public references, so callers read and
 * wire the views themselves.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityInternalTestApiBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button testBtnAdd;

  @NonNull
  public final EditText testEtvUrl;

  @NonNull
  public final RadioButton testRbtnFat;

  @NonNull
  public final RadioButton testRbtnFree;

  @NonNull
  public final RadioButton testRbtnHttp;

  @NonNull
  public final RadioButton testRbtnHttps;

  @NonNull
  public final RadioButton testRbtnUat;

  @NonNull
  public final RecyclerView testRvApi;

  /**
   * Stores each view as given and checks nothing; only bind confirms that the views exist.
   */
  public ActivityInternalTestApiBinding(@NonNull ScrollView rootView, @NonNull Button testBtnAdd,
      @NonNull EditText testEtvUrl, @NonNull RadioButton testRbtnFat,
      @NonNull RadioButton testRbtnFree, @NonNull RadioButton testRbtnHttp,
      @NonNull RadioButton testRbtnHttps, @NonNull RadioButton testRbtnUat,
      @NonNull RecyclerView testRvApi) {
    this.rootView = rootView;
    this.testBtnAdd = testBtnAdd;
    this.testEtvUrl = testEtvUrl;
    this.testRbtnFat = testRbtnFat;
    this.testRbtnFree = testRbtnFree;
    this.testRbtnHttp = testRbtnHttp;
    this.testRbtnHttps = testRbtnHttps;
    this.testRbtnUat = testRbtnUat;
    this.testRvApi = testRvApi;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalTestApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalTestApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off so inflate returns the ScrollView root, not the parent, and bind
    // casts that root. The parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_internal_test_api, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalTestApiBinding bind(@NonNull View rootView) {
    // The first required child that is missing stops the lookup and is reported by its resource name.
    int id;
    // A ScrollView keeps a single direct child, so these views lie deeper in the tree;
    // findChildViewById still finds them because it searches within each child. If test_rbtn_fat
    // is found but test_rbtn_free is not, id is R.id.test_rbtn_free at the break.
    missingId: {
      id = R.id.test_btn_add;
      Button testBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (testBtnAdd == null) {
        break missingId;
      }

      id = R.id.test_etv_url;
      EditText testEtvUrl = ViewBindings.findChildViewById(rootView, id);
      if (testEtvUrl == null) {
        break missingId;
      }

      id = R.id.test_rbtn_fat;
      RadioButton testRbtnFat = ViewBindings.findChildViewById(rootView, id);
      if (testRbtnFat == null) {
        break missingId;
      }

      id = R.id.test_rbtn_free;
      RadioButton testRbtnFree = ViewBindings.findChildViewById(rootView, id);
      if (testRbtnFree == null) {
        break missingId;
      }

      id = R.id.test_rbtn_http;
      RadioButton testRbtnHttp = ViewBindings.findChildViewById(rootView, id);
      if (testRbtnHttp == null) {
        break missingId;
      }

      id = R.id.test_rbtn_https;
      RadioButton testRbtnHttps = ViewBindings.findChildViewById(rootView, id);
      if (testRbtnHttps == null) {
        break missingId;
      }

      id = R.id.test_rbtn_uat;
      RadioButton testRbtnUat = ViewBindings.findChildViewById(rootView, id);
      if (testRbtnUat == null) {
        break missingId;
      }

      id = R.id.test_rv_api;
      RecyclerView testRvApi = ViewBindings.findChildViewById(rootView, id);
      if (testRvApi == null) {
        break missingId;
      }

      return new ActivityInternalTestApiBinding((ScrollView) rootView, testBtnAdd, testEtvUrl,
          testRbtnFat, testRbtnFree, testRbtnHttp, testRbtnHttps, testRbtnUat, testRvApi);
    }
    // Reached only through a break. The id is resolved through the root's Resources, so the
    // message shows its entry name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
