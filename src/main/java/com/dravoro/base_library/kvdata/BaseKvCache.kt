package com.dravoro.base_library.kvdata

import com.dravoro.base_platform.cache.IKVCacheModel

/**
 * Base of a named key-value store: subclasses pass their store name and get the whole
 * [IKVCacheModel] API, backed by the platform store of that name.
 */
abstract class BaseKvCache(name: String) : IKVCacheModel by IKVCacheModel.createProxyInstance(name)
