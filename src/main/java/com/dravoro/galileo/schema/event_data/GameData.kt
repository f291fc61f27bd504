/*
 * Holds one game-related event payload as fourteen nullable fields, built only through the nested
 * Builder and turned into JSON by Gson. Callers chain Builder setters, call build to get an
 * immutable GameData, then read schema and call toJson. The Builder's fields mirror the data class
 * fields one for one, and build copies them across in constructor order.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class GameData private constructor (
	/**
	 * 小程序/app的游戏页面的唯一id
	 */
	@SerializedName("game_uuid")
	val gameUuid: String?,
	/**
	 * game play type 玩法类型
	 */
	@SerializedName("play_type")
	val playType: String?,
	/**
	 * 弹窗样式
	 */
	@SerializedName("popup_pattern")
	val popupPattern: String?,
	/**
	 * 活动入口渠道
	 */
	@SerializedName("campaign_entry_channel")
	val campaignEntryChannel: String?,
	/**
	 * 券批次id
	 */
	@SerializedName("coupon_batch_id")
	val couponBatchId: String?,
	/**
	 * 展示内容弹窗类型
	 */
	@SerializedName("popup_content_type")
	val popupContentType: String?,
	/**
	 * 弹窗出现的页面类型
	 */
	@SerializedName("popup_exposure_stage")
	val popupExposureStage: String?,
	/**
	 * 游戏过关难度
	 */
	@SerializedName("game_stage_level")
	val gameStageLevel: String?,
	/**
	 * 游戏过关状态
	 */
	@SerializedName("game_stage_status")
	val gameStageStatus: String?,
	/**
	 * 游戏状态
	 */
	@SerializedName("game_status")
	val gameStatus: String?,
	/**
	 * 游戏落地页的url
	 */
	@SerializedName("landing_url")
	val landingUrl: String?,
	/**
	 * 领自动发放券结果
	 */
	@SerializedName("coupon_status")
	val couponStatus: String?,
	/**
	 * 当前游戏卡片在列表中的序号
	 */
	@SerializedName("list_index")
	val listIndex: Long?,
	/**
	 * 游戏列表总数
	 */
	@SerializedName("list_length")
	val listLength: Long?
) : Serializable {
	/**
	 * A getter with no backing field, so it returns the same fixed string on every access and
	 * Gson, which serializes fields only, leaves it out of the toJson output.
	 */
	override val schema: String get() {
		return "com.dravoro.galileo.GameData:1.2.0"
	}

	override fun toJson(): String {
		return toJsonDisableHtmlEscaping()
	}

	/**
	 * Each setter overwrites its field, so when a setter is called twice the last value wins;
	 * fields never set stay null in the built object.
	 */
	class Builder {
		private var campaignEntryChannel: String? = null
		private var couponBatchId: String? = null
		private var couponStatus: String? = null
		private var gameStageLevel: String? = null
		private var gameStageStatus: String? = null
		private var gameStatus: String? = null
		private var gameUuid: String? = null
		private var landingUrl: String? = null
		private var listIndex: Long? = null
		private var listLength: Long? = null
		private var playType: String? = null
		private var popupContentType: String? = null
		private var popupExposureStage: String? = null
		private var popupPattern: String? = null
		
		/**
		 * Arguments are positional, and most share the type String?, so a swapped pair would still
		 * compile but put values under the wrong JSON keys.
		 */
		fun build(): GameData = GameData(gameUuid, playType, popupPattern, campaignEntryChannel, couponBatchId, popupContentType, popupExposureStage, gameStageLevel, gameStageStatus, gameStatus, landingUrl, couponStatus, listIndex, listLength)
		
		/**
		 * 活动入口渠道
		 */
		fun campaignEntryChannel(campaignEntryChannel: String?): Builder {
			this.campaignEntryChannel = campaignEntryChannel
			// Returning this lets calls chain, for example
			// Builder().gameUuid(id).listIndex(2L).build().
			return this
		}
		
		/**
		 * 券批次id
		 */
		fun couponBatchId(couponBatchId: String?): Builder {
			this.couponBatchId = couponBatchId
			return this
		}
		
		/**
		 * 领自动发放券结果
		 */
		fun couponStatus(couponStatus: String?): Builder {
			this.couponStatus = couponStatus
			return this
		}
		
		/**
		 * 游戏过关难度
		 */
		fun gameStageLevel(gameStageLevel: String?): Builder {
			this.gameStageLevel = gameStageLevel
			return this
		}
		
		/**
		 * 游戏过关状态
		 */
		fun gameStageStatus(gameStageStatus: String?): Builder {
			this.gameStageStatus = gameStageStatus
			return this
		}
		
		/**
		 * 游戏状态
		 */
		fun gameStatus(gameStatus: String?): Builder {
			this.gameStatus = gameStatus
			return this
		}
		
		/**
		 * 小程序/app的游戏页面的唯一id
		 */
		fun gameUuid(gameUuid: String?): Builder {
			this.gameUuid = gameUuid
			return this
		}
		
		/**
		 * 游戏落地页的url
		 */
		fun landingUrl(landingUrl: String?): Builder {
			this.landingUrl = landingUrl
			return this
		}
		
		/**
		 * 当前游戏卡片在列表中的序号
		 */
		fun listIndex(listIndex: Long?): Builder {
			this.listIndex = listIndex
			return this
		}
		
		/**
		 * 游戏列表总数
		 */
		fun listLength(listLength: Long?): Builder {
			this.listLength = listLength
			return this
		}
		
		/**
		 * game play type 玩法类型
		 */
		fun playType(playType: String?): Builder {
			this.playType = playType
			return this
		}
		
		/**
		 * 展示内容弹窗类型
		 */
		fun popupContentType(popupContentType: String?): Builder {
			this.popupContentType = popupContentType
			return this
		}
		
		/**
		 * 弹窗出现的页面类型
		 */
		fun popupExposureStage(popupExposureStage: String?): Builder {
			this.popupExposureStage = popupExposureStage
			return this
		}
		
		/**
		 * 弹窗样式
		 */
		fun popupPattern(popupPattern: String?): Builder {
			this.popupPattern = popupPattern
			return this
		}
	}
}
