/*
 * Carries the start arguments for the package detail page across a Parcel, using hand-written
 * write and read code. writeToParcel and ParamsCreator.createFromParcel must handle the fields in
 * the same order. The list is written as a size followed by each item, and the optional detail is
 * written as a 0 or 1 flag followed by the object only when the flag is 1. When packageDetail is
 * set, the page can use it directly.
 */
package com.ralvonex.modules.package_detail.external.param

import android.os.Parcel
import android.os.Parcelable

import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean
import kotlinx.parcelize.parcelableCreator

/**
 * 套餐详情页启动参数
 *
 */
data class PackageDetailPageStartParams(
    val packageId: String,
    val activityId: String,//用于跳转到活动详情
    val position: Int = 0,//传入当前位置，影响套餐详情默认展示的位置
    val propertyList: ArrayList<SelectedPropertyBean>,
    val isPresale: Boolean = false,
    //有这个值就不走网络请求
    val packageDetail: PackageDetailResponse.PackageDetail? = null
) :Parcelable{

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeString(packageId)
            it.writeString(activityId)
            it.writeInt(position)
            // The count goes first so the reader knows how many items follow; for a two-item list
            // this writes 2 and then the two items.
            it.writeInt(propertyList.size)
            propertyList.forEach { item-> item.writeToParcel(it,flags) }
            it.writeInt(if (isPresale) 1 else 0)
            // The flag tells createFromParcel whether a PackageDetail follows, because null cannot
            // be written through pk.writeToParcel.
            packageDetail.let { pk ->
                if (pk==null) {
                    it.writeInt(0)
                } else {
                    it.writeInt(1)
                    pk.writeToParcel(it,flags)
                }
            }
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when it recreates this type from a Parcel.
     */
    companion object CREATOR:Parcelable.Creator<PackageDetailPageStartParams> by ParamsCreator()

    class ParamsCreator:Parcelable.Creator<PackageDetailPageStartParams> {
        override fun createFromParcel(dest: Parcel): PackageDetailPageStartParams {
            // The !! throws if the string read back is null; both ids are non-null when written,
            // so this holds as long as the read order matches the write order.
            val pid = dest.readString()!!
            val aid = dest.readString()!!
            val pos = dest.readInt()
            val pListSize = dest.readInt()
            val pList = ArrayList<SelectedPropertyBean>(pListSize).apply {
                for (index in 0 until pListSize) {
                    // Each item is read back with the parcelize creator, so its format must match
                    // what SelectedPropertyBean.writeToParcel wrote above.
                    add(parcelableCreator<SelectedPropertyBean>().createFromParcel(dest))
                }
            }
            val isPresale = dest.readInt() != 0
            // A nonzero flag means writeToParcel appended a PackageDetail after it; zero means
            // nothing follows and the detail stays null.
            val hasDetail = dest.readInt()!=0
            val pDetail = if(hasDetail) {
                parcelableCreator<PackageDetailResponse.PackageDetail>().createFromParcel(dest)
            } else {
                null
            }
            return PackageDetailPageStartParams(
                pid,aid,pos,pList,isPresale, pDetail)
        }

        override fun newArray(size: Int): Array<PackageDetailPageStartParams?> {
            return arrayOfNulls(size)
        }

    }
}
