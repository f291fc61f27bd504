// Stand-in for RxMarkdown (com.yydcdut.rxmarkdown, not served by Maven Central): the TextView that
// shows rendered markdown.
package com.yydcdut.rxmarkdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RxMDTextView extends TextView {

    public RxMDTextView(Context context) {
        super(context);
    }

    public RxMDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RxMDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
