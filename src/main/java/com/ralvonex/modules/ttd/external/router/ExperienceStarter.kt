/*
 * Opens experience pages through the router for Java and Kotlin callers. Each public @JvmStatic
 * method builds a RouterRequest for one path from RouterPaths, fills it inside the builder lambda
 * through a private RouterRequest.Builder extension, and passes it to Cable.get().openInternal.
 * The extensions turn caller arguments into entries under PAGE_PARAM_* keys, and the photo gallery
 * ones also put Parcelable lists into the builder's extra bundle. startShoppingCartPage and
 * startEntrancePage attach no extras. The object holds no state of its own.
 */
package com.ralvonex.modules.ttd.external.router

import android.app.Activity
import android.content.Context
import com.ralvonex.view.imagegallery.Image
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.R
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean

object ExperienceStarter {

    /**
     * Start Video Play
     * @param context context in activity
     * @param videoUrl target video url, required
     */
    @JvmStatic
    fun startVideoPlayer(context: Context, videoUrl: String) {
        // The builder lambda has RouterRequest.Builder as its receiver, which is why the private
        // extension functions below can be called inside it without qualification.
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_VIDEO_PLAY) {
                applyVideoUrlParams(videoUrl)
            }
        )
    }

    /**
     * The URL goes out as a single map entry under video_url; it is not checked here, so an empty
     * or malformed URL reaches the player page as it is.
     */
    private fun RouterRequest.Builder.applyVideoUrlParams(videoUrl: String) {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_VIDEO_URL to videoUrl,
            )
        )
    }

    /**
     * Open Shopping Cart page
     */
    @JvmStatic
    fun startShoppingCartPage(context: Context) {
        // This overload takes the context and path directly, so the shopping cart page opens with
        // no extra parameters.
        Cable.get().openInternal(context, PAGE_PATH_SHOPPING_CART_PAGE)
    }

    /**
     * 打开booking option页面
     */
    @JvmStatic
    fun startBookingOption(
        context: Context,
        packageId: Long,
        source: Int,
        type: Int?,
        itemType: Int,
        shoppingCartId: Int,
        date: String?,
        published: Boolean,
        isPackageAttribute: Boolean
    ) {
        // itemType from the caller is sent as package_status, not as type; type stays a separate
        // entry that may be null.
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_BOOKING_OPTION) {
                applyBookingOptionParams(
                    packageId = packageId,
                    source = source,
                    type = type,
                    packageStatus = itemType,
                    shoppingCartId = shoppingCartId,
                    date = date,
                    published = published,
                    isPackageAttribute = isPackageAttribute
                )
            }
        )
    }

    /**
     * 打开booking option页面
     */
    @JvmStatic
    fun startBookingOptionV1(
        context: Context,
        packageId: Long,
        source: Int,
        type: Int,
        itemType: Int,
        shoppingCartId: Int,
        date: String?,
        published: Boolean
    ) {
        // Differs from startBookingOption only by the V1 path, a non-null type and the absence of
        // is_package_attribute.
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_BOOKING_OPTION_V1) {
                applyBookingOptionV1Params(
                    packageId = packageId,
                    source = source,
                    type = type,
                    packageStatus = itemType,
                    shoppingCartId = shoppingCartId,
                    date = date,
                    published = published
                )
            }
        )
    }

    /**
     * 打开booking option页面
     */
    @JvmStatic
    fun startBookingOptionV2(
        context: Context,
        packageId: Long,
        source: Int,
        itemType: Int,
        shoppingCartId: Int,
        date: String?,
        published: Boolean
    ) {
        // The V2 request leaves out type altogether; itemType again lands under package_status.
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_BOOKING_OPTION_V2) {
                applyBookingOptionV2Params(
                    packageId = packageId,
                    source = source,
                    packageStatus = itemType,
                    shoppingCartId = shoppingCartId,
                    date = date,
                    published = published
                )
            }
        )
    }


    /**
     * manage_booking
     *
     * @param bookingReferenceNo-> booking_reference_no
     * @param activityConfirmationType-> activity_confirmation_type
     * @param  ticketStatus-> ticket_status
     * @param orderId-> order_guid
     * @param helpCenter-> entrance
     */
    @JvmStatic
    fun startManagerBooking(
        context: Context,
        bookingReferenceNo: String,
        activityConfirmationType: String,
        ticketStatus: String,
        orderId: String,
        helpCenter: String
    ) {
        // Argument names differ from the keys: activityConfirmationType reaches
        // activity_confirmation_type through barCodeType, orderId goes to order_guid and
        // helpCenter goes to entrance.
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_MANAGE_BOOKING) {
                applyManageBookingParams(
                    bookingRefNo = bookingReferenceNo,
                    barCodeType = activityConfirmationType,
                    ticketStatus = ticketStatus,
                    orderid = orderId,
                    helpCenter = helpCenter,
                )
            }
        )
    }

    /**
     * 打开活动图片Gallery页面
     */
    @JvmStatic
    fun startPhotoGallery(
        context: Context,
        activityId: Int,
        ActivityName: String,
        templateId: Int,
        showReviewImage: Boolean,
        selectedReviewTab: Int,
        imageList: ArrayList<Image>
    ) {
        // Both startPhotoGallery overloads open the same gallery path. This one sends only the
        // activity images, while the overload below adds dishes, city id, page title and the dish
        // picture flag.
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_ACTIVITY_PHOTO_GALLERY) {
                applyPhotoGalleryParams(
                    imageList = imageList,
                    activityId = activityId,
                    templateId = templateId,
                    activityName = ActivityName,
                    showReviewImage = showReviewImage,
                    selectedReviewTab = selectedReviewTab,
                )
            }
        )
    }

    /**
     * 打开FNB餐品图片Gallery页面
     */
    @JvmStatic
    fun startPhotoGallery(
        context: Context,
        activityId: Int,
        ActivityName: String,
        templateId: Int,
        showReviewImage: Boolean,
        selectedReviewTab: Int,
        imageList: ArrayList<Image>,
        cityId: Int,
        pageTitle: String,
        showFnbDishPic: Boolean,
        dishList: ArrayList<FnbDishBean>,
    ) {
        // Uses the same gallery path as the shorter overload and differs only in the extra entries
        // that applyPhotoGalleryDishParams adds, such as fnb_dish_list and show_fnb_dish_pic.
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_ACTIVITY_PHOTO_GALLERY) {
                applyPhotoGalleryDishParams(
                    imageList = imageList,
                    dishList = dishList,
                    activityId = activityId,
                    templateId = templateId,
                    cityId = cityId,
                    activityName = ActivityName,
                    pageTitle = pageTitle,
                    showReviewImage = showReviewImage,
                    selectedReviewTab = selectedReviewTab,
                    showFnbDishPic = showFnbDishPic
                )
            }
        )
    }

    /**
     * 进入订单详情页面
     */
    @JvmStatic
    fun startOrderDetail(context: Context, json: String) {
        // The JSON string is forwarded unparsed under structured_other_info; it is neither parsed
        // nor validated here.
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_ORDER_DETAIL) {
                applyOrderDetailParams(json)
            }
        )
    }

    /**
     * Opens the experience settlement page in cart mode by sending only is_from_shopping_cart set
     * to true, with no cart guid.
     */
    @JvmStatic
    fun expSettleWithShoppingCart(context: Context) {
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_EXP_SETTLEMENT_PAGE) {
                applyFromShoppingCart()
            }
        )
    }

    /**
     * The instant experience settlement request sends only shopping_cart_guid, with no
     * is_from_shopping_cart entry, and it requires an Activity rather than any Context.
     */
    @JvmStatic
    fun expSettleWithInstant(context: Activity, shoppingCartGuid: String) {
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_EXP_SETTLEMENT_PAGE) {
                applyExpSettleGuid(shoppingCartGuid)
            }
        )
    }

    /**
     * The plain settlement page picks its mode through type rather than a boolean flag. This cart
     * variant sends type 0 together with an empty shopping_cart_guid.
     */
    @JvmStatic
    fun settleWithShoppingCart(context: Context) {
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_SETTLEMENT_PAGE) {
                applySettlementCart()
            }
        )
    }

    /**
     * Sends type 1 with the caller's guid, the counterpart of type 0 in settleWithShoppingCart.
     */
    @JvmStatic
    fun settleWithInstant(context: Activity, shoppingCartGuid: String) {
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_SETTLEMENT_PAGE) {
                applySettlementGuid(shoppingCartGuid)
            }
        )
    }

    /**
     * The id is a String here and goes under shopping_cart_id, the same key that carries an Int in
     * the booking option requests; isMerge is forwarded as an Int under is_merge.
     */
    @JvmStatic
    fun startAddShoppingCartSuccess(context: Context, shoppingCardId: String, isMerge: Int) {
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_SHOPPING_COMPLETE) {
                applyShoppingCompleteParams(
                    shoppingCartId = shoppingCardId,
                    isMerge = isMerge,
                )
            }
        )
    }

    /**
     * Calls create without a builder lambda, so the entrance page gets no extra parameters.
     */
    @JvmStatic
    fun startEntrancePage(context: Context) {
        Cable.get().openInternal(
            RouterRequest.create(context, PAGE_PATH_ENTRANCE_PAGE)
        )
    }

    /**
     * Builds a new mutable map on each call. Null values such as type or date are still put in as
     * keys mapped to null rather than being left out.
     */
    private fun RouterRequest.Builder.applyBookingOptionParams(
        packageId: Long,
        source: Int,
        type: Int?,
        packageStatus: Int,
        shoppingCartId: Int,
        date: String?,
        published: Boolean,
        isPackageAttribute: Boolean
    ) {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_PACKAGE_ID to packageId,
                PAGE_PARAM_SOURCE to source,
                PAGE_PARAM_TYPE to type,
                PAGE_PARAM_PACKAGE_STATUS to packageStatus,
                PAGE_PARAM_SHOPPING_CART_ID to shoppingCartId,
                PAGE_PARAM_DATE to date,
                PAGE_PARAM_PUBLISHED to published,
                PAGE_PARAM_IS_PACKAGE_ATTRIBUTE to isPackageAttribute,
            )
        )
    }

    /**
     * Carries the same keys as applyBookingOptionParams minus is_package_attribute, and here type
     * can't be null.
     */
    private fun RouterRequest.Builder.applyBookingOptionV1Params(
        packageId: Long,
        source: Int,
        type: Int,
        packageStatus: Int,
        shoppingCartId: Int,
        date: String?,
        published: Boolean
    ) {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_PACKAGE_ID to packageId,
                PAGE_PARAM_SOURCE to source,
                PAGE_PARAM_TYPE to type,
                PAGE_PARAM_PACKAGE_STATUS to packageStatus,
                PAGE_PARAM_SHOPPING_CART_ID to shoppingCartId,
                PAGE_PARAM_DATE to date,
                PAGE_PARAM_PUBLISHED to published
            )
        )
    }

    /**
     * Carries six entries: the V1 set without type.
     */
    private fun RouterRequest.Builder.applyBookingOptionV2Params(
        packageId: Long,
        source: Int,
        packageStatus: Int,
        shoppingCartId: Int,
        date: String?,
        published: Boolean
    ) {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_PACKAGE_ID to packageId,
                PAGE_PARAM_SOURCE to source,
                PAGE_PARAM_PACKAGE_STATUS to packageStatus,
                PAGE_PARAM_SHOPPING_CART_ID to shoppingCartId,
                PAGE_PARAM_DATE to date,
                PAGE_PARAM_PUBLISHED to published
            )
        )
    }

    /**
     * A one-entry map; unlike applySettlementGuid it sets no type.
     */
    private fun RouterRequest.Builder.applyExpSettleGuid(shoppingCartGuid: String) {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_SHOPPING_CART_GUID to shoppingCartGuid,
            )
        )
    }

    /**
     * The flag is stored as the Boolean true, not as a string.
     */
    private fun RouterRequest.Builder.applyFromShoppingCart() {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_IS_FROM_SHOPPING_CART to true,
            )
        )
    }

    /**
     * Example: settleWithInstant(activity, "g1") yields type=1 and shopping_cart_guid="g1".
     */
    private fun RouterRequest.Builder.applySettlementGuid(shoppingCartGuid: String) {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_TYPE to 1,
                PAGE_PARAM_SHOPPING_CART_GUID to shoppingCartGuid
            )
        )
    }

    /**
     * Both keys are set, so the settlement page receives the same pair of entries in cart mode as
     * in instant mode.
     */
    private fun RouterRequest.Builder.applySettlementCart() {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_TYPE to 0,
                PAGE_PARAM_SHOPPING_CART_GUID to ""
            )
        )
    }

    /**
     * The id is forwarded as the caller's String, unchanged.
     */
    private fun RouterRequest.Builder.applyShoppingCompleteParams(shoppingCartId: String, isMerge: Int) {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_SHOPPING_CART_ID to shoppingCartId,
                PAGE_PARAM_IS_MERGE to isMerge
            )
        )
    }

    private fun RouterRequest.Builder.applyOrderDetailParams(json: String) {
        extraParams(
            mutableMapOf(
                PAGE_PARAM_STRUCTURED_OTHER_INFO to json,
            )
        )
    }

    /**
     * Call sites pass arguments by name, so the parameter order here, which differs from theirs,
     * doesn't matter to them. The image list goes into extraBundle through putParcelableArrayList
     * rather than into the extraParams map, which requires Image to be Parcelable.
     */
    private fun RouterRequest.Builder.applyPhotoGalleryParams(
        imageList: ArrayList<Image>,
        activityId: Int,
        activityName: String,
        showReviewImage: Boolean,
        selectedReviewTab: Int,
        templateId: Int
    ) {
        extraBundle.putParcelableArrayList(PAGE_PARAM_IMAGE_LIST, imageList)
        extraParams(
            mutableMapOf(
                PAGE_PARAM_ACTIVITY_ID to activityId,
                PAGE_PARAM_TEMPLATE_ID to templateId,
                PAGE_PARAM_ACTIVITY_NAME to activityName,
                PAGE_PARAM_SHOW_REVIEW_IMAGE to showReviewImage,
                PAGE_PARAM_SELECTED_REVIEW_TAB to selectedReviewTab
            )
        )
    }

    /**
     * Both lists go into extraBundle as Parcelable array lists under image_list and fnb_dish_list,
     * while the scalar values travel in the extraParams map.
     */
    private fun RouterRequest.Builder.applyPhotoGalleryDishParams(
        imageList: ArrayList<Image>,
        dishList: ArrayList<FnbDishBean>,
        activityId: Int,
        templateId: Int,
        cityId: Int,
        activityName: String,
        pageTitle: String,
        showReviewImage: Boolean,
        selectedReviewTab: Int,
        showFnbDishPic: Boolean,
    ) {
        extraBundle.putParcelableArrayList(PAGE_PARAM_IMAGE_LIST, imageList)
        extraBundle.putParcelableArrayList(PAGE_PARAM_FNB_DISH_LIST, dishList)
        extraParams(
            mutableMapOf(
                PAGE_PARAM_ACTIVITY_ID to activityId,
                PAGE_PARAM_TEMPLATE_ID to templateId,
                PAGE_PARAM_CITY_ID to cityId,
                PAGE_PARAM_ACTIVITY_NAME to activityName,
                PAGE_PARAM_PAGE_TITLE to pageTitle,
                PAGE_PARAM_SHOW_REVIEW_IMAGE to showReviewImage,
                PAGE_PARAM_SELECTED_REVIEW_TAB to selectedReviewTab,
                PAGE_PARAM_SHOW_FNB_DISH_PIC to showFnbDishPic,
            )
        )
    }

    private fun RouterRequest.Builder.applyManageBookingParams(
        bookingRefNo: String,
        barCodeType: String,
        ticketStatus: String,
        orderid: String,
        helpCenter: String,
    ) {
        // No other starter in this object sets enter or exit animations; only the manage booking
        // request does.
        enterAnim(R.anim.activity_open_enter_anim)
        exitAnim(R.anim.activity_open_exit_anim)
        extraParams(
            mutableMapOf(
                PAGE_PARAM_BOOKING_REFERENCE_NO to bookingRefNo,
                PAGE_PARAM_ACTIVITY_CONFIRMATION_TYPE to barCodeType,
                PAGE_PARAM_TICKET_STATUS to ticketStatus,
                PAGE_PARAM_ORDER_GUID to orderid,
                PAGE_PARAM_ENTRANCE to helpCenter,
            )
        )
    }
}
