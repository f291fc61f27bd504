/*
 * Registers an inviter in the store, then posts a sign-up with a code nobody holds and expects the
 * backend's error code and no new user. After logging in with the store's token and opening the
 * invite page by its deep link, it waits for the code to load. It checks the page's controls with
 * ScreenCheck, the clipboard after the copy row is clicked, and that Invite friends adds the
 * ShareDialogFragment. Two sign-ups then use the shown code. A fresh page built from the same
 * intent must count 2 friends and 20.00 earned, and the friend reward text must hold 10.00.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * The invite page shows the traveller's invite code, what a friend and the traveller each get, and how many friends
 * signed up with the code and what that earned; the code copies with a tap and Invite friends opens the share sheet; a sign-up
 * with a code nobody holds is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The port is read back from the started backend, and the host property sends the app's
        // API calls there.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so the host setting does not carry into later test classes.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Gathers each TextView that is itself VISIBLE, depth-first, ignoring ancestors' visibility.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** A sign-up as the email sign-up page sends it, with an invite code. */
    private static JsonObject signUp(String email, String inviteCode) throws Exception {
        // The email is URL-encoded. The invite code is appended as given, and the password is a
        // fixed 32-character hex string.
        String form = "email=" + URLEncoder.encode(email, StandardCharsets.UTF_8) + "&password=0123456789abcdef0123456789abcdef"
                + "&captcha_seq_no=s1&captcha_type=-1&geetest_offline=true&invite_code=" + inviteCode;
        // Posted straight to the backend's email registration endpoint with java.net.http, without
        // going through the app. The body is parsed as a JSON object so callers can read success
        // or error.code.
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl()
                        + "v3/userserv/user/register_service/register_email_with_captcha")).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    @Test
    public void invitePageShowsTheCodeAndTheFriendsWhoSignedUpWithIt() throws Exception {
        Store store = backend.store;
        Store.User me = store.register("inviter@example.com", "password123");
        String token = store.openSession(me);
        // The refused attempt uses friend.one's email. Because that same email succeeds later with
        // the real code, the refusal must have created no account.
        JsonObject refused = signUp("friend.one@example.com", "INV0");
        assertEquals(refused.toString(), "010014", refused.getAsJsonObject("error").get("code").getAsString());
        assertNull(store.usersByEmail.get("friend.one@example.com"));
        // Stays null until the page shows the inviter's code.
        String code = null;
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-inviter");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        Cable.get().openInternal(app, "dravoro-native://account/invite", Collections.emptyMap());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the invite link opened no page", opened);
        InviteActivity page = Robolectric.buildActivity(InviteActivity.class, opened).setup().visible().get();
        TextView codeView = page.findViewById(R.id.invite_code);
        // Waits until the code TextView holds any text at all, for up to 300 rounds of 100 ms
        // looper time and 50 ms real sleep.
        for (int i = 0; i < 300 && codeView.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        code = codeView.getText().toString();
        assertTrue(code, code.startsWith("INV"));
        // what the user sees: the title bar's back arrow, the copy row with its word and Invite friends with a size, the texts apart
        shadowOf(Looper.getMainLooper()).idle();
        // The back arrow is reached through DravoroTitleView.getLeftImageBtn. Each of the four
        // views must give null from ScreenCheck.unusable.
        assertNull(ScreenCheck.unusable(((DravoroTitleView) page.findViewById(R.id.invite_titleview)).getLeftImageBtn()));
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.copyCodeLl)));
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.invite_codetext)));
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.invite_share_bt)));
        // Invite friends must reach a contrast of at least 3.
        double invite = ScreenCheck.contrast((TextView) page.findViewById(R.id.invite_share_bt));
        assertTrue("Invite friends' contrast: " + invite, invite >= 3);
        List<String> overlaps = ScreenCheck.overlappingTexts(page.getWindow().getDecorView());
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        page.findViewById(R.id.copyCodeLl).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Read right after the click, so the copy must happen within it. The first item of the
        // primary clip must equal the shown code.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        page.findViewById(R.id.invite_share_bt).performClick();
        // Idled so the share sheet's fragment is added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("Invite friends opened no share sheet", page.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment"));

        // Two friends sign up with the code the page shows; opened again, the page counts them and what they earned.
        assertTrue(signUp("friend.one@example.com", code).get("success").getAsBoolean());
        assertTrue(signUp("friend.two@example.com", code).get("success").getAsBoolean());
        // A second activity from the same intent loads the counts anew, since the first page is
        // not reloaded.
        InviteActivity again = Robolectric.buildActivity(InviteActivity.class, opened).setup().visible().get();
        List<String> shown = new ArrayList<>();
        // Waits for "20.00" among award_count_layout's visible texts, refilling the list each
        // round.
        for (int i = 0; i < 300 && !shown.contains("20.00"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown.clear();
            texts(again.findViewById(R.id.award_count_layout), shown);
        }
        // All exact matches: the count "2", the amount "20.00" and the literal English label
        // "Friends signed up".
        assertTrue(shown.toString(), shown.contains("2") && shown.contains("20.00") && shown.contains("Friends signed up"));
        String friendGets = ((TextView) again.findViewById(R.id.get_awards_tv_1)).getText().toString();
        // The friend's reward text must contain 10.00.
        assertTrue(friendGets, friendGets.contains("10.00"));
    }
}
