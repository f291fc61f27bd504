// Stand-in for the Kakao SDK v1 (com.kakao, not on Maven Central): the Kakao login button;
// clicking it opens the current session (which, in this stand-in, fails).
package com.kakao.usermgmt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.auth.Session;

public class LoginButton extends FrameLayout {

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> Session.getCurrentSession().open());
    }
}
