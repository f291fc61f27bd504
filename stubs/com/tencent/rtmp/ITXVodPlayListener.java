// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp, not on Maven Central): receives a
// player's events (codes such as 2004 play begin, 2005 progress, 2006 end) and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
