package com.ralvonex.modules.activity_detail.view.adapter

/**
 * State of the selected package's detail block in TTDActivityDetailController: no package selected
 * (EMPTY), request running (LOADING: shimmer), loaded (SUCCESS), failed (RELOAD: reload row).
 */
internal enum class PackageDetailState {
    EMPTY, LOADING, SUCCESS, RELOAD
}
