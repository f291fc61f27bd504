package com.dravoro.cs_flutter

import com.dravoro.cs_flutter.channels.BasicInfoHandler
import com.dravoro.cs_flutter.channels.BizComponentHandler
import com.dravoro.cs_flutter.channels.HotelBusinessHandler

/**
 * flutter add 2 app 宿主APP提供基本信息的平台桥接
 */
interface FlutterAdd2AppHostInfoBridge :
    BasicInfoHandler,
    SignatureHandler,
    FlutterAdd2AppDeepLinkHandler,
    TrackingHandler,
    AppUpgradeHandler,
    RequestLocationHandler,
    BookingListHandler,
    HotelBusinessHandler,
    ShareHandler,
    SearchResultHandler,
    BizComponentHandler,
    CountryHandler,
    PersonalCenterHandler,
    PayResultHandler,
    GeeTestHandler,
    AccountHandler
