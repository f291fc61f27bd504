/*
 * Helpers that combine and normalize sets of keys stripped from shares.
 */
package com.dravoro.base.business.share_new

import kotlin.jvm.JvmStatic

/**
 * 分享剥离 key 集合的合并与转换。
 */
object ShareStripKeys {

    /** 远端为空时返回本地默认；远端非空时与本地取并集。 */
    @JvmStatic
    fun merge(local: Set<String>, remote: Set<String>?): Set<String> =
        if (remote.isNullOrEmpty()) {
            local
        } else {
            // Only remote entries are trimmed and filtered out when blank. For example, local
            // {"a"} and remote {" b ", " "} give {"a", "b"}.
            local + remote.map { it.trim() }.filter { it.isNotEmpty() }
        }

    /** 去除首尾空白并丢弃空项后转为集合；远端为 null 时返回 null。 */
    @JvmStatic
    fun toStored(remote: List<String>?): Set<String>? =
        remote?.mapNotNull { it?.trim() }?.filter { it.isNotEmpty() }?.toSet()
}
