// Part of the replacement for the app's backend (not the real API): joining a live room on air (the live page, after its IM
// sign-in), computed from the request and the rooms DiscoveryApi holds, in the envelope Backend writes.
package backend;

import static backend.Backend.map;

final class LiveRoomApi {

    private LiveRoomApi() {
    }

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        if (r.path.equals("v1/liveapisrv/room/join_room")) return joinRoom(b, r);
        return null;
    }

    /**
     * POST v1/liveapisrv/room/join_room {room_id}: a signed-in viewer joins a room on air: its host, title, watchers, the
     * stream to play and its link; 10009 when its stream has ended.
     */
    static Object joinRoom(Backend b, Backend.Req r) {
        b.store.requireUser(r.token);
        DiscoveryApi.Room room = DiscoveryApi.room(r);
        if (!room.live) throw new Store.ApiError("10009", "This live stream has ended");
        return map("room_id", room.id, "title", room.title, "host_name", room.host, "cover_image", "",
                "show_watch_live_user_num", String.valueOf(room.watchers),
                "pull_stream_addr_rtmp_flv", "https://video.example/live/" + room.id + "/stream.flv",
                "deep_link_living", "dravoro://live-playing?room_id=" + room.id,
                "coupon_info", null, "need_exit_confirmation", false, "activity_info", null);
    }
}
