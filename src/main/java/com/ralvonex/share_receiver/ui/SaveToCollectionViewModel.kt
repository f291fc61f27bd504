/*
 * Drives a share screen that lists the user's collections, lets one be selected or created, and
 * saves a shared link into the selected one. All screen state lives in one immutable UiState
 * inside a MutableStateFlow. Each action first updates that state synchronously, then launches a
 * coroutine in viewModelScope that calls CollectionRepo and folds the returned Result back into
 * the state. saveResult and createResult stay set until the UI calls the matching acknowledge or
 * exit method, which puts them back to Idle.
 */
package com.ralvonex.share_receiver.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvonex.share_receiver.ShareProcessEnv
import com.ralvonex.share_receiver.data.CollectionItem
import com.ralvonex.share_receiver.data.CollectionRepo
import com.ralvonex.share_receiver.data.CreateCollectionException
import com.ralvonex.share_receiver.data.HotNameItem
import com.ralvonex.share_receiver.data.SaveSocialLinkException
import com.ralvonex.share_receiver.data.SaveStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 收藏夹列表编排：拉清单、选中某个收藏夹、创建新收藏夹、把链接收藏进选中收藏夹。 */
class SaveToCollectionViewModel : ViewModel() {

    /**
     * A selectedId of 0 means no collection is selected. The loading, saving and creating flags
     * mark requests in flight and are what the early-return guards check.
     */
    data class UiState(
        val loading: Boolean = false,
        val loadError: Boolean = false,
        val collections: List<CollectionItem> = emptyList(),
        val selectedId: Int = 0,
        val saving: Boolean = false,
        val saveResult: SaveResult = SaveResult.Idle,
        val creating: Boolean = false,
        val createResult: CreateResult = CreateResult.Idle,
        val hotNames: List<HotNameItem> = emptyList(),
        /** 是否处于创建态 */
        val inCreateMode: Boolean = false,
    )

    /**
     * Only this class writes the state; the UI sees it through the read-only state property.
     */
    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state

    fun loadCollections() {
        // Returns while a list request is running so that repeated calls do not start parallel
        // fetches. Resetting loadError means an earlier failure is replaced by the loading view.
        if (_state.value.loading) return
        _state.update { it.copy(loading = true, loadError = false) }
        viewModelScope.launch {
            CollectionRepo.list().fold(
                onSuccess = { list ->
                    _state.update {
                        // 选中态落点：旧选中 id 仍在新列表里 → 保留；否则清零 —— 让用户重新选。
                        val keepSelected = it.selectedId != 0 &&
                            list.any { item -> item.favoritesId == it.selectedId }
                        // Example: with selectedId 7, a new list with ids 3 and 7 keeps 7, while a
                        // list with ids 3 and 5 resets it to 0.
                        it.copy(
                            loading = false,
                            loadError = false,
                            collections = list,
                            selectedId = if (keepSelected) it.selectedId else 0,
                        )
                    }
                },
                onFailure = {
                    _state.update { s -> s.copy(loading = false, loadError = true) }
                },
            )
        }
    }

    /**
     * 拉取推荐收藏夹名。
     *
     * 列表已有数据时直接跳过。
     */
    fun loadHotNames() {
        // Names are fetched only until a non-empty list arrives. An empty success or a failure
        // leaves the list empty, so the next call asks again.
        if (_state.value.hotNames.isNotEmpty()) return
        viewModelScope.launch {
            CollectionRepo.recommendHotNames().onSuccess { list ->
                _state.update { it.copy(hotNames = list) }
            }
            // 失败时静默忽略，不展示推荐。
        }
    }

    fun select(favoritesId: Int) {
        // The id is stored as given, without checking that it is in collections.
        _state.update { it.copy(selectedId = favoritesId) }
    }

    fun createCollection(name: String) {
        val trimmed = name.trim()
        // Blank or whitespace-only names return with no state change, so no createResult is
        // produced.
        if (trimmed.isEmpty()) return
        if (_state.value.creating) return
        // Clears any earlier result so that a stale Fail is not shown while the new request runs.
        _state.update { it.copy(creating = true, createResult = CreateResult.Idle) }
        viewModelScope.launch {
            CollectionRepo.create(trimmed).fold(
                onSuccess = { created ->
                    // 直接合并：新建项去重后置顶，并默认选中。
                    _state.update {
                        // distinctBy keeps the first occurrence, so the returned item wins over an
                        // old copy. Example: created id 9 and existing [4, 9] give [9 (new), 4].
                        val merged = (listOf(created) + it.collections)
                            .distinctBy { item -> item.favoritesId }
                        it.copy(
                            collections = merged,
                            selectedId = created.favoritesId,
                            creating = false,
                            createResult = CreateResult.Success,
                        )
                    }
                },
                onFailure = { e ->
                    val serverMessage = (e as? CreateCollectionException)?.serverMessage ?: e.message
                    val code = (e as? CreateCollectionException)?.errorCode
                    _state.update {
                        // The message from CreateCollectionException is preferred; otherwise the
                        // throwable's own message is used, which may be null. Other exceptions
                        // carry no code.
                        it.copy(
                            creating = false,
                            createResult = CreateResult.Fail(serverMessage, code),
                        )
                    }
                },
            )
        }
    }

    fun acknowledgeCreateResult() {
        _state.update { it.copy(createResult = CreateResult.Idle) }
    }

    /** 由 UI 主动进入"创建态"。 */
    fun enterCreateMode() {
        _state.update { it.copy(inCreateMode = true) }
    }

    /** 退出创建面板，同时清空 createResult。 */
    fun exitCreateMode() {
        _state.update {
            it.copy(inCreateMode = false, createResult = CreateResult.Idle)
        }
    }

    /**
     * 把 [url] 收藏进 [UiState.selectedId] 选中的收藏夹。
     */
    fun save(url: String) {
        if (_state.value.saving) return
        // The target id is read before launching, so a later select() does not change where this
        // save goes.
        val favId = _state.value.selectedId
        _state.update { it.copy(saving = true, saveResult = SaveResult.Idle) }
        viewModelScope.launch {
            CollectionRepo.saveSocialLink(favId, url).fold(
                onSuccess = { status ->
                    if (status == SaveStatus.Saved) {
                        // The wishlist is flagged only for a real save; a duplicate leaves it
                        // untouched.
                        ShareProcessEnv.markWishlistDirty()
                    }
                    _state.update {
                        it.copy(
                            saving = false,
                            saveResult = when (status) {
                                // A duplicate is reported as its own result, with its message and
                                // code, and not as a failure.
                                SaveStatus.Saved -> SaveResult.Success
                                is SaveStatus.Duplicate ->
                                    SaveResult.Duplicate(status.message, status.errorCode)
                            },
                        )
                    }
                },
                onFailure = { e ->
                    val code = (e as? SaveSocialLinkException)?.errorCode
                    _state.update {
                        // The error code is kept only for SaveSocialLinkException and is null
                        // otherwise.
                        it.copy(
                            saving = false,
                            saveResult = SaveResult.Fail(e.message, code),
                        )
                    }
                },
            )
        }
    }

    fun acknowledgeSaveResult() {
        // The UI calls this after it has shown the save outcome, so the same result is not handled
        // twice.
        _state.update { it.copy(saveResult = SaveResult.Idle) }
    }
}
