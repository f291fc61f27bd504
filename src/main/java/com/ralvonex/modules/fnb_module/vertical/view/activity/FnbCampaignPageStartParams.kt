/*
 * Carries the campaign page's city id, city name and optional article list across an Intent as a
 * hand-written Parcelable. A parcel stores no field names, so writeToParcel and
 * StartParamsCreator.createFromParcel must handle the same fields in the same order.
 */
package com.ralvonex.modules.fnb_module.vertical.view.activity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean

data class FnbCampaignPageStartParams(val cityId: String?
                                 , val cityName: String?
                                 , val articles:ArrayList<FnbVerticalPageBean.Result.Articles>?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityId)
        parcel.writeString(cityName)

        // A nullable list is framed by a presence flag, then a count, then each article: two
        // articles write 1, 2 and both items, while null writes a single 0.
        if (articles != null) {
            parcel.writeInt(1)
            parcel.writeInt(articles.size)
            articles.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    class StartParamsCreator: Parcelable.Creator<FnbCampaignPageStartParams> {
        override fun newArray(size: Int): Array<FnbCampaignPageStartParams?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): FnbCampaignPageStartParams {
            val cityId = source.readString()
            val cityName = source.readString()

            var articles: ArrayList<FnbVerticalPageBean.Result.Articles>? = null
            val has = source.readInt()
            // An empty list was written as flag 1 and count 0, so it comes back as an empty list
            // rather than null.
            if (has != 0) {
                val size = source.readInt()
                articles = ArrayList(size)
                repeat(size) {
                    articles.add(parcelableCreator<FnbVerticalPageBean.Result.Articles>().createFromParcel(source))
                }
            }

            return FnbCampaignPageStartParams(cityId, cityName, articles)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FnbCampaignPageStartParams> = StartParamsCreator()
    }
}
