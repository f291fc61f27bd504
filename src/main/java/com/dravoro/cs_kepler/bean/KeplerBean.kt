/*
 * Models an experiment-result response parsed by Gson, as a list of results that each hold a list
 * of groups. Instances come either from JSON or from the legacy KeplerBeanOld beans through the
 * two fromLegacy factories, which swap nulls for empty values. Gson fills fields by reflection and
 * can leave nulls in properties typed as non-null, so normalize should run on a parsed bean before
 * its fields are read.
 */
package com.dravoro.cs_kepler.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

class KeplerBean : BaseResponseBean() {

    /**
     * Starts as an empty list, but a JSON null or an explicit null in the payload can still leave
     * it null at runtime until normalize runs.
     */
    @JvmField
    @SerializedName("result")
    var result: List<ResultBean?> = emptyList()

    data class ResultBean (
        @JvmField
        @SerializedName("experiment_id")
        val experimentId: String = "",
        @JvmField
        @SerializedName("experiment_name")
        val experimentName: String = "",
        @JvmField
        @SerializedName("hit_group_name")
        val hitGroupName: String = "",
        @JvmField
        @SerializedName("hit_group_id")
        val hitGroupId: String = "",
        @JvmField
        @SerializedName("group_name_list")
        val groupNameList: List<String?> = emptyList(),
        @JvmField
        @SerializedName("group_list")
        val groupList: List<GroupBean?> = emptyList(),
        @JvmField
        @SerializedName("need_dye")
        val needDye: Boolean = false,
        @JvmField
        @SerializedName("config_param")
        val configParam: HashMap<String, Any> = HashMap(),
        @JvmField
        @SerializedName("mode")
        val mode: Int = 0,
        @JvmField
        @SerializedName("exp_version")
        val expVersion: Long = 0,
        @JvmField
        @SerializedName("status")
        val status: Int = 0,
        @JvmField
        @SerializedName("request_timestamp")
        val requestTimestamp: Long = 0L,
        @JvmField
        @SerializedName("domain_version")
        val domainVersion: Long = 0L,
    ) {
        companion object {
            @JvmStatic
            fun fromLegacy(old: KeplerBeanOld.ResultBean): ResultBean {
                // Each nullable legacy string becomes an empty string, so the result never carries
                // a null identifier.
                val experimentId = old.experiment_id ?: ""
                val experimentName = old.experiment_name ?: ""
                val hitGroupName = old.hit_group_name ?: ""
                val hitGroupId = old.hit_group_id ?: ""
                val groupNameList = old.group_name_list ?: emptyList<String?>()
                // A null entry in the legacy group list makes the non-null assertion throw
                // NullPointerException, while normalize drops null groups.
                val groupList = old.group_list.orEmpty().map { it!!.let { group -> GroupBean.fromLegacy(group) } }
                // The legacy map itself is passed on when present, so changes to either bean's
                // configParam show in the other.
                val configParam = old.config_param ?: HashMap<String, Any>()
                // mode, expVersion, status, requestTimestamp and domainVersion are not read from
                // the legacy bean and are always set to zero.
                return ResultBean(
                    experimentId = experimentId,
                    experimentName = experimentName,
                    hitGroupName = hitGroupName,
                    hitGroupId = hitGroupId,
                    groupNameList = groupNameList,
                    groupList = groupList,
                    needDye = old.need_dye,
                    configParam = configParam,
                    mode = 0,
                    expVersion = 0,
                    status = 0,
                    requestTimestamp = 0L,
                    domainVersion = 0L
                )
            }
        }
    }
    data class GroupBean (
        @JvmField
        @SerializedName("id")
        val id: String = "",
        @JvmField
        @SerializedName("name")
        val name: String = "",
        @JvmField
        @SerializedName("config_param")
        val configParam: HashMap<String, Any> = HashMap(),
        @JvmField
        @SerializedName("is_control")
        val isControl: Boolean = false,
    ) {
        companion object {
            @JvmStatic
            fun fromLegacy(old: KeplerBeanOld.GroupBean): GroupBean {
                // Null id and name become empty strings, and a null map becomes a new empty
                // HashMap; isControl is copied as it is.
                return GroupBean(
                    id = old.id ?: "",
                    name = old.name ?: "",
                    configParam = old.config_param ?: HashMap(),
                    isControl = old.is_control,
                )
            }
        }
    }

    /**
     * Replaces nulls left by Gson with defaults and drops null entries; other fields are kept.
     */
    fun normalize(): KeplerBean {
        // The elvis checks look redundant for non-null types, but they catch nulls left by Gson.
        // For example, result [null, {experiment_id: null}] becomes one item whose experimentId is
        // empty.
        result = (result ?: emptyList()).map { item ->
            item?.let {
                // copy builds new beans, so needDye, mode, version and timestamp fields carry over
                // unchanged. Null entries inside groupNameList are kept, since only a null list is
                // replaced.
                it.copy(
                    experimentId = it.experimentId ?: "",
                    experimentName = it.experimentName ?: "",
                    hitGroupName = it.hitGroupName ?: "",
                    hitGroupId = it.hitGroupId ?: "",
                    groupNameList = it.groupNameList ?: emptyList(),
                    groupList = (it.groupList ?: emptyList()).map { group ->
                        group?.let { g ->
                            g.copy(
                                id = g.id ?: "",
                                name = g.name ?: "",
                                configParam = g.configParam ?: HashMap()
                            )
                        }
                    }.filterNotNull(),
                    configParam = it.configParam ?: HashMap()
                )
            }
        }.filterNotNull()
        // Replaces result in place and returns the same instance so the call can be chained after
        // parsing.
        return this
    }
}
