// Stand-in for the seats.io Android SDK (io.seats, not on Maven Central; short shipped names): the
// configuration of a seating chart and its callbacks.
package io.seats.seatingChart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class l {

    public interface OnObjectSelected {
        void onObjectSelected(x object, f0 ticketType);
    }

    public interface OnObjectClicked {
        void onObjectClicked(x object);
    }

    public interface OnChartRendered {
        void onChartRendered(w chart);
    }

    private String publicKey;
    private String event;
    private Boolean showLegend;
    private Map<String, ?> extraConfig;
    private Boolean showMinimap;
    private Boolean showActiveSectionTooltip;
    private o mode;
    private String objectIcon;
    private String loading;
    private p session;
    private String[] unavailableCategories;
    private String holdToken;
    OnObjectSelected onObjectSelected;
    OnObjectClicked onObjectClicked;
    OnChartRendered onChartRendered;

    public l setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public l setEvent(String event) {
        this.event = event;
        return this;
    }

    public l setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
        return this;
    }

    /** Kept by reference: later changes to the map are seen when the chart is rendered. */
    public l setExtraConfig(Map<String, ?> extraConfig) {
        this.extraConfig = extraConfig;
        return this;
    }

    public l setShowMinimap(boolean showMinimap) {
        this.showMinimap = showMinimap;
        return this;
    }

    public l setShowActiveSectionTooltip(boolean show) {
        this.showActiveSectionTooltip = show;
        return this;
    }

    public l setMode(o mode) {
        this.mode = mode;
        return this;
    }

    /** JavaScript function source. */
    public l setObjectIcon(String objectIcon) {
        this.objectIcon = objectIcon;
        return this;
    }

    /** HTML shown while the chart loads. */
    public l setLoading(String loading) {
        this.loading = loading;
        return this;
    }

    public l setSession(p session) {
        this.session = session;
        return this;
    }

    public l setUnavailableCategories(String... categories) {
        this.unavailableCategories = categories;
        return this;
    }

    public l setHoldToken(String holdToken) {
        this.holdToken = holdToken;
        return this;
    }

    public l setOnObjectSelected(OnObjectSelected callback) {
        this.onObjectSelected = callback;
        return this;
    }

    public l setOnObjectClicked(OnObjectClicked callback) {
        this.onObjectClicked = callback;
        return this;
    }

    public l setOnChartRendered(OnChartRendered callback) {
        this.onChartRendered = callback;
        return this;
    }

    /** The seats.io JS config object; callbacks call the page's "Native" bridge. */
    String toJs(String divId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("divId", divId);
        json.putOpt("workspaceKey", publicKey);
        json.putOpt("event", event);
        json.putOpt("showLegend", showLegend);
        if (extraConfig != null) {
            json.put("extraConfig", new JSONObject(extraConfig));
        }
        json.putOpt("showMinimap", showMinimap);
        json.putOpt("showActiveSectionTooltip", showActiveSectionTooltip);
        if (mode != null) {
            json.put("mode", mode.js);
        }
        json.putOpt("loading", loading);
        if (session != null) {
            json.put("session", session.js);
        }
        if (unavailableCategories != null && unavailableCategories.length > 0) {
            json.put("unavailableCategories", new JSONArray(unavailableCategories));
        }
        json.putOpt("holdToken", holdToken);
        String js = json.toString();
        StringBuilder fns = new StringBuilder();
        if (objectIcon != null && !objectIcon.trim().isEmpty()) {
            fns.append(",objectIcon:").append(objectIcon);
        }
        fns.append(",onObjectClicked:function(o){Native.onObjectClicked(JSON.stringify(o));}");
        fns.append(",onObjectSelected:function(o,t){Native.onObjectSelected(JSON.stringify(o),JSON.stringify(t||{}));}");
        fns.append(",onChartRendered:function(c){Native.onChartRendered();}");
        return js.substring(0, js.length() - 1) + fns + "}";
    }
}
