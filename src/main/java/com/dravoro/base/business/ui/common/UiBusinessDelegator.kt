package com.dravoro.base.business.ui.common

import android.content.Context
import com.dravoro.base.business.ui.common.interfaces.ISnackBarShower
import com.dravoro.base_library.base.ILoadProgressView
import com.dravoro.base_library.base.INetworkErrorView

/**
 * UI 业务相关工具集
 */
class UiBusinessDelegator (
    context: Context
) : ILoadProgressView by CommonLoadProgressView(context),
    ISnackBarShower by CommonSnackBarShower(context),
    INetworkErrorView by CommonNetworkErrorDealer(context)
