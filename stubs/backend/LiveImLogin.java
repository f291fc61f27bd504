// Stand-in for the live rooms' IM sign-in service, an outside service (not the real one): the login that
// ILiveStreamingRpcService.queryIMLogin calls, served by the backend replacement's server at /weapp/live_room/login (the
// app's setting "dravoro.live.im.url" points the call here). It answers in that service's own form (code, message, userID,
// token): code 0 with a session token only for the signature that the replacement's room/im_token handed to that user
// (userID: the account's global id) for a room on air, for this IM app (sdkAppID: SDK_APP_ID); any other it refuses (code 1).
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LiveImLogin {

    /** The IM app the replacement signs for (the app's setting "dravoro.live.sdk.app.id" names the app it signs in to). */
    public static final String SDK_APP_ID = "1400000000";
    static final String PATH = "/weapp/live_room/login";

    /** The key the replacement signs with and this service checks with, held by this process only. */
    private static final byte[] KEY = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private LiveImLogin() {
    }

    /** The signature room/im_token hands the account with this global id for a room. */
    static String userSig(String userId, long roomId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte x : mac.doFinal((SDK_APP_ID + ":" + userId + ":" + roomId).getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** POST ?sdkAppID&userID&userSig&platform: signs the user in when the signature is one handed to it for this app. */
    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        Backend.parseForm(ex.getRequestURI().getRawQuery(), q);
        String user = q.getOrDefault("userID", "");
        boolean signed = false;
        if (SDK_APP_ID.equals(q.get("sdkAppID")) && !user.isEmpty()) {
            for (DiscoveryApi.Room room : DiscoveryApi.ROOMS) signed |= room.live && userSig(user, room.id).equals(q.get("userSig"));
        }
        Map<String, Object> body = signed
                ? Backend.map("code", 0, "message", "", "userID", user, "token", UUID.randomUUID().toString())
                : Backend.map("code", 1, "message", "userSig was not issued to this user for this app", "userID", user, "token", "");
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
