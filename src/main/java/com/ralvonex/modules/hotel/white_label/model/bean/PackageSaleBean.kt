/*
 * Holds a JSON response (keys mapped by Gson's SerializedName) that carries a banner and a list of
 * activity templates. Result.toModel turns it into a HotelActivityPage by keeping the first
 * template entry for the package id and the first for the voucher id. Each nested bean implements
 * Parcelable by hand using one shared pattern. Nullable numbers, Booleans, objects and lists are
 * each preceded by an int that is 0 when absent and 1 when present. Lists also write their size,
 * and each element gets its own 0/1 flag. Child objects are written inline, depth-first, into the
 * same parcel. Each constructor that takes a Parcel must read fields in exactly the order its
 * writeToParcel writes them.
 */
package com.ralvonex.modules.hotel.white_label.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.base_library.net.netbeans.SpecPrice
import com.dravoro.hotel_external.bean.HotelActivityBannerInfo
import com.dravoro.hotel_external.bean.HotelActivityInfo
import com.dravoro.hotel_external.bean.HotelActivityListInfo
import com.dravoro.hotel_external.bean.HotelActivityModelInfo
import com.dravoro.hotel_external.bean.HotelActivityPage
import com.dravoro.hotel_external.bean.HotelCountryInfo
import com.dravoro.hotel_external.bean.HotelSrvTagList
import com.dravoro.hotel_external.bean.HotelSrvTags
import com.dravoro.network.http.bean.BaseResponseBean

/**
 * Top-level bean that holds only the nullable result payload next to whatever BaseResponseBean
 * supplies; all conversion and parceling logic lives in the nested classes.
 */
data class PackageSaleBean(
    val result: Result?,
) : BaseResponseBean() {


    /**
     * Template ids are kept as strings and compared with ==, so they match only the exact text in
     * the response; a templateId of "03", for example, would not equal PACKAGE_TEMPLATE_ID.
     */
    companion object {
        const val PACKAGE_TEMPLATE_ID = "3"//活动的模板id, 当前被定义为打包售卖
        const val VOUCHER_TEMPLATE_ID = "14"//活动的模板id
        const val ACTIVITY_TYPE_OTHER = "other"//打包售卖类型`其他`
    }

    /**
     * Banner text plus the list of activity templates; every field is nullable, and toModel
     * supplies the fallbacks instead of the bean itself.
     */
    data class Result(
        @SerializedName("banner_title")
        val bannerTitle: String?,
        @SerializedName("banner_sub_title")
        val bannerSubTitle: String?,
        @SerializedName("banner_url")
        val bannerUrl: String?,
        @SerializedName("activity_info_list")
        val activityInfoList: List<ActivityInfo?>?,
    ) : Parcelable {
        /**
         * Builds the page model in one pass. The banner exists only when bannerUrl is non-empty,
         * and a missing title or subtitle falls back to "". Each template slot takes the first
         * list entry whose templateId equals the matching constant. Null entries never match,
         * because it?.templateId is then null. Example: entries with ids [VOUCHER, PACKAGE,
         * PACKAGE] give the voucher from index 0 and the package from index 1, and index 2 is
         * ignored. A slot is null when nothing matches or the list is null.
         */
        fun toModel(): HotelActivityPage {
            return HotelActivityPage(
                activityBanner = if (bannerUrl.isNullOrEmpty()) {
                    // Both a null and an empty bannerUrl land here, so no banner is produced even
                    // when title text is present.
                    null
                } else HotelActivityBannerInfo(
                    bannerTitle ?: "",
                    bannerSubTitle ?: "",
                    bannerUrl
                ),
                packageActivityModelInfo = activityInfoList?.firstOrNull { it?.templateId == PACKAGE_TEMPLATE_ID }?.toModel(),
                voucherActivityModelInfo = activityInfoList?.firstOrNull { it?.templateId == VOUCHER_TEMPLATE_ID }?.toModel(),
            )
        }

        /**
         * Reads fields in the order writeToParcel writes them: three strings, then a presence int
         * for the list. If either side changes without the other, every later read shifts and the
         * object comes back corrupted.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else mutableListOf<ActivityInfo?>().apply {
                // The range 0 until parcel.readInt() is built once, so the element count is read
                // before any element. Example: a list [a, null] was written as 1, 2, then 1
                // followed by a's fields, then 0. This loop reads a count of 2, rebuilds a from
                // the slot flagged 1 and adds null for the slot flagged 0.
                for (i in 0 until parcel.readInt()) {
                    // Each element has its own flag because the list type allows null items.
                    // ActivityInfo(parcel) is called directly because the writer stores the item
                    // inline, with no class name in front of it.
                    this.add(if (parcel.readInt() == 0) null else ActivityInfo(parcel))
                }
            }
        ) {
        }

        /**
         * Strings go through writeString, which encodes null on its own. The nullable list needs
         * an explicit presence int because a count alone cannot tell null from empty.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(bannerTitle)
                writeString(bannerSubTitle)
                writeString(bannerUrl)
                if (activityInfoList == null) {
                    // A 0 tells the reader to return null without reading a size.
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The size follows the presence flag so the reader knows how many element
                    // slots to consume. An empty list is written as 1, 0 and reads back as an
                    // empty list rather than null.
                    writeInt(activityInfoList.size)
                    for (item in activityInfoList) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            // The child appends its own fields to this same parcel, so the whole
                            // tree becomes one contiguous sequence that must be read back in the
                            // same nesting.
                            item.writeToParcel(this, flags)
                        }
                    }
                }
            }
        }

        /**
         * None of the fields writes a file descriptor, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android finds it as the static field it uses to rebuild a Result from a
         * parcel or to allocate arrays of Result.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            /**
             * Returns an array of the requested size filled with nulls, for the caller to fill in.
             */
            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One template entry from activity_info_list: its id and text, the countries it covers and the
     * nested activity listing. Result.toModel picks among these entries by templateId.
     */
    data class ActivityInfo(
        @SerializedName("template_id")
        val templateId: String?,
        @SerializedName("tag_id")
        val tagId: String?,
        @SerializedName("template_name")
        val templateName: String?,
        @SerializedName("template_desc")
        val templateDesc: String?,
        @SerializedName("country_info_list")
        val countryInfoList: List<CountryInfo?>?,
        @SerializedName("activity_info")
        val activityInfo: Activity?,
    ) : Parcelable {
        /**
         * Every text field defaults to "" and null country entries are dropped before conversion.
         * A null countryInfoList becomes an empty list, while a null activityInfo stays null in
         * the model. Example: countries [c1, null, c2] give a two-item list.
         */
        fun toModel(): HotelActivityModelInfo {
            return HotelActivityModelInfo(
                templateId ?: "",
                tagId ?: "",
                templateName ?: "",
                templateDesc ?: "",
                countryInfoList?.filterNotNull()?.map { it.toModel() } ?: emptyList(),
                activityInfo?.toModel()
            )
        }

        /**
         * Mirrors writeToParcel: four strings, then the country list with its flag, size and
         * per-item flags, and finally a presence flag for activityInfo, which is read last.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else mutableListOf<CountryInfo?>().apply {
                for (i in 0 until parcel.readInt()) {
                    // A null country slot is restored as null, so the list keeps its original
                    // length and positions.
                    this.add(if (parcel.readInt() == 0) null else CountryInfo(parcel))
                }
            },
            if (parcel.readInt() == 0) null else Activity(parcel)
        ) {
        }

        /**
         * The order of writes here is the contract that the Parcel constructor above reads. A new
         * field must go to the same position on both sides.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(templateId)
                writeString(tagId)
                writeString(templateName)
                writeString(templateDesc)
                if (countryInfoList == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(countryInfoList.size)
                    for (item in countryInfoList) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(this, flags)
                        }
                    }
                }
                // The nested Activity is a single object, so it gets a presence flag but no size;
                // when the flag is 1, its fields follow inline.
                if (activityInfo == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    activityInfo.writeToParcel(this, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ActivityInfo> {
            override fun createFromParcel(parcel: Parcel): ActivityInfo {
                return ActivityInfo(parcel)
            }

            override fun newArray(size: Int): Array<ActivityInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A country option with an activity count. select has no SerializedName and is a non-null var,
     * so holders of the list can flip it in place. It is parceled but not passed to the model.
     */
    data class CountryInfo(
        @SerializedName("country_id")
        val countryId: String?,
        @SerializedName("country_name")
        val countryName: String?,
        @SerializedName("county_type")
        val countyType: String?,
        @SerializedName("activity_num")
        val activityNum: Int?,
        var select: Boolean
    ) : Parcelable {
        /**
         * Only the id, name and countyType reach HotelCountryInfo, with nulls turned into "".
         * activityNum and select are left out.
         */
        fun toModel(): HotelCountryInfo {
            return HotelCountryInfo(
                countryId = countryId ?: "",
                countryName = countryName ?: "",
                countyType = countyType ?: "",
            )
        }

        /**
         * activityNum is read as a presence flag followed by the value. select is read as one int,
         * where any non-zero value means true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(countryId)
                writeString(countryName)
                writeString(countyType)
                if (activityNum == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(activityNum)
                }
                // select is non-null, so it is stored as a bare 1 or 0 with no presence flag in
                // front.
                writeInt(if (select) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CountryInfo> {
            override fun createFromParcel(parcel: Parcel): CountryInfo {
                return CountryInfo(parcel)
            }

            override fun newArray(size: Int): Array<CountryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The listing inside a template: cities, a total, the activities, tag and sale-attribute
     * groupings, a price range, per-city counts and a banner. All ten fields are parceled, but
     * toModel reads only total, activities and bannerUrl.
     */
    data class Activity(
        @SerializedName("cities")
        val cities: List<Cities?>?,
        @SerializedName("total")
        val total: Int?,
        @SerializedName("activities")
        val activities: List<Activities?>?,
        @SerializedName("ranges")
        val ranges: String?,
        @SerializedName("template_tag_mapping")
        val templateTagMapping: List<TemplateTag?>?,
        @SerializedName("start_time")
        val startTime: List<String>?,
        @SerializedName("price")
        val price: Price?,
        @SerializedName("city_count")
        val cityCount: Map<String, Int>?,
        @SerializedName("sale_attributes")
        val saleAttributes: List<SaleAttributes?>?,
        @SerializedName("banner_url")
        val bannerUrl: String?
    ) : Parcelable {
        /**
         * Reads the ten fields in the writer's order: the cities list, total, the activities list,
         * ranges, the tag mapping, the start-time strings, price, the city-count map, the sale
         * attributes and bannerUrl.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else mutableListOf<Cities?>().apply {
                for (i in 0 until parcel.readInt()) {
                    // A null city slot comes back as null, which keeps the list the same length it
                    // had when written.
                    this.add(if (parcel.readInt() == 0) null else Cities(parcel))
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else mutableListOf<Activities?>().apply {
                for (i in 0 until parcel.readInt()) {
                    this.add(if (parcel.readInt() == 0) null else Activities(parcel))
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else mutableListOf<TemplateTag?>().apply {
                for (i in 0 until parcel.readInt()) {
                    this.add(if (parcel.readInt() == 0) null else TemplateTag(parcel))
                }
            },
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else Price(parcel),
            if (parcel.readInt() == 0) null else mutableMapOf<String, Int>().apply {
                for (i in 0 until parcel.readInt()) {
                    // Each map entry is a key string followed by an int, with no per-entry flag.
                    // The key is read first because an indexed assignment evaluates its index
                    // before its value, which matches writeString then writeInt in writeToParcel.
                    // The !! expects the key string that the writer emits from entry.key.
                    this[parcel.readString()!!] = parcel.readInt()
                }
            },
            if (parcel.readInt() == 0) null else mutableListOf<SaleAttributes?>().apply {
                for (i in 0 until parcel.readInt()) {
                    this.add(if (parcel.readInt() == 0) null else SaleAttributes(parcel))
                }
            },
            parcel.readString()
        ) {
        }

        /**
         * total defaults to 0, and null activity entries are dropped before each one is converted.
         * bannerUrl passes through unchanged and may be null. Example: activities [x, null, y]
         * give a two-item list with total as sent.
         */
        fun toModel(): HotelActivityListInfo {
            return HotelActivityListInfo(
                total ?: 0,
                activities?.filterNotNull()?.map { it.toModel() } ?: emptyList(),
                bannerUrl
            )
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them. Each nullable list or
         * object is guarded by a 0/1 int, and each list element has its own flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                if (cities == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(cities.size)
                    for (item in cities) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(this, flags)
                        }
                    }
                }
                // A nullable Int needs a presence int before the value, because writeInt alone has
                // no way to represent null.
                if (total == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(total)
                }
                if (activities == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(activities.size)
                    for (item in activities) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(this, flags)
                        }
                    }
                }
                // ranges is a plain string; writeString handles null, so no flag is written.
                writeString(ranges)
                if (templateTagMapping == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(templateTagMapping.size)
                    for (item in templateTagMapping) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(this, flags)
                        }
                    }
                }
                // writeStringList writes its own length or null marker, and createStringArrayList
                // in the constructor decodes it, so startTime needs no extra flag.
                writeStringList(startTime)
                if (price == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    price.writeToParcel(this, flags)
                }
                // Map entries are written as key/value pairs after the size. The values are
                // non-null Ints, so each entry has no flag.
                if (cityCount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(cityCount.size)
                    for (entry in cityCount) {
                        writeString(entry.key)
                        writeInt(entry.value)
                    }
                }
                if (saleAttributes == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(saleAttributes.size)
                    for (item in saleAttributes) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(this, flags)
                        }
                    }
                }
                // bannerUrl is the last field written, and the constructor reads it last.
                writeString(bannerUrl)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Activity> {
            override fun createFromParcel(parcel: Parcel): Activity {
                return Activity(parcel)
            }

            override fun newArray(size: Int): Array<Activity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A city record with display strings, a nullable country id and a nullable disable flag. It is
     * carried and parceled here but never converted to a model.
     */
    data class Cities(
        @SerializedName("id")
        val id: String?,
        @SerializedName("city_name")
        val cityName: String?,
        @SerializedName("seo")
        val seo: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("banner")
        val banner: String?,
        @SerializedName("country_id")
        val countryId: Int?,
        @SerializedName("country_name")
        val countryName: String?,
        @SerializedName("disable")
        val disable: Boolean?
    ) : Parcelable {
        /**
         * Reads eight fields in the writer's order: five strings, a flagged countryId,
         * countryName, then a flagged disable whose second int becomes a Boolean through != 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(cityName)
                writeString(seo)
                writeString(image)
                writeString(banner)
                if (countryId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(countryId)
                }
                writeString(countryName)
                // A nullable Boolean takes two ints: the presence flag, then 1 or 0. Example: true
                // is written as 1, 1, false as 1, 0, and null as a single 0.
                if (disable == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (disable) 1 else 0)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Cities> {
            override fun createFromParcel(parcel: Parcel): Cities {
                return Cities(parcel)
            }

            override fun newArray(size: Int): Array<Cities?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Pairs one template with its tags. Each part is optional and guarded by its own presence flag
     * in the parcel.
     */
    data class TemplateTag(
        @SerializedName("template")
        val template: Template?,
        @SerializedName("tags")
        val tags: List<Tag?>?
    ) : Parcelable {
        /**
         * Reads the template before the tag list, matching the order in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Template(parcel),
            if (parcel.readInt() == 0) null else mutableListOf<Tag?>().apply {
                for (i in 0 until parcel.readInt()) {
                    this.add(if (parcel.readInt() == 0) null else Tag(parcel))
                }
            }
        ) {
        }

        /**
         * A null template writes only 0, so the tag list's presence flag comes right after it in
         * the stream.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                if (template == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    template.writeToParcel(this, flags)
                }
                if (tags == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(tags.size)
                    for (item in tags) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(this, flags)
                        }
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TemplateTag> {
            override fun createFromParcel(parcel: Parcel): TemplateTag {
                return TemplateTag(parcel)
            }

            override fun newArray(size: Int): Array<TemplateTag?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * Shares the id/name/disable shape and parcel layout with Tag, SaleAttributeValue and
     * SaleAttribute: a flagged id, the name string, then a flagged Boolean.
     */
    data class Template(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("disable") val disable: Boolean?
    ) : Parcelable {
        /**
         * The disable branch is written the other way round from Cities. A non-zero presence int
         * leads to reading the value, and zero yields null, so the stream layout is the same.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                if (id == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(id)
                }
                writeString(name)
                if (disable == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (disable) 1 else 0)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Template> {
            override fun createFromParcel(parcel: Parcel): Template {
                return Template(parcel)
            }

            override fun newArray(size: Int): Array<Template?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same fields and parcel layout as Template; it appears inside TemplateTag's tag list.
     */
    data class Tag(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("disable") val disable: Boolean?
    ) : Parcelable {
        /**
         * Reads the id flag and value, the name, then the disable flag and value, matching the
         * three writes below.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                if (id == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(id)
                }
                writeString(name)
                if (disable == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (disable) 1 else 0)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                return Tag(parcel)
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A single activity card with 41 fields. fromPrice and toPrice default to null and are the
     * last two fields, both in the constructor and in the parcel.
     */
    data class Activities(
        @SerializedName("start_date") val startDate: String?,
        @SerializedName("id") val id: Int?,
        @SerializedName("template_id") val template_id: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("url_seo") val urlSeo: String?,
        @SerializedName("city_id") val cityId: Int?,
        @SerializedName("city_name") val cityName: String?,
        @SerializedName("instance") val instance: Int?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("image_url_host") val imageUrlHost: String?,
        @SerializedName("video_url") val videoUrl: String?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("score") val score: Float?,
        @SerializedName("market_price") val marketPrice: String?,
        @SerializedName("sell_price") val sellPrice: String?,
        @SerializedName("spec_price") val specPrice: SpecPrice?,
        @SerializedName("start_time") val startTime: String?,
        @SerializedName("sold_out") val soldOut: Boolean?,
        @SerializedName("published") val published: Boolean?,
        @SerializedName("participate") val participate: Int?,
        @SerializedName("participants_format") val participantsFormat: String?,
        @SerializedName("hot_state") val hotState: String?,
        @SerializedName("discount") val discount: Int?,
        @SerializedName("review_total") val reviewTotal: Int?,
        @SerializedName("latlng") val latlng: String?,
        @SerializedName("imgs") val imgs: List<String>?,
        @SerializedName("type") val type: String?,
        @SerializedName("star_description") val starDescription: String?,
        @SerializedName("hotel_name") val hotelName: String?,
        @SerializedName("hotel_summary") val hotelSummary: String?,
        @SerializedName("days_ahead") val daysAhead: String?,
        @SerializedName("end_date") val endDate: String?,
        @SerializedName("card_tags") val cardTags: Map<String, String>?,
        @SerializedName("tags") val srvTags: List<SrvTag?>?,
        @SerializedName("star") val star: String?,
        @SerializedName("what_we_love") val whatWeLove: String?,
        @SerializedName("district") val district: String?,
        @SerializedName("days_ahead_description") val daysAheadDescription: String?,
        @SerializedName("from_price") val fromPrice: String? = null,
        @SerializedName("to_price") val toPrice: String? = null,
    ) : Parcelable {
        // Maps fields to HotelActivityInfo by position, so the argument order must follow that
        // constructor's parameters. id and cityId default to 0, score to 0f, soldOut to false, and
        // the dates and cityName to "". Of the image fields only imageUrlHost is passed, and
        // fields such as published, latlng, imgs and the hotel texts are not carried. Service tags
        // keep null entries as null elements; for example, [t, null] becomes a two-element list. A
        // null srvTags becomes an empty mutable list.
        fun toModel(): HotelActivityInfo {
            return HotelActivityInfo(
                startDate ?: "",
                endDate ?: "",
                id ?: 0,
                template_id,
                title,
                subtitle,
                cityId ?: 0,
                cityName ?: "",
                instance,
                imageUrlHost,
                videoUrl,
                currency,
                score ?: 0f,
                marketPrice,
                sellPrice,
                specPrice,
                startTime,
                soldOut ?: false,
                participantsFormat,
                discount,
                reviewTotal,
                cardTags,
                star,
                HotelSrvTagList(
                    isSrvActivity = true,
                    tags = srvTags?.map { it?.toModel() }?.toMutableList() ?: mutableListOf(),
                    null
                )
            )
        }

        // The suppression covers casting the rebuilt cardTags map to Map<String, String>. Generic
        // types are erased, so the cast is not checked entry by entry and the map keeps whatever
        // values were read.
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as SpecPrice?,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // values may have been written as null
            if (parcel.readInt() == 0) null else mutableMapOf<String, String?>().apply {
                // As in the other readers, the entry count is read once, when the range is built.
                for (i in 0 until parcel.readInt()) {
                    // Reads the key and then the value for each entry. readString can return null
                    // for the value, which is why the map is typed String? while it is being
                    // built.
                    this[parcel.readString()!!] = parcel.readString()
                }
            } as Map<String, String>,
            if (parcel.readInt() == 0) null else mutableListOf<SrvTag?>().apply {
                for (i in 0 until parcel.readInt()) {
                    // Each service tag is read inline after its own flag, with null slots kept as
                    // null.
                    this.add(if (parcel.readInt() == 0) null else SrvTag(parcel))
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        // Mirrors the constructor field by field. Nullable numbers and Booleans get a 0/1 presence
        // int, strings rely on writeString, imgs on writeStringList, and specPrice on Java
        // serialization.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(startDate)
                if (id == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(id)
                }
                if (template_id == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(template_id)
                }
                writeString(title)
                writeString(subtitle)
                writeString(urlSeo)
                if (cityId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(cityId)
                }
                writeString(cityName)
                if (instance == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(instance)
                }
                writeString(imageUrl)
                writeString(imageUrlHost)
                writeString(videoUrl)
                writeString(currency)
                if (score == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // score is written as a float after its flag, so the constructor reads it back
                    // with readFloat rather than readInt.
                    writeFloat(score)
                }
                writeString(marketPrice)
                writeString(sellPrice)
                // writeSerializable accepts null and readSerializable returns null for it, so
                // specPrice needs no presence flag. SpecPrice must be Serializable for this call
                // to compile.
                writeSerializable(specPrice)
                writeString(startTime)
                if (soldOut == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (soldOut) 1 else 0)
                }
                if (published == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (published) 1 else 0)
                }
                if (participate == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(participate)
                }
                writeString(participantsFormat)
                writeString(hotState)
                if (discount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(discount)
                }
                if (reviewTotal == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(reviewTotal)
                }
                writeString(latlng)
                // imgs carries its own length or null marker, which the constructor decodes with
                // createStringArrayList.
                writeStringList(imgs)
                writeString(type)
                writeString(starDescription)
                writeString(hotelName)
                writeString(hotelSummary)
                writeString(daysAhead)
                writeString(endDate)
                // cardTags is written as a size followed by key/value string pairs, with no
                // per-entry flag, so a null value is simply passed to writeString.
                if (cardTags == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(cardTags.size)
                    for (entry in cardTags) {
                        writeString(entry.key)
                        writeString(entry.value)
                    }
                }
                if (srvTags == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(srvTags.size)
                    for (item in srvTags) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(this, flags)
                        }
                    }
                }
                // The six trailing strings must stay in this order, matching the last six reads in
                // the constructor.
                writeString(star)
                writeString(whatWeLove)
                writeString(district)
                writeString(daysAheadDescription)
                writeString(fromPrice)
                writeString(toPrice)
            }
        }

        // Display styling for one service tag. All four fields are strings, which writeString and
        // readString carry even when null, so no flags are needed.
        data class SrvTag(
            @SerializedName("background_color_left") val backgroundColorLeft: String?,
            @SerializedName("background_color_right") val backgroundColorRight: String?,
            @SerializedName("text_color") val textColor: String?,
            @SerializedName("text") val text: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * Null fields become "", so the model always receives non-null text.
             */
            fun toModel(): HotelSrvTags {
                return HotelSrvTags(
                    backgroundColorLeft = backgroundColorLeft ?: "",
                    backgroundColorRight = backgroundColorRight ?: "",
                    textColor = textColor ?: "",
                    text = text ?: ""
                )
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(backgroundColorLeft)
                    writeString(backgroundColorRight)
                    writeString(textColor)
                    writeString(text)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SrvTag> {
                override fun createFromParcel(parcel: Parcel): SrvTag {
                    return SrvTag(parcel)
                }

                override fun newArray(size: Int): Array<SrvTag?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Activities> {
            override fun createFromParcel(parcel: Parcel): Activities {
                return Activities(parcel)
            }

            override fun newArray(size: Int): Array<Activities?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A from/to price range held as two strings. Activity parcels it, but Activity.toModel does
     * not read it.
     */
    data class Price(
        @SerializedName("from") val from: String?,
        @SerializedName("to") val to: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Writes two strings with no flags, in the same order the constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(from)
            parcel.writeString(to)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                return Price(parcel)
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One sale attribute together with its list of values. The list is written first and the
     * attribute second, each with its own presence flag.
     */
    data class SaleAttributes(
        @SerializedName("sale_attribute_value") val saleAttributeValue: List<SaleAttributeValue?>?,
        @SerializedName("sale_attribute") val saleAttribute: SaleAttribute?
    ) : Parcelable {
        /**
         * Reads the value list (flag, size, then per-item flags) before the flagged attribute,
         * matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else mutableListOf<SaleAttributeValue?>().apply {
                for (i in 0 until parcel.readInt()) {
                    this.add(if (parcel.readInt() == 0) null else SaleAttributeValue(parcel))
                }
            },
            if (parcel.readInt() == 0) null else SaleAttribute(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                if (saleAttributeValue == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(saleAttributeValue.size)
                    for (item in saleAttributeValue) {
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(this, flags)
                        }
                    }
                }
                // The attribute follows the list in the stream, so a null list (a single 0) puts
                // this flag right after it.
                if (saleAttribute == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    saleAttribute.writeToParcel(this, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SaleAttributes> {
            override fun createFromParcel(parcel: Parcel): SaleAttributes {
                return SaleAttributes(parcel)
            }

            override fun newArray(size: Int): Array<SaleAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A selectable value of a sale attribute. It uses the same id/name/disable parcel layout as
     * Template.
     */
    data class SaleAttributeValue(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("disable") val disable: Boolean?
    ) : Parcelable {
        /**
         * Reads the flagged id, the name, then a flagged Boolean whose value int is compared with
         * zero.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                if (id == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(id)
                }
                writeString(name)
                if (disable == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (disable) 1 else 0)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SaleAttributeValue> {
            override fun createFromParcel(parcel: Parcel): SaleAttributeValue {
                return SaleAttributeValue(parcel)
            }

            override fun newArray(size: Int): Array<SaleAttributeValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The attribute heading that groups SaleAttributeValue entries, with the same three-field
     * parcel layout.
     */
    data class SaleAttribute(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("disable") val disable: Boolean?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        ) {
        }

        /**
         * Writes id, name and disable in the order the constructor above reads them, with each
         * nullable value preceded by its presence int.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                if (id == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(id)
                }
                writeString(name)
                if (disable == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (disable) 1 else 0)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SaleAttribute> {
            override fun createFromParcel(parcel: Parcel): SaleAttribute {
                return SaleAttribute(parcel)
            }

            override fun newArray(size: Int): Array<SaleAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
