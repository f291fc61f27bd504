// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): a request to
// start the activity routed at a uri, with the extras, flags, request code, options and
// transition the caller set.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.ActivityOptionsCompat;

import com.sankuai.waimai.router.Router;

public abstract class AbsActivityUriRequest {

    protected final Context context;
    protected final String uri;
    protected final Bundle extras = new Bundle();
    protected Integer requestCode;
    protected Integer intentFlags;
    protected Bundle activityOptions;
    protected int enterAnim = -1;
    protected int exitAnim = -1;

    protected AbsActivityUriRequest(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    public Context getContext() {
        return context;
    }

    public String getUri() {
        return uri;
    }

    public AbsActivityUriRequest putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public AbsActivityUriRequest putExtra(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public AbsActivityUriRequest putExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public AbsActivityUriRequest activityRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Replaces the intent flags. */
    public AbsActivityUriRequest setIntentFlags(int flags) {
        this.intentFlags = flags;
        return this;
    }

    public AbsActivityUriRequest setActivityOptionsCompat(ActivityOptionsCompat options) {
        this.activityOptions = options != null ? options.toBundle() : null;
        return this;
    }

    public AbsActivityUriRequest overridePendingTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public void start() {
        Router.startUri(this);
    }

    /** Starts the intent built for the routed activity. */
    public void startActivity(Intent intent) {
        intent.putExtras(extras);
        if (intentFlags != null) {
            intent.setFlags(intentFlags);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // An ActivityNotFoundException or SecurityException from the launch propagates from this
        // stub, whereas WMRouter's activity launcher catches it and completes the request with an
        // error code.
        launch(intent);
        if ((enterAnim != -1 || exitAnim != -1) && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    protected void launch(Intent intent) {
        if (requestCode != null && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, activityOptions);
        } else {
            context.startActivity(intent, activityOptions);
        }
    }
}
