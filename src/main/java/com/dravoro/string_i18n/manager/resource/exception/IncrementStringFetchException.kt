package com.dravoro.string_i18n.manager.resource.exception

/**
 * 增量文案拉取异常
 */
class IncrementStringFetchException constructor(val ex: Throwable?): Exception(ex)
