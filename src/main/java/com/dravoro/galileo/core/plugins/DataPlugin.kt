package com.dravoro.galileo.core.plugins

/**
 * 标准的处理器插件
 *
 */
interface DataPlugin : Plugin, DataAware
