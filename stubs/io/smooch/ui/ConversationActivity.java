// Stand-in for Smooch UI (io.smooch.ui, not on Maven Central): the chat conversation screen, here
// an empty page (there is no Smooch service to talk to).
package io.smooch.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import android.app.Activity;

public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
