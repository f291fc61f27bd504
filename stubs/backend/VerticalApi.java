// Part of the replacement for the app's backend (not the real API): the travel verticals' native pages' further calls, computed from the request
// and the Store, in the envelope Backend writes.
package backend;

final class VerticalApi {

    private VerticalApi() {
    }

    /** The answer to one of this area's calls, or null when the path is not one of them. */
    static Object route(Backend b, Backend.Req r) {
        switch (r.path) {
            default:
                return null;
        }
    }
}
