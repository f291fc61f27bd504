package com.ralvonex.modules.live_streaming.implenmentation.ui.activity

import com.airbnb.epoxy.EpoxyController
import com.dravoro.base_platform.async.coroutines.CoroutineScopeContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.ServiceRouter
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingQueryBeanDefine
import com.ralvonex.modules.live_streaming.external.model.LiveStreamingModel
import com.ralvonex.modules.live_streaming.implenmentation.model.CouponUiModel
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel.CouponItemModel
import com.ralvonex.utils.checklogin.LoginChecker

class LiveStreamingActivity {
    
    private var roomId: Long = 0

    
    private var couponList: List<CouponUiModel> = mutableListOf()

    private object ModelServiceLookup : (() -> LiveStreamingModel?) {
        override fun invoke(): LiveStreamingModel? {
            // The service is looked up again on every call instead of being kept.
            return ServiceRouter.get().getService(LiveStreamingModel::class.java, "key_live_streaming_model")
        }
    }

    private fun getLiveApi(): LiveStreamingModel? {
        return ModelServiceLookup()
    }


    private inner class SwitchInRoomAction : (() -> Unit) {

        override fun invoke() {
            // If no model service is registered, the lookup gives null and the switch request is
            // skipped without error.
            getLiveApi()?.requestSwitchInRoom(roomId)
        }
    }

    private inner class SwitchOutRoomAction : (() -> Unit) {

        override fun invoke() {
            getLiveApi()?.requestSwitchOutRoom(roomId)
        }

    }

    private inner class QueryStickSendAction(private val emoticonType: LiveStreamingQueryBeanDefine.QueryStickParams.EmotionType) :
        (() -> LiveStreamingModel.StickSendResult?) {
        override fun invoke(): LiveStreamingModel.StickSendResult? {
            val api = getLiveApi()
            // Each call asks for one sticker send, the count being 1, for the current roomId.
            return api?.queryStickSend(LiveStreamingQueryBeanDefine.QueryStickParams(roomId, emoticonType, 1))
        }
    }


    private inner class InvokeRedeemCoroutine(
        private val successCallBack: ((retcode: Int, tips: String?) -> Unit)?,
        private val failedCallBack: ((errorCode: String, msg: String) -> Unit)?,
        private val roomId: Long,
        private val couponListId: Long,
        private val coupon: CouponUiModel,
        private val loginSuccessCallBack: (() -> Unit)?
    )  {
        suspend operator fun invoke(scope: CoroutineScopeContext) {
            // Exactly one of three outcomes is handled: Success passes pickResult and tips on,
            // Failed passes errorCode and errorMsg, and NoLogin starts a login check.
            scope.await(QueryRedeemCouponCoroutine(roomId, couponListId, coupon)).let { result ->
                when (result) {
                    is LiveStreamingModel.QueryRedeemCouponResult.Success -> {
                        LogUtil.d("LiveStreamingActivity", "QueryRedeemCouponResult: Successed!: ${result.pickResult}")
                        LogUtil.d("LiveStreamingActivity", "QueryRedeemCouponResult: Successed!: ${result.tips}")
                        successCallBack?.invoke(result.pickResult,result.tips)
                    }

                    is LiveStreamingModel.QueryRedeemCouponResult.Failed -> {
                        LogUtil.d("LiveStreamingActivity", "QueryRedeemCouponResult: Failed!: ${result.errorCode}  ${result.errorMsg}")
                        failedCallBack?.invoke(result.errorCode ,result.errorMsg)
                    }
                    is LiveStreamingModel.QueryRedeemCouponResult.NoLogin -> {
                        LogUtil.d("LiveStreamingActivity", "QueryRedeemCouponResult: NoLogin!")
                        // The token is treated as expired, and loginSuccessCallBack runs only
                        // after the login succeeds; nothing here retries the redeem.
                        LoginChecker.with(this@LiveStreamingActivity).isTokenExpire(true)
                            .onLoginSuccess { _ ->
                                loginSuccessCallBack?.invoke()
                            }
                            .startCheck()
                    }
                }
            }
        }
    }

    /**
     * 构建优惠券列表的 Epoxy 模型，并处理优惠券的点击和移除
     */
     private inner class CouponListModelBuilder(private val couponListId: Long):
        ((EpoxyController) -> Unit) {


        override fun invoke(thisWithModels: EpoxyController) {
            // The controller is remembered so that code outside this build can use it later.
            epoxyController = thisWithModels
            val this_ = this@LiveStreamingActivity
            couponList.forEachIndexed {index, couponUiModel ->
                CouponItemModel().apply {
                    // Item ids are list positions, so once a coupon is removed the coupons after
                    // it shift to new ids and Epoxy treats them as different items.
                    id(index)
                    content(couponUiModel.desc)
                    type(this_.couponList[index].pickStatus)
                    showRedeemSuccessAnim(this_.couponList[index].showRedeemSuccessAnim)
                    showRedeemFailAnim(this_.couponList[index].showRedeemFailAnim)
                    showEnterAnim(this_.couponList[index].showEnterAnim)
                    couponBatchId(this_.couponList[index].couponBatchId)
                    listener { _ ->
                        //优惠券点击
                        if (this_.couponList[index].pickStatus == 0) {
                            this_.claimCoupon(
                                this_.couponList[index],
                                index,
                                thisWithModels,
                                couponListId
                            )
                        }
                    }
                    removeModelEvent(RemoveCouponAction(thisWithModels))
                }.let {
                    thisWithModels.add(it)
                    // Cleared only after the model is added, so the enter animation plays in the
                    // first build that shows the coupon and is off in every later rebuild.
                    this_.couponList[index].showEnterAnim = false
                }
            }
        }

    }

    private inner class RemoveCouponAction(private val controller: EpoxyController) : ((couponBatchId: String?) -> Unit) {

        override fun invoke(couponBatchId: String?) {
            // Every coupon whose couponBatchId equals the given one is dropped, and a null id
            // matches only coupons with a null couponBatchId. A new list is assigned rather than
            // the old one changed, and a rebuild is then requested so the controller shows it.
            val list = this@LiveStreamingActivity.couponList.filter {
                it.couponBatchId != couponBatchId
            }
            this@LiveStreamingActivity.couponList = list
            controller.requestModelBuild()
        }

    }
}
