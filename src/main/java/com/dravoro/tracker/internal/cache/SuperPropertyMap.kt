/*
 * Wraps a String-to-String HashMap so it can cross a Parcel. writeToParcel writes the entry count,
 * then each key and value in turn. createFromParcel reads that count and the same number of key
 * and value pairs back, in the same order.
 */
package com.dravoro.tracker.internal.cache

import android.os.Parcel
import android.os.Parcelable

class SuperPropertyMap(val map: HashMap<String, String>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is the count followed by alternating key and value strings, so createFromParcel
     * must read them in exactly this order. For example, {a=1} becomes 1, "a", "1".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(map.size)
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperPropertyMap> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SuperPropertyMap {
            val size = parcel.readInt()
            // 读到的字符串按原样放入map
            val res = HashMap<String?, String?>(size)
            for (i in 0 until size) {
                // Kotlin evaluates the index before the assigned value, so the first readString
                // gives the key and the second gives the value.
                res[parcel.readString()] = parcel.readString()
            }

            // The cast is unchecked. It only relabels the map's type and does not verify that no
            // key or value is null.
            return SuperPropertyMap(res as HashMap<String, String>)
        }

        override fun newArray(size: Int): Array<SuperPropertyMap?> {
            return arrayOfNulls(size)
        }
    }

}
