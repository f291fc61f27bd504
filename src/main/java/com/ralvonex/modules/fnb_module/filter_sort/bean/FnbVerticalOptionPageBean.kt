/*
 * Describes a paged restaurant-option response: the echoed query condition, the sort choices, a
 * category tree, named location groups and paging numbers. The Gson annotations map JSON keys onto
 * the fields. Category and FnbLocationItem implement IFilterEntity, so a filter bar can walk
 * either tree through parent ids, parentInfo links and child lists. Both also expose a mutable
 * count that setEntityCount overwrites. Parcelize lets the nested result be passed through a
 * Bundle or Intent.
 */
package com.ralvonex.modules.fnb_module.filter_sort.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView.IFilterEntity
import kotlinx.parcelize.Parcelize
import com.ralvonex.modules.fnb_module.filter_sort.entityCount

/**
 * The result is nullable, so callers must handle a response with no payload.
 */
data class FnbVerticalOptionPageBean(val result: Result?) : BaseResponseBean() {

    /**
     * Every field defaults to null, so keys absent from the JSON stay null rather than failing.
     */
    @Parcelize
    data class Result(
        val condition: Condition? = null,
        val sort_type_list: List<SortType>? = null,
        val category_vo_list: List<Category>? = null,
        val location: Map<String, FnbLocation>? = null,
        val limit: Int? = null,
        val count: Int? = null,
        val page_no: Int? = null
    ) : Parcelable {
        @Parcelize
        data class SortType(
            val name: String? = null,
            val value: String? = null
        ) : Parcelable

        /**
         * Only restaurant_count, parent_id and parentInfo are var; the other fields are fixed at
         * construction.
         */
        @Parcelize
        data class Category(
            val category_id: Int? = null,
            val level: Int? = null,
            val name: String? = null,
            val short_name: String? = null,
            val tags_id: Int? = null,
            var restaurant_count: Int? = null, // 门店数量
            val child: ArrayList<Category>? = null,
            val default_name: String? = null,
            val default_short_name: String? = null,
            var parent_id: Int? = null,
            var parentInfo: Category? = null
        ) : IFilterEntity, Comparable<Category>, Parcelable {
            override fun getEntityParentId(): Int? {
                return parent_id
            }

            override fun getEntityName(): String {
                // A missing short_name yields an empty label rather than null.
                return short_name ?: ""
            }

            override fun setEntityCount(count: Int) {
                restaurant_count = count
            }

            override fun getEntityCount(): Int {
                return restaurant_count ?: 0
            }

            override fun getEntityValue(): String {
                // A null category_id turns into the text "null", because Kotlin's toString on a
                // nullable value does that.
                return category_id.toString()
            }

            override fun getEntityId(): String {
                // Joins id and short name, so category_id 12 with short_name "Cafe" gives "12
                // Cafe".
                return "$category_id $short_name"
            }

            override fun getEntitySelfId(): Int? {
                return category_id
            }

            override fun getParentEntity(): IFilterEntity? {
                // parentInfo is a var, so this link exists only if something sets it.
                return parentInfo
            }

            override fun getChildrenEntity(): List<IFilterEntity>? {
                return child
            }

            /**
             * Orders by restaurant_count, highest first, with null counted as 0. Equal counts fall
             * back to ascending category_id.
             */
            override fun compareTo(other: Category): Int {
                // With counts 5 and 3 this returns 3 - 5 = -2, so the category with 5 sorts first.
                return if (restaurant_count == other.restaurant_count) {
                    (category_id ?: 0) - (other.category_id ?: 0)
                } else {
                    (other.restaurant_count ?: 0) - (restaurant_count ?: 0)
                }
            }
        }

        /**
         * Query parameters as the server echoes them. The four multi-value filters are strings
         * mapped from snake_case JSON keys.
         */
        @Parcelize
        data class Condition(
            val sort_type: String? = null,
            val themes: String? = null,
            val reservation_utc: String? = null,
            val reservation_date: String? = null,
            val category_id: Int? = null,
            val limit: Int? = null,
            val page_no: Int? = null,
            val people: Int? = null,
            val latlng: String? = null,
            val city_id: Int? = null,
            val theme_id: Int? = null,
            @SerializedName("location_area") val locationArea: String? = null,
            @SerializedName("category_ids") val categoryIds: String? = null,
            @SerializedName("location_metro") val locationMetro: String? = null,
            @SerializedName("location_place") val locationPlace: String? = null
        ) : Parcelable

        /**
         * Used as a value in Result.location, where the map key names the group and list holds the
         * top-level items.
         */
        @Parcelize
        data class FnbLocation(
            val deep: Int?,
            val name: String?,
            val list: ArrayList<FnbLocationItem>?
        ) : Parcelable

        @Parcelize
        data class FnbLocationItem(
            val default_name: String? = null,
            val level: Int? = null,
            val parent_id: Int? = null,
            val name: String? = null,
            var restaurant_count: Int? = null,
            val id: Int? = null,
            val type: Int? = null,
            val child: ArrayList<FnbLocationItem>? = null,
            var parentInfo: FnbLocationItem? = null
        ) : IFilterEntity, Comparable<FnbLocationItem>, Parcelable {
            override fun getEntityParentId(): Int? {
                return parent_id
            }

            override fun getEntityName(): String {
                return name ?: ""
            }

            override fun setEntityCount(count: Int) {
                restaurant_count = count
            }

            override fun getEntityCount(): Int {
                return restaurant_count ?: 0
            }

            override fun getEntityValue(): String {
                return id.toString()
            }

            override fun getEntityId(): String {
                // Combines name, parent_id, id and level, so two items with the same name under
                // different parents get distinct keys.
                return "$name $parent_id $id $level"
            }

            override fun getEntitySelfId(): Int? {
                return id
            }

            override fun getParentEntity(): IFilterEntity? {
                return parentInfo
            }

            override fun getChildrenEntity(): List<IFilterEntity>? {
                return child
            }

            /**
             * An item whose id is -1 is placed ahead of or behind the others, and the rest are
             * ordered by count.
             */
            override fun compareTo(other: FnbLocationItem): Int {
                return when {
                    // When this item has id -1, it goes first only if its entityCount is positive
                    // and the other's is not. Otherwise it goes last.
                    id != null && id == -1 -> {
                        if (entityCount > 0 && other.entityCount <= 0) -1 else 1
                    }
                    // Mirrors the case above from the other side, so the id -1 item is placed the
                    // same way whichever side it is on.
                    other.id != null && other.id == -1 -> {
                        if (other.entityCount > 0 && entityCount <= 0) 1 else -1
                    }
                    else -> {
                        // With equal counts, ids decide the order. Ids 4 and 9 give 4 - 9 = -5, so
                        // id 4 comes first.
                        if (restaurant_count == other.restaurant_count) {
                            (id ?: 0) - (other.id ?: 0)
                        } else {
                            // Otherwise the higher entityCount comes first: 8 against 2 gives 2 -
                            // 8 = -6.
                            other.entityCount - entityCount
                        }
                    }
                }
            }
        }
    }
}
