/*
 * Runs the chat screen's server requests and publishes each outcome as observable state. Each
 * public method sets its stream to Loading, except sendEntryContext. It then launches a coroutine
 * in viewModelScope that suspends on one private request and writes the returned NetworkStatus to
 * that stream. Each private request builds a KLChatAPI service, observes the LiveData it returns
 * with observeForever, and resumes the coroutine through CoroutineAbstractObserver. jwtLiveData
 * carries the token response, and the methods that take a jwt send it as a "Bearer" authorization
 * header.
 */
package com.ralvonex.modules.chat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.chat.model.KLChatAgentCheckResultBean
import com.ralvonex.modules.chat.model.KLChatEntryContextPostBean
import com.ralvonex.modules.chat.model.KLChatJWTPostBean
import com.ralvonex.modules.chat.model.KLChatJWTResult
import com.ralvonex.modules.chat.model.KLChatQueueStatusResultBean
import com.ralvonex.modules.chat.model.KLChatSendExtraResultBean
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class KLChatViewModel : ViewModel() {
    /**
     * Only this class writes the backing streams. LiveData keeps its last value, so a screen that
     * starts observing later still gets the latest status.
     */
    private var _jwtLiveData: MutableLiveData<NetworkStatus<KLChatJWTResult>> =
        MutableLiveData()
    private var _sendExtraLiveData: MutableLiveData<NetworkStatus<KLChatSendExtraResultBean>> =
        MutableLiveData()
    private var _agentCheckLiveData: MutableLiveData<NetworkStatus<KLChatAgentCheckResultBean>> =
        MutableLiveData()
    private var _haveTicketLiveData: MutableLiveData<NetworkStatus<KLChatAgentCheckResultBean>> =
        MutableLiveData()
    private var _queueStatusLiveData: MutableLiveData<NetworkStatus<KLChatQueueStatusResultBean>> =
        MutableLiveData()

    /**
     * The public properties are read-only views of the backing streams, so observers can read
     * statuses but cannot set them.
     */
    val jwtLiveData: LiveData<NetworkStatus<KLChatJWTResult>>
        get() = _jwtLiveData

    val sendExtraLiveData: LiveData<NetworkStatus<KLChatSendExtraResultBean>>
        get() = _sendExtraLiveData

    val agentCheckLiveData: LiveData<NetworkStatus<KLChatAgentCheckResultBean>>
        get() = _agentCheckLiveData

    val haveTicketLiveData: LiveData<NetworkStatus<KLChatAgentCheckResultBean>>
        get() = _haveTicketLiveData

    val queueStatusLiveData: LiveData<NetworkStatus<KLChatQueueStatusResultBean>>
        get() = _queueStatusLiveData

    /**
     * The coroutine resumes only when the observer passes on the response. The request is observed
     * without a lifecycle, so the result arrives even if lifecycleOwner is destroyed first.
     */
    private suspend fun fetchJwt(lifecycleOwner: LifecycleOwner) =
        suspendCoroutine<NetworkStatus<KLChatJWTResult>> { cont ->
            HttpServiceCreator.create(KLChatAPI::class.java).fetchJWT(KLChatJWTPostBean())
                .observeForever(CoroutineAbstractObserver(cont))
        }

    /**
     * This request needs no token and no conversation, unlike the rating check and entry context
     * calls.
     */
    private suspend fun requestQueueStatus(lifecycleOwner: LifecycleOwner) =
        suspendCoroutine<NetworkStatus<KLChatQueueStatusResultBean>> { cont ->
            HttpServiceCreator.create(KLChatAPI::class.java).queueStatus()
                .observeForever(CoroutineAbstractObserver(cont))
        }

    private suspend fun agentCheck(lifecycleOwner: LifecycleOwner, jwt: String, conversationID: String) =
        suspendCoroutine<NetworkStatus<KLChatAgentCheckResultBean>> { cont ->
            HttpServiceCreator.create(KLChatAPI::class.java).agentCheck("Bearer $jwt", conversationID)
                .observeForever(CoroutineAbstractObserver(cont))
        }

    /**
     * This sends the conversation ID with the token header. Its result uses the same bean type as
     * haveTicket, so both streams carry KLChatAgentCheckResultBean.
     */
    private suspend fun csatCheck2(lifecycleOwner: LifecycleOwner, jwt: String, conversationID: String) =
        suspendCoroutine<NetworkStatus<KLChatAgentCheckResultBean>> { cont ->
            HttpServiceCreator.create(KLChatAPI::class.java).csatCheck("Bearer $jwt", conversationID)
                .observeForever(CoroutineAbstractObserver(cont))
        }

    /**
     * This wraps the conversation IDs, previous page name, object ID and parsed extra map into one
     * KLChatEntryContextPostBean sent as the request body.
     */
    private suspend fun postEntryContext(
        lifecycleOwner: LifecycleOwner,
        jwt: String, conversationID: String, conversationUserID: String, prePageName: String?,
        object_id: String?, extraMap: HashMap<String, String>
    ) =
        suspendCoroutine<NetworkStatus<KLChatSendExtraResultBean>> { cont ->
            HttpServiceCreator.create(KLChatAPI::class.java).sendEntryConext(
                "Bearer $jwt",
                KLChatEntryContextPostBean(conversationID, conversationUserID, prePageName, object_id, extraMap)
            )
                .observeForever(CoroutineAbstractObserver(cont))
        }


    private suspend fun requestHaveTicket(lifecycleOwner: LifecycleOwner) =
        suspendCoroutine<NetworkStatus<KLChatAgentCheckResultBean>> { cont ->
            HttpServiceCreator.create(KLChatAPI::class.java).haveTicket()
                .observeForever(CoroutineAbstractObserver(cont))
        }

    /**
     * setValue must run on the main thread. viewModelScope launches on the main dispatcher, so the
     * second setValue inside launch is allowed as well as the first.
     */
    fun smoochSdkLogin(lifecycleOwner: LifecycleOwner) {
        _jwtLiveData.setValue(NetworkStatus.Loading)
        viewModelScope.launch {
            _jwtLiveData.setValue(fetchJwt(lifecycleOwner))
        }
    }

    /**
     * As with the other checks, Loading is set before launching, so observers see it until the
     * response resumes the coroutine.
     */
    fun checkQueueStatus(lifecycleOwner: LifecycleOwner) {
        _queueStatusLiveData.setValue(NetworkStatus.Loading)
        viewModelScope.launch {
            _queueStatusLiveData.setValue(requestQueueStatus(lifecycleOwner))
        }
    }

    /**
     * The csatCheck result is written to agentCheckLiveData, so observers of that stream receive
     * rating check results.
     */
    fun checkRatingStatus(lifecycleOwner: LifecycleOwner, jwt: String, conversationID: String) {
        _agentCheckLiveData.setValue(NetworkStatus.Loading)
        viewModelScope.launch {
            _agentCheckLiveData.setValue(csatCheck2(lifecycleOwner, jwt, conversationID))
        }
    }

    /**
     * The ticket check takes no token and reports through its own stream, separate from the rating
     * check even though the bean type is the same.
     */
    fun haveTicketStatus(lifecycleOwner: LifecycleOwner) {
        _haveTicketLiveData.setValue(NetworkStatus.Loading)
        viewModelScope.launch {
            _haveTicketLiveData.setValue(requestHaveTicket(lifecycleOwner))
        }
    }

    /**
     * Because no Loading status is set here, sendExtraLiveData changes only once the entry context
     * response arrives.
     */
    fun sendEntryContext(
        lifecycleOwner: LifecycleOwner,
        jwt: String, conversationID: String, conversationUserID: String, prePageName: String, extraInfo: String
    ) {
        viewModelScope.launch {
            // extraInfo is a JSON object of string pairs; anything unparsable becomes an empty map
            var extraMap: HashMap<String, String> = try {
                // The TypeToken keeps the generic map type that Gson needs at runtime. A plain
                // HashMap class would lose its key and value types.
                val type = object : TypeToken<HashMap<String?, String?>?>() {}.type
                Gson().fromJson(extraInfo, type)
            } catch (e: Exception) {
                HashMap<String, String>()
            }
            // For example, extraInfo {"objectId":"42","from":"home"} gives object_id "42" and
            // keeps both pairs in extraMap. Without that key, object_id becomes "".
            var object_id = extraMap["objectId"] ?: ""

            // The whole extra map is sent along with object_id, so the objectId pair reaches the
            // server twice.
            _sendExtraLiveData.setValue(
                postEntryContext(
                    lifecycleOwner,
                    jwt, conversationID, conversationUserID, prePageName, object_id, extraMap
                )
            )
        }
    }

}
