/*
 * Holds one hostname's resolved addresses with an expiry instant on the System.nanoTime() clock,
 * and carries them through a Parcel. writeToParcel writes the expiry, the hostname, the address
 * count and then each address's raw bytes, and createFromParcel reads them back in that same
 * order. Null entries in the input list are dropped when inetAddresses is first set.
 */
package com.dravoro.network.http.dns.bean

import android.os.Parcel
import android.os.Parcelable
import java.net.InetAddress

/**
 * 一个域名的解析结果
 * @param expiredAt 过期时刻（System.nanoTime() 时间轴）
 */
class DnsResolutionInfo(
    val expiredAt: Long,
    val hostname: String,
    addresses: List<InetAddress?>
) : Parcelable {

    /**
     * 解析得到的 ip（测速后按快慢排序）
     */
    var inetAddresses: List<InetAddress> = addresses.filterNotNull()

    /**
     * Turns true once the current nanoTime reaches expiredAt, so an entry with expiredAt = t
     * already counts as expired at exactly t.
     */
    val isExpired: Boolean
        get() = System.nanoTime() >= expiredAt

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(expiredAt)
        dest.writeString(hostname)
        // The count goes before the byte arrays so that createFromParcel knows how many arrays to
        // read.
        dest.writeInt(inetAddresses.size)
        inetAddresses.forEach { dest.writeByteArray(it.address) }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "DnsResolutionInfo(hostname=$hostname, expiredAt=$expiredAt, inetAddresses=$inetAddresses)"

    companion object CREATOR : Parcelable.Creator<DnsResolutionInfo> {
        override fun createFromParcel(source: Parcel): DnsResolutionInfo {
            val expiredAt = source.readLong()
            val hostname = source.readString() ?: ""
            val size = source.readInt()
            val addresses = ArrayList<InetAddress?>(size)
            repeat(size) {
                // A null array becomes a null entry, which the constructor filters out, so the
                // rebuilt list can be shorter than size.
                val bytes = source.createByteArray()
                // InetAddress.getByAddress throws UnknownHostException when the array is not 4 or
                // 16 bytes long.
                addresses.add(bytes?.let { InetAddress.getByAddress(hostname, it) })
            }
            return DnsResolutionInfo(expiredAt, hostname, addresses)
        }

        override fun newArray(size: Int): Array<DnsResolutionInfo?> = arrayOfNulls(size)
    }
}
