/*
 * Wraps FlexboxLayoutManager so that vertical scrolling can be switched off at runtime while the
 * flex layout keeps working. The constructors default to row direction and no wrapping.
 */
package com.ralvonex.view;

import android.content.Context;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class DravoroFlexboxLayoutManager extends FlexboxLayoutManager {
    public boolean scrollEnabled = true;

    public DravoroFlexboxLayoutManager(Context context) {
        this(context, FlexDirection.ROW);
    }

    public DravoroFlexboxLayoutManager(Context context, @FlexDirection int flexDirection) {
        this(context, flexDirection, FlexWrap.NOWRAP);
    }

    public DravoroFlexboxLayoutManager(Context context, @FlexDirection int flexDirection, @FlexWrap int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold. Clearing the flag blocks vertical scrolling even when the
        // base manager would allow it, but setting the flag cannot turn on scrolling that the base
        // manager refuses.
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        scrollEnabled = flag;
    }
}
