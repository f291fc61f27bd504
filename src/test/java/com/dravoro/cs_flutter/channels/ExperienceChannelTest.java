/*
 * Checks that ExperienceChannel, built on a DartExecutor with a stub BookingListHandler, runs the
 * handler's refresh and update methods when those method names arrive on its channel, and answers
 * each with success and no value. The stub records handler calls and replies in one shared list,
 * so the list's order shows whether each call ran before its reply.
 */
package com.dravoro.cs_flutter.channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dravoro.cs_flutter.BookingListHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/** Job: the experience pages' Flutter side asks the host to refresh the bookings and the user info, and is answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExperienceChannelTest {

    @Test
    public void refreshAndUpdateAreAnsweredWithSuccess() {
        List<String> done = new ArrayList<>();
        DartExecutor dart = new DartExecutor();
        // Only updateUserInfo and refreshBookingInfo record anything; the other stubs return fixed
        // strings because this test does not rely on them.
        new ExperienceChannel(dart, new BookingListHandler() {
            @Override public String getShoppingCartCount() { return "0"; }
            @Override public void updateUserInfo() { done.add("update_user_info"); }
            @Override public void refreshBookingInfo() { done.add("refresh_booking_info"); }
            @Override public String getBackendTimeStamp() { return "0"; }
            @Override public String getCurrencySymbol(String currency) { return currency; }
            @Override public String getCurrencyDesc(String currency) { return currency; }
        });
        // What the Dart side calls on the channel, and how each call is answered
        MethodChannel fromDart = new MethodChannel(dart, "com.dravoro.experience/common");
        for (String method : new String[]{"refresh_booking_info", "update_user_info"}) {
            // Each Result appends the method name with its outcome, so an error or a missing
            // method shows up as a differing list entry rather than a thrown failure.
            fromDart.invokeMethod(method, null, new MethodChannel.Result() {
                @Override public void success(Object result) { done.add(method + " success " + result); }
                @Override public void error(String code, String message, Object details) { done.add(method + " error " + message); }
                @Override public void notImplemented() { done.add(method + " not implemented"); }
            });
        }
        // Replies may be queued on the main looper, so it is drained before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        // Expected order: refresh recorded, refresh answered with null, then the same pair for
        // update, following the loop's order.
        assertEquals(List.of("refresh_booking_info", "refresh_booking_info success null",
                "update_user_info", "update_user_info success null"), done);
    }
}
