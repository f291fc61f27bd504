package com.ralvonex.modules.live_streaming.implenmentation.model

/**
 * Body of the live-room IM login call (ILiveStreamingRpcService.queryIMLogin). No caller reads a
 * field of it, so none is declared.
 */
class IMLoginResult
