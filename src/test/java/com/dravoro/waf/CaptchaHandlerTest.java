/*
 * Checks CaptchaHandler across two challenges: once the first captcha is cancelled, closing its
 * page must not end the wait of a later captcha shown for a second page. Each wait runs on a
 * background thread because waitingForChallengingResult blocks until it has a result, while the
 * test thread drives the main looper to show and dismiss the dialogs. The listeners of the
 * ActivityStackManager singleton are saved first and restored at the end.
 */
package com.dravoro.waf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptchaHandlerTest {

    private static FutureTask<Status> waitInBackground(CaptchaHandler handler) {
        // The blocking wait runs on its own thread, and the future hands back its Status.
        FutureTask<Status> wait = new FutureTask<>(handler::waitingForChallengingResult);
        Thread thread = new Thread(wait);
        thread.setDaemon(true); // a wait left open cannot hold the JVM
        thread.start();
        return wait;
    }

    /** Runs the main looper until a captcha other than {@code before} shows. */
    private static Dialog captchaShownAfter(Dialog before) throws InterruptedException {
        // Up to 500 rounds, each moving the looper clock on by 600 ms and sleeping 10 ms of real
        // time so the background thread can post the dialog.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Dialog latest = ShadowDialog.getLatestDialog();
            // Comparing with before matters because getLatestDialog can still return the previous
            // captcha.
            if (latest != null && latest != before && latest.isShowing()) return latest;
            Thread.sleep(10);
        }
        throw new AssertionError("no captcha shown");
    }

    @Test
    public void closingTheFirstCaptchasPageLeavesTheNextCaptchaWaiting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Function1<Activity, Unit>> listenersBefore = new ArrayList<>(ActivityStackManager.INSTANCE.getOnActivityDestroyed());
        CaptchaHandler handler = new CaptchaHandler(app);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = null;
        try {
            // A first challenge on the first page, closed by the user.
            FutureTask<Status> firstWait = waitInBackground(handler);
            Dialog firstCaptcha = captchaShownAfter(null);
            firstCaptcha.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            // Dismissing the captcha ends its wait as CANCELED.
            assertEquals(Status.CANCELED, firstWait.get(5, TimeUnit.SECONDS));

            // A later challenge on a second page; the first page closes while it waits.
            second = Robolectric.buildActivity(Activity.class).setup();
            FutureTask<Status> secondWait = waitInBackground(handler);
            Dialog secondCaptcha = captchaShownAfter(firstCaptcha);
            first.pause().stop().destroy();
            first = null;
            shadowOf(Looper.getMainLooper()).idle();
            // A short real-time sleep gives the second wait a chance to end wrongly before isDone
            // is checked.
            Thread.sleep(300);
            if (secondWait.isDone()) fail("the second challenge's wait ended with " + secondWait.get());

            secondCaptcha.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Status.CANCELED, secondWait.get(5, TimeUnit.SECONDS));
        } finally {
            // Activities still open are destroyed and the singleton's callbacks and listeners are
            // put back, so later tests in the same JVM start from the earlier state.
            if (first != null) first.pause().stop().destroy();
            if (second != null) second.pause().stop().destroy();
            app.unregisterActivityLifecycleCallbacks(ActivityStackManager.INSTANCE);
            ActivityStackManager.INSTANCE.getOnActivityDestroyed().clear();
            ActivityStackManager.INSTANCE.getOnActivityDestroyed().addAll(listenersBefore);
        }
    }
}
