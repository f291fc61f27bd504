package com.ralvonex.issue_feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.work.WorkManager;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Job 83: from the screenshot prompt (as the controller opens it, with the screenshot) "Report" opens the problem form,
 * which comes up with its issue types, description field and submit button, keeping the screenshot's time.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueFeedbackActivityTest {

    @Test
    public void reportFromTheScreenshotPromptOpensTheForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        // As the controller opens the prompt after a screenshot (no image uri: the capture callback gives none).
        Intent prompt = new Intent(app, IssueFeedbackEntranceActivity.class)
                .putExtra("com.ralvonex.extra.IMAGE_URI", (Uri) null)
                .putExtra("com.ralvonex.extra.TIMESTAMP_MILLIS", 1_700_000_000_000L);
        Activity entrance = Robolectric.buildActivity(IssueFeedbackEntranceActivity.class, prompt).setup().visible().get();
        entrance.findViewById(R.id.report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(IssueFeedbackActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(entrance.isFinishing());

        IssueFeedbackActivity form = Robolectric.buildActivity(IssueFeedbackActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(R.id.issue_type).isShown());
        assertTrue(form.findViewById(R.id.issue_des).isShown());
        assertEquals(1_700_000_000_000L, opened.getLongExtra(IssueFeedbackActivity.kIntentExtraTimestampMillis, -1));
        assertTrue(form.findViewById(R.id.submit).isShown());
    }
}
