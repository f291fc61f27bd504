/*
 * Reconciles selection counts between a previously shown filter tree and a newly fetched one, and
 * sorts option lists for display. initialize sets entityCount to zero on every nested level.
 * compare walks the old tree, copies counts from new entities with the same entitySelfId, recurses
 * into their children, and zeroes anything without a match. The location helpers run compare or
 * initialize for each map key and then sort; counts and order change in place on the passed
 * entities.
 */
package com.ralvonex.modules.fnb_module.filter_sort.utils

import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView.IFilterEntity
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.filter_sort.childrenEntity
import com.ralvonex.modules.fnb_module.filter_sort.entityCount
import com.ralvonex.modules.fnb_module.filter_sort.entitySelfId

class FnbFilterDataTransition {

    /**
     * 以下为数据比对
     */
    companion object {
        /**
         * 将入参及其嵌套子项的 entityCount 全部置为 0
         */
        fun <T : IFilterEntity> initialize(originalList: List<T>?) {
            originalList?.apply {
                forEach {
                    it.entityCount = 0
                    if (!it.childrenEntity.isNullOrEmpty()) {
                        initialize(it.childrenEntity)
                    }
                }
            }
        }

        /**
         * 按 entitySelfId 用 modernList 中对应实体的 entityCount 更新 originalList，找不到的置为 0
         */
        fun compare(
            originalList: List<IFilterEntity>?,
            modernList: MutableList<IFilterEntity>?
        ) {
            if (!modernList.isNullOrEmpty()) {
                originalList?.forEach { originalEntity ->
                    var modern:IFilterEntity? = null
                    // This is a linear search for the first entity with the same id, so each level
                    // costs roughly the original size times the new size.
                    for (item in modernList){
                        if (item.entitySelfId == originalEntity.entitySelfId){
                            modern = item
                            break
                        }
                    }
                    if (modern != null) {
                        originalEntity.entityCount = modern.entityCount
                        // Children are reconciled only when the original has some; if the match
                        // has none, all original descendants are zeroed. The child list is copied,
                        // so removals inside the recursion touch only that copy.
                        if (!originalEntity.childrenEntity.isNullOrEmpty()) {
                            if (!modern.childrenEntity.isNullOrEmpty()) {
                                compare(
                                    originalEntity.childrenEntity,
                                    modern.childrenEntity?.toMutableList()
                                )
                            } else {
                                initialize(originalEntity.childrenEntity)
                            }
                        }
                    } else {
                        originalEntity.entityCount = 0
                        initialize(originalEntity.childrenEntity)
                    }
                    if (modern != null){
                        // Removing the match lets each new entity be used once. If two originals
                        // share id 7 and the new list holds one id 7, the first original takes its
                        // count and the second gets a later match or 0. This also mutates the
                        // caller's modernList.
                        modernList.remove(modern)
                    }
                }
            } else if (!originalList.isNullOrEmpty()) {
                // 如果 modernList 为空，直接初始化 originalList
                initialize(originalList)
            }
        }

        /**
         * Sorts each category's children, then the top level, in place by natural ordering;
         * returns the same list, or null for null input.
         */
        fun categorySort(originalList: ArrayList<FnbVerticalOptionPageBean.Result.Category>?): ArrayList<FnbVerticalOptionPageBean.Result.Category>? {
            originalList?.apply {
                forEach {
                    it.child?.sort()
                }
                sort()
            }
            return originalList
        }

        fun locationSort(originalList: ArrayList<FnbVerticalOptionPageBean.Result.FnbLocationItem>?): ArrayList<FnbVerticalOptionPageBean.Result.FnbLocationItem>? {
            originalList?.apply {
                forEach {
                    it.child?.sort()
                }
                sort()
            }
            return originalList
        }

        fun sortLocationMap(originalLocation: MutableMap<String, FnbVerticalOptionPageBean.Result.FnbLocation>) {
            originalLocation.forEach {
                it.value.list?.sort()
            }
        }

        fun formatLocationMap(originalLocation: Map<String, FnbVerticalOptionPageBean.Result.FnbLocation?>?): Map<String, FnbVerticalOptionPageBean.Result.FnbLocation> {
            val lMap = mutableMapOf<String, FnbVerticalOptionPageBean.Result.FnbLocation?>()
            originalLocation?.forEach {
                // Keys whose value is null, or whose list is null or empty, are left out of the
                // result.
                if (!it.value?.list.isNullOrEmpty()) {
                    lMap[it.key] = it.value
                }
            }
            return lMap as Map<String, FnbVerticalOptionPageBean.Result.FnbLocation>
        }

        fun transitionLocationFilter(
            originalLocation: Map<String, FnbVerticalOptionPageBean.Result.FnbLocation?>?,
            newOptionLocation: Map<String, FnbVerticalOptionPageBean.Result.FnbLocation?>?
        ): Map<String, FnbVerticalOptionPageBean.Result.FnbLocation>? {
            // Unlike formatLocationMap, this keeps an entry with an empty but non-null list; only
            // null values or null lists are dropped.
            return originalLocation?.mapNotNull {
                if (it.value?.list != null) {
                    Pair(it.key, it.value!!)
                } else {
                    null
                }
            }?.onEach {
                val item = newOptionLocation?.get(it.first)
                // A key missing from the new options means none of that area's counts still apply,
                // so its list is zeroed instead of compared.
                if (newOptionLocation == null || item == null) {
                    initialize(it.second.list)
                } else {
                    compare(it.second.list, item.list?.toMutableList())
                }
                // Sorting runs after reconciliation in both branches, and the result holds the
                // original FnbLocation objects with their updated counts.
                locationSort(it.second.list)
            }?.toMap()
        }
    }
}
