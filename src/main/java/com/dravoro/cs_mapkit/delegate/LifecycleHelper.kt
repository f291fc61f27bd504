package com.dravoro.cs_mapkit.delegate

/**
 * 宿主页面交给地图代理的生命周期协助对象（由 [MapAbsDelegate.setLifecycleOwnerHelper] 传入）
 */
interface LifecycleHelper
