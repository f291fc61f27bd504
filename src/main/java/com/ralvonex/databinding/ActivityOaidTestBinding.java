/*
 * Gives typed access to the three child views of R.layout.activity_oaid_test, whose root must be a
 * ScrollView. The inflate methods build the tree and call bind, which finds main, refresh and
 * tv_info in that order. It builds the binding only if all three exist, and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityOaidTestBinding implements ViewBinding {
    /**
     * The ScrollView passed to bind and returned by getRoot; main, refresh and tvInfo are found
     * among its descendants.
     */
    public final ScrollView rootView;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final AppCompatButton refresh;

    @NonNull
    public final TextView tvInfo;

    public ActivityOaidTestBinding(@NonNull ScrollView rootView, @NonNull LinearLayout main,
            @NonNull AppCompatButton refresh, @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.main = main;
        this.refresh = refresh;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOaidTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOaidTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's root, which bind casts
        // to ScrollView; attaching, when asked for, is done on the next line.
        View root = inflater.inflate(R.layout.activity_oaid_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOaidTestBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first miss, id holds the missing view's ID.
        int id;
        missingId: {
            id = R.id.main;
            LinearLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.refresh;
            AppCompatButton refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all three lookups succeed, so a wrong root class
            // shows up as ClassCastException, not as the missing-view error.
            return new ActivityOaidTestBinding((ScrollView) rootView, main, refresh, tvInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
