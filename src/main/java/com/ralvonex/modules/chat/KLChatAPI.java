/*
 * Declares the Retrofit endpoints of the chat service: fetching a user token, sending entry
 * context, ending a chat, and checking agent participation, unread count, queue status and CSAT
 * status. Every call except endChat returns CancelableWithResourceLiveData, so its result is
 * observed. endChat returns a plain Retrofit Call. Four calls (sendEntryConext, endChat,
 * agentCheck, csatCheck) take the Authorization header value from the caller. fetchJWT, haveTicket
 * and queueStatus send no such header here.
 */
package com.ralvonex.modules.chat;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.chat.model.KLChatAgentCheckResultBean;
import com.ralvonex.modules.chat.model.KLChatEndCallPostBean;
import com.ralvonex.modules.chat.model.KLChatEndCallResultBean;
import com.ralvonex.modules.chat.model.KLChatEntryContextPostBean;
import com.ralvonex.modules.chat.model.KLChatJWTPostBean;
import com.ralvonex.modules.chat.model.KLChatJWTResult;
import com.ralvonex.modules.chat.model.KLChatQueueStatusResultBean;
import com.ralvonex.modules.chat.model.KLChatSendExtraResultBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KLChatAPI {

    /**
     * The token request carries only the posted bean as its body, with no Authorization header.
     */
    @POST("/v1/faqchatcommsrv/conversation/user/token")
    CancelableWithResourceLiveData<KLChatJWTResult> fetchJWT(@Body KLChatJWTPostBean bean);

    @POST("/v1/faqchatcommsrv/conversation/entry_context")
    CancelableWithResourceLiveData<KLChatSendExtraResultBean> sendEntryConext(@Header("Authorization") String token, @Body KLChatEntryContextPostBean bean);

    /**
     * Because this returns a Call, no request is sent until the caller runs execute or enqueue.
     */
    @POST("/v1/faqchatcommsrv/conversation/end_chat")
    Call<KLChatEndCallResultBean> endChat(@Header("Authorization") String token, @Body KLChatEndCallPostBean bean);

    /**
     * The conversation id goes in the query string, not the body, so this is a plain GET.
     */
    @GET("/v1/faqchatcommsrv/conversation/agent/participation_status")
    CancelableWithResourceLiveData<KLChatAgentCheckResultBean> agentCheck(@Header("Authorization") String token, @Query("conversation_id") String conversationId);

    /**
     * The unread-count response is parsed into KLChatAgentCheckResultBean, the same type
     * agentCheck and csatCheck use.
     */
    @GET("/v1/faqchatcommsrv/conversation/chat_message/unreadcount")
    CancelableWithResourceLiveData<KLChatAgentCheckResultBean> haveTicket();

    @GET("/v1/faqchatcommsrv/conversation/user/ticket/queuestatus")
    CancelableWithResourceLiveData<KLChatQueueStatusResultBean> queueStatus();

    @GET("/v1/faqchatcommsrv/conversation/ticket/csat/status/by_conversation_id")
    CancelableWithResourceLiveData<KLChatAgentCheckResultBean> csatCheck(@Header("Authorization") String token, @Query("conversation_id") String conversationId);
}
