// Stand-in for the DataDome SDK (co.datadome.sdk, not on Maven Central; anti-bot): holds the
// "datadome" cookie the server set and the listener. There is no bot check or captcha here.
package co.datadome.sdk;

import android.app.Application;
import android.util.Log;

public class DataDomeSDK {

    public static Builder with(Application application, String clientSideKey, String appVersion) {
        return new Builder(application, clientSideKey, appVersion);
    }

    public static class Builder {
        final Application application;
        final String clientSideKey;
        final String appVersion;
        DataDomeSDKListener listener;
        boolean logging;
        private volatile String cookie = "";

        Builder(Application application, String clientSideKey, String appVersion) {
            this.application = application;
            this.clientSideKey = clientSideKey;
            this.appVersion = appVersion;
        }

        public Builder listener(DataDomeSDKListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder activateDatadomeLogger(boolean activate) {
            this.logging = activate;
            return this;
        }

        /** The datadome cookie value; "" forgets it. */
        public void setCookie(String cookie) {
            this.cookie = cookie == null ? "" : cookie;
            if (logging) {
                Log.d("DataDome", "cookie set: " + this.cookie);
            }
        }

        /** The cookie as a Set-Cookie header value, or "" when there is none. */
        public String getCookieWithAttributes() {
            String value = cookie;
            return value.isEmpty() ? "" : "datadome=" + value + "; Path=/";
        }
    }
}
