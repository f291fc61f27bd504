package com.ralvonex.modules.fnb_module.external.model

/**
 * Loading state of an F&B page list: the first load (INITIAL_*) and the following pages (LOAD*).
 */
enum class FnbLoadingState {
    INITIAL_LOADING,
    INITIAL_LOAD_SUCCESS,
    INITIAL_LOAD_FAILED,
    INITIAL_LOAD_NET_ERROR,
    LOADING,
    LOAD_FAILED,
    LOAD_NET_ERROR,
    LOAD_NOMORE
}
