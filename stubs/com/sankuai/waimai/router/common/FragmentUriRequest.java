// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): a page request
// started from a fragment, so a result comes back to the fragment.
package com.sankuai.waimai.router.common;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class FragmentUriRequest extends AbsActivityUriRequest {

    private final Fragment fragment;

    public FragmentUriRequest(Fragment fragment, String uri) {
        super(fragment.requireContext(), uri);
        this.fragment = fragment;
    }

    @Override
    protected void launch(Intent intent) {
        if (requestCode != null) {
            fragment.startActivityForResult(intent, requestCode, activityOptions);
        } else {
            fragment.startActivity(intent, activityOptions);
        }
    }
}
