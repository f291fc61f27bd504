// Part of the replacement for the app's backend (not the real API): the start's further calls (a push's open receipt), computed
// from the request and the Store, in the envelope Backend writes.
package backend;

import static backend.Backend.NONE;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

final class StartApi {

    private StartApi() {
    }

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        switch (r.path) {
            // a push opened from the notification bar (NotificationReadService: HMApi.notificationReadOpen, PushNotificationData)
            case "v2/platformbffsrv/track/mobile/push/open":
                pushOpened(b.store, b.store.requireUser(r.token), r.json);
                return NONE;
            default:
                return null;
        }
    }

    /** Records the account's open of a push: an own push by its request id, a campaign push by its message (else campaign) id. */
    static void pushOpened(Store store, Store.User u, JsonObject push) {
        String type = text(push.get("push_type"));
        String id = text(push.get("request_id"));
        if ("iterable".equals(type) && push.get("itbl") != null && push.get("itbl").isJsonObject()) {
            JsonObject itbl = push.getAsJsonObject("itbl");
            id = text(itbl.get("messageId")) != null ? text(itbl.get("messageId")) : text(itbl.get("campaignId"));
        }
        if (id == null || id.isEmpty()) throw new Store.ApiError("100001", "Nothing to record");
        synchronized (store.support) {
            store.support.pushOpens.computeIfAbsent(u, k -> new ArrayList<>())
                    .add(type + "|" + id + "|" + (text(push.get("action")) == null ? "" : text(push.get("action"))));
        }
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
