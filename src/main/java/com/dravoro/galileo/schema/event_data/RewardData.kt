/*
 * Holds one reward-related event record as an immutable set of nullable fields, each mapped to a
 * snake_case JSON key by @SerializedName. The constructor is private, and
 * @ConsistentCopyVisibility makes the generated copy() private too, so outside code can create
 * instances only through the nested Builder: call any setters in any order, then build(). The
 * object meets the Serializable contract by reporting a fixed schema string and producing JSON
 * through toJsonDisableHtmlEscaping. No field is required, so a Builder with no setters called
 * still builds an object whose fields are all null.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * 可领取的奖励，用户感兴趣的奖励数据。记录奖励ID等
*/
@ConsistentCopyVisibility
data class RewardData private constructor (
  /**
   * 奖励名称，未加限定词：如“优惠券”或“新人点数”
  */
  @SerializedName("reward_name")
  val rewardName: String?,

  /**
   * 奖励状态，如：标签、点击跳url
  */
  @SerializedName("reward_status")
  val rewardStatus: String?,

  /**
   * 被点击的卡片在整个列表中的位置（从0开始）
  */
  @SerializedName("list_index")
  val listIndex: Long?,

  /**
   * 整个奖励列表的长度（高价值奖励才需要）
  */
  @SerializedName("list_length")
  val listLength: Long?,

  /**
   * 领取奖励的场景
  */
  @SerializedName("trigger_scene")
  val triggerScene: String?,

  /**
   * 会员档位
  */
  @SerializedName("membership_milestone")
  val membershipMilestone: String?,

  /**
   * 新户的coupon batch id，老户是batch id
  */
  @SerializedName("coupon_batch_id")
  val couponBatchId: String?,

  @SerializedName("claim_reward_result")
  val claimRewardResult: String?,

  /**
   * 用户当前的会员等级
  */
  @SerializedName("member_level")
  val memberLevel: String?,

  /**
   * 奖励ID，如：coupon_batch_id或点数
  */
  @SerializedName("reward_id")
  val rewardId: String?,

  /**
   * 奖励类型：优惠券/红包等
  */
  @SerializedName("reward_type")
  val rewardType: String?,

  /**
   * 奖励库存，多个用、分隔
  */
  @SerializedName("reward_inventory")
  val rewardInventory: String?,

  /**
   * 按钮文案
  */
  @SerializedName("button_name")
  val buttonName: String?,

  /**
   * 点击高价值奖励的链接跳转 URL
  */
  @SerializedName("landing_url")
  val landingUrl: String?,

  /**
   * 发的券集合
  */
  @SerializedName("coupon_batch_id_list")
  val couponBatchIdList: String?,

  /**
   * 卡片信息，例如：图文/商品卡/banner
  */
  @SerializedName("content_type")
  val contentType: String?,

  /**
   * 奖励 arm code
  */
  @SerializedName("reward_viewmode")
  val rewardViewmode: String?,

  /**
   * 从a等级直升b等级
  */
  @SerializedName("upgrade_scene")
  val upgradeScene: String?,

  @SerializedName("action_type")
  val actionType: String?
) : Serializable {

    /**
     * A getter that returns a constant, so every instance reports the same identifier whatever its
     * field values; it joins a qualified name and 1.6.0 with a colon.
     */
    override val schema: String
        get() = "com.dravoro.galileo.RewardData:1.6.0"

    override fun toJson(): String = this.toJsonDisableHtmlEscaping()

    /**
     * Each private var mirrors one constructor parameter, starts as null and is read only by
     * build(). Nothing is reset after build(), so one Builder can produce several objects, and a
     * later setter call affects only objects built after it.
     */
    class Builder() {

    // No doc comment explains this field; it is passed unchanged to the actionType property, which
    // is serialized as action_type.
    private var actionType: String? = null

    /**
     * 按钮文案
    */
    private var buttonName: String? = null

    // Undocumented like actionType; the value set here reaches claimRewardResult, which is
    // serialized as claim_reward_result.
    private var claimRewardResult: String? = null

    /**
     * 卡片信息，例如：图文/商品卡/banner
    */
    private var contentType: String? = null

    /**
     * 新户的coupon batch id，老户是batch id
    */
    private var couponBatchId: String? = null

    /**
     * 发的券集合
    */
    private var couponBatchIdList: String? = null

    /**
     * 点击高价值奖励的链接跳转 URL
    */
    private var landingUrl: String? = null

    /**
     * 被点击的卡片在整个列表中的位置（从0开始）
    */
    private var listIndex: Long? = null

    /**
     * 整个奖励列表的长度（高价值奖励才需要）
    */
    private var listLength: Long? = null

    /**
     * 用户当前的会员等级
    */
    private var memberLevel: String? = null

    /**
     * 会员档位
    */
    private var membershipMilestone: String? = null

    /**
     * 奖励ID，如：coupon_batch_id或点数
    */
    private var rewardId: String? = null

    /**
     * 奖励名称，未加限定词：如“优惠券”或“新人点数”
    */
    private var rewardName: String? = null

    /**
     * 奖励库存，多个用、分隔
    */
    private var rewardInventory: String? = null

    /**
     * 奖励状态，如：标签、点击跳url
    */
    private var rewardStatus: String? = null

    /**
     * 奖励类型：优惠券/红包等
    */
    private var rewardType: String? = null

    /**
     * 奖励 arm code
    */
    private var rewardViewmode: String? = null

    /**
     * 领取奖励的场景
    */
    private var triggerScene: String? = null

    /**
     * 从a等级直升b等级
    */
    private var upgradeScene: String? = null

        // Every setter follows this pattern: store the argument, null included, and return this so
        // calls chain, as in Builder().rewardId("x").listIndex(2).build(). If a setter is called
        // twice, only the last value is kept.
        fun actionType(actionType: String?): Builder {
            this.actionType = actionType
            return this
        }

        /**
         * 按钮文案
        */
        fun buttonName(buttonName: String?): Builder {
            this.buttonName = buttonName
            return this
        }

        // Passing null clears a value set earlier, because the setter assigns without checking.
        fun claimRewardResult(claimRewardResult: String?): Builder {
            this.claimRewardResult = claimRewardResult
            return this
        }

        /**
         * 卡片信息，例如：图文/商品卡/banner
        */
        fun contentType(contentType: String?): Builder {
            this.contentType = contentType
            return this
        }

        /**
         * 新户的coupon batch id，老户是batch id
        */
        fun couponBatchId(couponBatchId: String?): Builder {
            this.couponBatchId = couponBatchId
            return this
        }

        /**
         * 发的券集合
        */
        fun couponBatchIdList(couponBatchIdList: String?): Builder {
            // The set of coupon batch ids arrives as one String and is stored as given, with no
            // splitting or validation.
            this.couponBatchIdList = couponBatchIdList
            return this
        }

        /**
         * 点击高价值奖励的链接跳转 URL
        */
        fun landingUrl(landingUrl: String?): Builder {
            this.landingUrl = landingUrl
            return this
        }

        /**
         * 被点击的卡片在整个列表中的位置（从0开始）
        */
        fun listIndex(listIndex: Long?): Builder {
            // No range check is made. Per the field doc, the index counts from 0, so the third
            // card in a list of five is listIndex(2) with listLength(5); negative or oversized
            // values are stored as given.
            this.listIndex = listIndex
            return this
        }

        /**
         * 整个奖励列表的长度（高价值奖励才需要）
        */
        fun listLength(listLength: Long?): Builder {
            // Independent of listIndex: setting one neither sets nor checks the other.
            this.listLength = listLength
            return this
        }

        /**
         * 用户当前的会员等级
        */
        fun memberLevel(memberLevel: String?): Builder {
            this.memberLevel = memberLevel
            return this
        }

        /**
         * 会员档位
        */
        fun membershipMilestone(membershipMilestone: String?): Builder {
            this.membershipMilestone = membershipMilestone
            return this
        }

        /**
         * 奖励ID，如：coupon_batch_id或点数
        */
        fun rewardId(rewardId: String?): Builder {
            this.rewardId = rewardId
            return this
        }

        /**
         * 奖励名称，未加限定词：如“优惠券”或“新人点数”
        */
        fun rewardName(rewardName: String?): Builder {
            this.rewardName = rewardName
            return this
        }

        /**
         * 奖励库存，多个用、分隔
        */
        fun rewardInventory(rewardInventory: String?): Builder {
            // A value such as "a、b" stays one string; nothing here splits it into items.
            this.rewardInventory = rewardInventory
            return this
        }

        /**
         * 奖励状态，如：标签、点击跳url
        */
        fun rewardStatus(rewardStatus: String?): Builder {
            this.rewardStatus = rewardStatus
            return this
        }

        /**
         * 奖励类型：优惠券/红包等
        */
        fun rewardType(rewardType: String?): Builder {
            this.rewardType = rewardType
            return this
        }

        /**
         * 奖励 arm code
        */
        fun rewardViewmode(rewardViewmode: String?): Builder {
            this.rewardViewmode = rewardViewmode
            return this
        }

        /**
         * 领取奖励的场景
        */
        fun triggerScene(triggerScene: String?): Builder {
            this.triggerScene = triggerScene
            return this
        }

        /**
         * 从a等级直升b等级
        */
        fun upgradeScene(upgradeScene: String?): Builder {
            this.upgradeScene = upgradeScene
            return this
        }

        // Passes the current builder values by name, so the order here need not match the
        // constructor's parameter order. A new constructor parameter without a default must also
        // be passed here, or this call won't compile.
        fun build(): RewardData {
                // Builder may call the private constructor because it is nested in RewardData;
                // each call returns a new instance.
                return RewardData(
            rewardName = rewardName,
            actionType = actionType,
            landingUrl = landingUrl,
            listIndex = listIndex,
            listLength = listLength,
            rewardId = rewardId,
            rewardInventory = rewardInventory,
            rewardStatus = rewardStatus,
            upgradeScene = upgradeScene,
            rewardType = rewardType,
            triggerScene = triggerScene,
            rewardViewmode = rewardViewmode,
            contentType = contentType,
            couponBatchId = couponBatchId,
            couponBatchIdList = couponBatchIdList,
            memberLevel = memberLevel,
            membershipMilestone = membershipMilestone,
            buttonName = buttonName,
            claimRewardResult = claimRewardResult
                )
            }
    }
}
