// Stand-in for the seats.io Android SDK (io.seats, not on Maven Central; short shipped names): the
// settings changed on a rendered chart (extraConfig, objectColor function).
package io.seats.seatingChart;

import org.json.JSONObject;

import java.util.Map;

public class d {

    Map<String, ?> extraConfig;
    String objectColor;

    public d setExtraConfig(Map<String, ?> extraConfig) {
        this.extraConfig = extraConfig;
        return this;
    }

    /** JavaScript function source; empty means unchanged. */
    public d setObjectColor(String objectColor) {
        this.objectColor = objectColor;
        return this;
    }

    String toJs() {
        StringBuilder sb = new StringBuilder("{");
        if (extraConfig != null) {
            sb.append("extraConfig:").append(new JSONObject(extraConfig));
        }
        if (objectColor != null && !objectColor.trim().isEmpty()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append("objectColor:").append(objectColor);
        }
        return sb.append('}').toString();
    }
}
