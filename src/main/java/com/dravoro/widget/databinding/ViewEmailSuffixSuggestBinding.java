/*
 * Gives typed access to the RecyclerView of an email suffix suggestion view. inflate attaches the
 * layout's views to the given parent and binds that parent as root. bind needs only the one list,
 * and throws with its resource name if the list is absent.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.R;

public final class ViewEmailSuffixSuggestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView emailSuffixSuggestRv;

  private ViewEmailSuffixSuggestBinding(@NonNull View rootView,
      @NonNull RecyclerView emailSuffixSuggestRv) {
    this.rootView = rootView;
    this.emailSuffixSuggestRv = emailSuffixSuggestRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailSuffixSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused before inflation because parent is both where the views go and the root that
    // getRoot later returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_email_suffix_suggest, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmailSuffixSuggestBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.email_suffix_suggest_rv;
      // The list is searched among rootView's descendants only, so passing the RecyclerView itself
      // as rootView would not find it and would throw.
      RecyclerView emailSuffixSuggestRv = ViewBindings.findChildViewById(rootView, id);
      if (emailSuffixSuggestRv == null) {
        break missingId;
      }

      return new ViewEmailSuffixSuggestBinding(rootView, emailSuffixSuggestRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
