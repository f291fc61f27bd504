/*
 * Parcels the DNS cache map by hand: writeToParcel writes a count and then key/value pairs, and
 * createFromParcel reads them back in that order into a new ConcurrentHashMap.
 */
package com.dravoro.network.http.dns.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.ConcurrentHashMap

/**
 * 持久化的域名解析缓存（域名 -> 解析结果）
 */
class DnsCacheBean() : Parcelable {

    var cacheMap: ConcurrentHashMap<String, DnsResolutionInfo>? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val map = cacheMap
        if (map == null) {
            // -1 marks a null map, so reading restores null; an empty map writes 0 and comes back
            // empty.
            dest.writeInt(-1)
            return
        }
        // Snapshotting the entries keeps the written count equal to the pairs written if another
        // thread changes the map meanwhile.
        val entries = map.entries.toList()
        dest.writeInt(entries.size)
        entries.forEach {
            dest.writeString(it.key)
            it.value.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "DnsCacheBean(cacheMap=$cacheMap)"

    companion object CREATOR : Parcelable.Creator<DnsCacheBean> {
        override fun createFromParcel(source: Parcel): DnsCacheBean {
            val bean = DnsCacheBean()
            val size = source.readInt()
            if (size >= 0) {
                val map = ConcurrentHashMap<String, DnsResolutionInfo>()
                repeat(size) {
                    val key = source.readString() ?: ""
                    map[key] = DnsResolutionInfo.createFromParcel(source)
                }
                bean.cacheMap = map
            }
            return bean
        }

        override fun newArray(size: Int): Array<DnsCacheBean?> = arrayOfNulls(size)
    }
}
