/*
 * Provides one shared key-value cache named KEPLER_KvCACHE, and every IKVCacheModel call is passed
 * to a proxy created for that name. getInstance returns the instance kept by the Singleton holder.
 * getExperimentKey adds a prefix to a name, e.g. "foo" becomes "experiment_foo".
 */
package com.dravoro.cs_kepler

import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

class KeplerKvCache private constructor() : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {

    companion object {

        private const val NAME = "KEPLER_KvCACHE"
        private const val EXPERIMENT_TEST_KEY_PREFIX = "experiment_"

        private val mSingleton = object : Singleton<KeplerKvCache, Unit>() {
            override fun create(p: Unit): KeplerKvCache {
                return KeplerKvCache()
            }
        }


        @JvmStatic
        fun getExperimentKey(experimentName: String): String =EXPERIMENT_TEST_KEY_PREFIX + experimentName

        @JvmStatic
        fun getInstance(): KeplerKvCache = mSingleton.get(Unit)
    }
}
