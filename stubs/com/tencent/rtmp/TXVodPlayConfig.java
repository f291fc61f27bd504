// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp, not on Maven Central): playback
// settings: progress event interval and HTTP headers.
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {

    private int progressInterval = 500;
    private Map<String, String> headers;

    public void setProgressInterval(int intervalMs) {
        this.progressInterval = intervalMs;
    }

    public int getProgressInterval() {
        return progressInterval;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
