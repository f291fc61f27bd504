/*
 * Cookie sunco_jwt with the stored chat JWT, or an empty value when none is stored.
 */
package com.ralvonex.biz

import com.dravoro.base_platform.getAppContext
import com.ralvonex.modules.chat.KLChatKVCache

class ChatJWT : Cookie(
    key = "sunco_jwt",
    value = KLChatKVCache.getInstance(getAppContext()).getString("dravoro_chat_smooch_jwt", "")?: ""
)
