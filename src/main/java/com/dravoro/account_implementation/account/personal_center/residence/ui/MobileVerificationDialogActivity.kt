/*
 * Full-width dialog page that takes a phone number to confirm a new residence country, hands it to
 * OTPDialogActivity, then submits the residence update once the code is entered. initView reads
 * country, area code and name from the start params, fills the texts and wires the input and
 * next-step button. validatePhoneInput stores phoneNumber, and submitResidenceUpdate later
 * combines it with areaCode and countryCode. The OTP page and this one talk over EventBus:
 * OTPActionEvent comes in, OTPEvent goes out. Registration happens in initView and is undone in
 * onDestroy.
 */
package com.dravoro.account_implementation.account.personal_center.residence.ui

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.dravoro.account_implementation.R
import com.google.gson.Gson
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter
import com.dravoro.account_implementation.account.personal_center.residence.model.bean.ResidenceResultBean
import com.dravoro.account_implementation.otp.OTPDialogActivity
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.router.Cable
import com.dravoro.tracker.external.KTracker
import com.dravoro.account_implementation.account.account_security.api.AccountApi
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dravoro.network.common.AbstractObserver
import com.dravoro.account_implementation.otp.event.OTPEvent
import com.dravoro.account_implementation.otp.event.OTPAction
import com.dravoro.account_implementation.otp.event.OTPEventType
import com.dravoro.account_implementation.otp.event.OTPActionEvent
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.account_implementation.common.tracker.ResidenceLogBiz
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.string_i18n.manager.resource.appLanguage
import com.dravoro.string_i18n.manager.resource.getStyleString

/**
 * 验证手机号弹窗
 */
@KTrackerPage(name = "AccountVerificatiionPopUp")
class MobileVerificationDialogActivity: BaseActivity() {

    /**
     * Defaults to "CN" when the start params lack it; sent as confirmed_residence and added to
     * tracker extras.
     */
    private var countryCode = ""

    /**
     * Defaults to "86"; shown as "+86", checked with the phone during validation, and prefixed to
     * the mobile string.
     */
    private var areaCode = ""

    private var countryName = ""

    /**
     * Empty until validatePhoneInput passes, so a submit only has a number after a validated
     * next-step tap.
     */
    private var phoneNumber = ""

    override fun initView(savedInstanceState: Bundle?) {
        //去除activity跳转动画
        overridePendingTransition(0, 0)
        setContentView(R.layout.dialog_mobile_verification)

        //以下设置全屏弹窗
        val window = window
        // Makes the window as wide as the screen, as tall as its content and centered, and
        // replaces its background with an empty ColorDrawable.
        window?.let {
            val dialogView = it.decorView
            val lp = dialogView.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                val params = lp
            }
            val wlp = it.attributes
            wlp.width = resources.displayMetrics.widthPixels
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.CENTER
            val drawable = ColorDrawable()
            it.setBackgroundDrawable(drawable)
        }

        // Each key falls back to its default when absent; toString() turns whatever
        // stringValueOfKey returns into a String.
        val param = intent.getPageStartParams()
        countryCode = param.stringValueOfKey("countryCode", "CN").toString()
        areaCode = param.stringValueOfKey("areaCode", "86").toString()
        countryName = param.stringValueOfKey("countryName", "China").toString()

        tvAreaCode.text = "+$areaCode"
        tvTitle.text = StringUtils.getStringByPlaceHolder(this, R.string._77482, "residence", countryName)
        tvSubtitle.text = StringUtils.getStringByPlaceHolder(this, R.string._77483, "residence",
        countryName)

        // The "variant_1"/"variant_2" placeholders are filled into the styled terms string for the
        // current app language.
        val placeHolder = HashMap<String,String>()
        val t1 = getString(R.string._77472)
        placeHolder["variant_1"] = t1
        val t2 = getString(R.string._77473)
        placeHolder["variant_2"] = t2
        tvTerms.text = getStyleString(R.string._77532, appLanguage(), placeHolder).toString()

        // The keyboard Done key reuses the next-step click only while the button is enabled;
        // returning false leaves the IME's default handling in place.
        phoneEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (nextStepTv.isEnabled){
                    nextStepRl.performClick()
                }
            }
            false
        }

        phoneEt.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only non-blank input is checked here; the area-code format check waits for
            // validatePhoneInput.
            override fun afterTextChanged(s: Editable?) {
                setNextStepEnabled(hasPhoneInput())
            }

        })

        // The field border is orange while focused and gray otherwise.
        phoneEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                llEt.setBackgroundResource(R.drawable.bg_orange_line_radius_6)
            } else {
                llEt.setBackgroundResource(R.drawable.bg_gray_line_radius_6)
            }
        }

        // Validation runs first, but the tracker event fires on every click, even when validation
        // fails and no OTP page opens.
        nextStepRl.setOnClickListener {
            sendVerificationCode()
            KTracker.triggerCustomEvent(
                "AccountVerificatiionPopUp.SendVerificationCode",
                "Channel",
                "sms"
            )
        }

        ivClose.setOnClickListener { finish() }

        KTracker.addPageExtra(this,"Status", "Confirmed")
        //为了埋点统计新老地区
        KTracker.addPageExtra(this,"NewResidence",countryCode)
        KTracker.addPageExtra(this,"ConfirmedResidence", UserAccountCacheCenter.getInstance().userInfo.confirmed_residence)

        //上报模块埋点
        KTracker.trackModule(phoneEt,"InputPhoneNumber").trackClick()

        // Needed so OTPActionEvent posted by the OTP page reaches verificationCodeEnteredComplete;
        // paired with unRegister in onDestroy.
        EventBusHelper.register(this)
    }

    private fun hasPhoneInput(): Boolean {
        val phone = phoneEt.text.toString().trim()
        return phone.length > 0
    }

    override fun bindEvent() {

    }

    override fun initData() {

    }

    /**
     * The back key is consumed, so the page closes only through ivClose, a CLOSE_PAGE event or a
     * successful update.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
    }

    /**
     * Transition animation is suppressed on leaving as well as on entering.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    /**
     * On ACTION_DOWN the keyboard is hidden when ScreenUtil says the touch left the focused view.
     * Other actions go to the window first and fall back to onTouchEvent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (ScreenUtil.isShouldHideKeyboard(currentFocus, ev)) {
                ScreenUtil.hideSoftInput(this)
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unRegister(this)
    }

    /**
     * Passes the phone first and the area code second, plus the "confirm_residence" tag.
     */
    private fun sendVerificationCode() {
        val result = validatePhoneInput() ?: return
        OTPDialogActivity.startActivity(this,
            result.second,
            result.first,
            "confirm_residence")
    }

    /**
     * 验证手机号输入有效性
     * @return Pair(areaCode, phone) 或 null（未通过）
     */
    private fun validatePhoneInput(): Pair<String, String>? {
        // On a format failure it shows a toast and returns null, leaving phoneNumber unchanged.
        val phone = phoneEt.text.toString().trim()
        if (StringUtils.phoneNumberFormatNotCorrect(areaCode, phone)) {
            val errStr = getString(R.string.account_input_valid_phone_error)
            showToast(errStr)
            return null
        }
        // Stored so that submitResidenceUpdate, run later from an event, can build the mobile
        // string.
        phoneNumber= phone
        return Pair(areaCode, phone)
    }


    private fun setNextStepEnabled(enabled: Boolean) {
        nextStepRl.isEnabled = enabled
        nextStepTv.isEnabled = enabled
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Loading is not drawn here; it is requested by posting an OTPEvent on the bus.
     */
    private fun showLoading() {
        postPageEvent(OTPEventType.SHOW_LOADING)
    }

    private fun hideLoading() {
        postPageEvent(OTPEventType.CLOSE_LOADING)
    }

    private fun postPageEvent(action: OTPEventType) {
        EventBusHelper.postEvent(OTPEvent(action))
    }

    /**
     * Runs on the main thread and handles three actions; any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verificationCodeEnteredComplete(event: OTPActionEvent){
        when(event.eventType){
            OTPAction.VERIFICATION_CODE_INPUT_COMPLETE -> {
                // Handler() on the main thread posts the submit to a later loop turn instead of
                // running it inside event delivery.
                Handler().post { handleVerifyCodeInput(event) }
            }
            OTPAction.CLOSE_PAGE ->{
                finish()
            }
            // Shows or hides the residence block and close button using the visibility the event
            // carries.
            OTPAction.UPDATE_VIEW_VISIBILITY ->{//控制视图显示隐藏
                llResidence.visibility = event.visibility
                ivClose.visibility=event.visibility
            }
            else -> {

            }
        }
    }

    private fun handleVerifyCodeInput(event: OTPActionEvent) {
        submitResidenceUpdate(event.verifyCode)
    }

    @SuppressLint("CheckResult")
    private fun submitResidenceUpdate(verifyCode: String) {
        // For example, areaCode "86" and phone "5551234" give "86-5551234".
        val mobile = "$areaCode-$phoneNumber"
        val map = mapOf(
            "verify_code" to verifyCode,
            "mobile" to mobile,
            "confirmed_residence" to countryCode
        )
        // Gson serializes the map into a flat JSON object, e.g.
        // {"verify_code":"…","mobile":"86-5551234","confirmed_residence":"CN"}.
        val mediaType: MediaType? = "application/json".toMediaTypeOrNull()
        val gson = Gson()
        val jsonStr = gson.toJson(map)
        val body = RequestBody.create(mediaType, jsonStr)

        // Read before the request so the success log can report it as beforeResidence; it is ""
        // when unset.
        val residenceKey = CommonKvCache.getInstance(AppContextHolder.getApplication()).getString("residence_key","")
        val liveData = HttpServiceCreator.create(AccountApi::class.java).residenceUpdate(body)

        // The observer is tied to this activity's lifecycle and gets networkErrorView for the base
        // error handling.
        liveData.observe(this, object : AbstractObserver<ResidenceResultBean>(networkErrorView) {
            override fun dealLoading() {
                super.dealLoading()
                showLoading()
            }

            override fun dealSuccess(data: ResidenceResultBean) {
                super.dealSuccess(data)

                KTracker.triggerCustomEvent(
                    "AccountVerificatiionPopUp.VerifySuccess",
                    "Status",
                    "Confirmed"
                )
                // The same argument map goes to the router call and to the Flutter event.
                val arguments = mutableMapOf("countryCode" to countryCode, "areaCode" to areaCode,"countryName" to countryName,"phoneNumber" to phoneNumber)
                Cable.get().call( "dravoro-func://residence/update", arguments as MutableMap<String, Any>)
                // Finishes this page, then posts FINISH_PAGE on the bus.
                finish()
                postPageEvent(OTPEventType.FINISH_PAGE)

                //发给flutter
                FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent(
                        "event_user_residence_mobile_verify_success",arguments)
                //上报cd
                ResidenceLogBiz.i(mutableMapOf("entrance" to "updateResidence","beforeResidence" to residenceKey.toString(),
                        "confirmedResidence" to data.result?.confirmed_residence.toString()))
            }

            // Logs the error, hides loading and asks for the verify-code view to be rebuilt. It
            // returns true only after toasting a non-empty message, false otherwise.
            override fun dealFailed(t: Resource<ResidenceResultBean>?): Boolean {
                reportUpdateError(t?.errorCode,t?.errorMessage)
                hideLoading()
                postPageEvent(OTPEventType.REBUILD_VERIFY_CODE_VIEW)
                if (t?.errorMessage.isNullOrEmpty()) {
                    return false
                } else {
                    t?.errorMessage?.let { showToast(it) }
                    return true
                }
            }

            // Unlike the other failure paths, this one posts no rebuild event and leaves the
            // result to the base observer.
            override fun dealNotLogin(t: Resource<ResidenceResultBean>?): Boolean {
                reportUpdateError(t?.errorCode,t?.errorMessage)
                hideLoading()
                return super.dealNotLogin(t)
            }

            // Same steps as dealFailed: log, hide loading, rebuild the code view, then toast a
            // non-empty message and return true.
            override fun dealOtherError(t: Resource<ResidenceResultBean>?): Boolean {
                reportUpdateError(t?.errorCode,t?.errorMessage)
                hideLoading()
                postPageEvent(OTPEventType.REBUILD_VERIFY_CODE_VIEW)
                if (t?.errorMessage.isNullOrEmpty()) {
                    return false
                } else {
                    t?.errorMessage?.let { showToast(it) }
                    return true
                }
            }
        })
    }

    /**
     * The string templates turn a null code or message into the text "null" rather than dropping
     * the key.
     */
    private fun reportUpdateError(code: String?, msg: String?) {
            val params = mutableMapOf("entrance" to "updateResidence", "code" to "$code",
                    "msg" to "$msg")
            ResidenceLogBiz.e(params)
    }
}
