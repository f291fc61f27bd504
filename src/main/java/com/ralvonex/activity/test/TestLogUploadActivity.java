/*
 * Sets up a screen of log-upload test buttons. initView sets the layout and initData looks up
 * statusView and attaches the button listeners. The start-timer button sends an empty message 0 to
 * the activity's Handler, and onDestroy removes any message 0 still queued.
 */
package com.ralvonex.activity.test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.R;

public class TestLogUploadActivity extends BaseActivity {

    private TextView statusView;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * normally the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    };

    @Override protected void initData() {
        // These lookups find views only after initView's setContentView has run on this activity.
        statusView = findViewById(R.id.textView1);
        findViewById(R.id.startLogUploadTimerBtn).setOnClickListener(v -> {
            startUploadTimer(v);
        });

        findViewById(R.id.addLogObjectToDatabaseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.addLogToCacheBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.addLogToDatabaseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.queryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.clearDbBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Queues code 0, the same code onDestroy clears.
     */
    private void startUploadTimer(View view) {

        handler.sendEmptyMessage(0);
    }

    @Override protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_log_upload);
    }

    @Override protected void bindEvent() {

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The anonymous Handler keeps a reference to this activity, so pending code-0 messages are
        // dropped here to keep the queue from holding the activity after destruction.
        handler.removeMessages(0);
    }
}
