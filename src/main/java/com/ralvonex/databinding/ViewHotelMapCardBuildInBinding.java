/*
 * Binds the view_hotel_map_card_build_in layout, a LinearLayout root holding one TextView exposed
 * as tvBuildIn. inflate builds the tree detached and optionally attaches it, and bind looks up the
 * single child.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ViewHotelMapCardBuildInBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This TextView is the class imported from com.dravoro.ui.textview, not
     * android.widget.TextView.
     */
    @NonNull
    public final TextView tvBuildIn;

    public ViewHotelMapCardBuildInBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvBuildIn) {
        this.rootView = rootView;
        this.tvBuildIn = tvBuildIn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHotelMapCardBuildInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHotelMapCardBuildInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, while attaching waits for the explicit
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_hotel_map_card_build_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHotelMapCardBuildInBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.tv_build_in;
            TextView tvBuildIn = ViewBindings.findChildViewById(rootView, id);
            if (tvBuildIn == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the child is found, so a missing
            // tv_build_in is reported before a wrong root type.
            return new ViewHotelMapCardBuildInBinding((LinearLayout) rootView, tvBuildIn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
