/*
 * Wraps the inflated layout_toast_issue_feedback_error layout, whose outermost view must be a
 * CardView, in a ViewBinding that exposes only that root. Both inflate overloads end in bind,
 * which checks for null and then casts. No child views are looked up.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class LayoutToastIssueFeedbackErrorBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public LayoutToastIssueFeedbackErrorBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToastIssueFeedbackErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastIssueFeedbackErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters for it. Attaching is done
        // by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_toast_issue_feedback_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToastIssueFeedbackErrorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with ClassCastException.
        return new LayoutToastIssueFeedbackErrorBinding((CardView) rootView);
    }
}
