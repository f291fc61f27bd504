/*
 * Carries twelve optional login, signup, MFA and QR-scan fields as an immutable event payload. It
 * is built only through the nested Builder, because the constructor is private and
 * @ConsistentCopyVisibility makes copy() private too. A caller chains Builder setters for
 * whichever fields apply, calls build() once the values are final, then reads schema for the
 * versioned type label and toJson() for the body, where each property appears under its
 * @SerializedName key. Every field is a nullable String, so codes such as content types or scan
 * results are passed and stored as text, not numbers.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

// LoginSignup相关业务数据
@ConsistentCopyVisibility
data class LoginSignupData private constructor(
    // content_type", //登陆类型 （0=快捷登陆 1=普通登陆 2=注册 3=注销)
    @SerializedName("content_type")
    val contentType: String?,
    // "business_name":存储当前业务
    @SerializedName("business_name")
    val businessName: String?,
    // "trigger_scene":存储发起的来源
    @SerializedName("trigger_scene")
    val triggerScene: String?,
    // "login_signup_method":存储登录/注册方式
    @SerializedName("login_signup_method")
    val loginSignupMethod: String?,
    // "login_signup_verification_method":邮箱/手机号 存储注册/登录方式(邮箱/校验码/密码)
    @SerializedName("login_signup_verification_method")
    val loginSignupVerificationMethod: String?,
    // "request_id":每个 MFA 请求的唯一的 UUID（由业务方本地生成 UUID)
    @SerializedName("request_id")
    val requestId: String?,
    // "auth_trace_id":登录（邮箱或手机号）接口
    @SerializedName("auth_trace_id")
    val authTraceId: String?,
    // "mfa_channel_type":多因素认证渠道类型，如 SMS、EMAIL、WHATSAPP
    @SerializedName("mfa_channel_type")
    val mfaChannelType: String?,
    // "mfa_verification_method":MFA 验证方式：OTP（原生）或 URL（H5）
    @SerializedName("mfa_verification_method")
    val mfaVerificationMethod: String?,

    // "camera_permission_status",// 申请相机权限之前，Android是否授权相机, 【值】granted：表示用户已授权相机权限， None表示其他情况
    @SerializedName("camera_permission_status")
    val cameraPermissionStatus: String?,

    // "login_platform",// 扫描的登录平台(首次打开扫码时上报)
    @SerializedName("login_platform")
    val loginPlatform: String?,

    // "scan_result",// 扫码结果（打开二维码时，一个扫描动作一个事件）,【值】null：表示小程序二维码数据返回为null。format error：表示扫码成功，但是二维码不可用。1：表示扫码成功，但是二维码不属于该小程序。0：表示扫码成功，且二维码可用，且返回小程序二维码数据不为 null。99: 表示扫码失败
    @SerializedName("scan_result")
    val scanResult: String?
) : Serializable {
    /**
     * Returns the same class-name-and-version string for every instance; it does not depend on
     * which fields were set.
     */
    override val schema: String
        get() = "com.dravoro.galileo.LoginSignupData:1.3.0"

    override fun toJson(): String {
        return this.toJsonDisableHtmlEscaping()
    }

    /**
     * Holds pending values between setter calls, and all twelve start null. The setters are
     * declared in a different order from the constructor parameters, which has no effect because
     * build() passes them by name.
     */
    class Builder {
        private var contentType: String? = null
        private var businessName: String? = null
        private var triggerScene: String? = null
        private var loginSignupMethod: String? = null
        private var loginSignupVerificationMethod: String? = null
        private var requestId: String? = null
        private var authTraceId: String? = null
        private var mfaChannelType: String? = null
        private var mfaVerificationMethod: String? = null
        private var cameraPermissionStatus: String? = null
        private var loginPlatform: String? = null
        private var scanResult: String? = null

        fun build(): LoginSignupData {
            // Reads the Builder's current fields at call time, so setters called after build()
            // affect only later builds. For example, requestId("x"), build(), requestId("y"),
            // build() gives two objects whose requestId values are x and y.
            return LoginSignupData(
                contentType = contentType,
                businessName = businessName,
                triggerScene = triggerScene,
                loginSignupMethod = loginSignupMethod,
                loginSignupVerificationMethod = loginSignupVerificationMethod,
                requestId = requestId,
                authTraceId = authTraceId,
                mfaChannelType = mfaChannelType,
                mfaVerificationMethod = mfaVerificationMethod,
                cameraPermissionStatus = cameraPermissionStatus,
                loginPlatform = loginPlatform,
                scanResult = scanResult
            )
        }

        // "content_type":存储动作类型(content_type", //登陆类型 （0=快捷登陆 1=普通登陆 2=注册 3=注销)
        fun contentType(contentType: String?): Builder {
            // Last write wins, so contentType("2").contentType("0") stores "0". The value is kept
            // verbatim, with no check against the listed codes.
            this.contentType = contentType
            return this
        }

        // "business_name":存储当前业务
        fun businessName(businessName: String?): Builder {
            this.businessName = businessName
            return this
        }

        // "camera_permission_status",// 申请相机权限之前，Android是否授权相机, 【值】granted：表示用户已授权相机权限， None表示其他情况
        fun cameraPermissionStatus(cameraPermissionStatus: String?): Builder {
            // Stored as given, so passing null and passing a text such as "None" yield different
            // property values.
            this.cameraPermissionStatus = cameraPermissionStatus
            return this
        }

        // "login_platform",// 扫描的登录平台(首次打开扫码时上报)
        fun loginPlatform(loginPlatform: String?): Builder {
            this.loginPlatform = loginPlatform
            return this
        }

        // "scan_result",// 扫码结果（打开二维码时，一个扫描动作一个事件）,【值】null：表示小程序二维码数据返回为null。format error：表示扫码成功，但是二维码不可用。1：表示扫码成功，但是二维码不属于该小程序。0：表示扫码成功，且二维码可用，且返回小程序二维码数据不为 null。99: 表示扫码失败
        fun scanResult(scanResult: String?): Builder {
            // Because the type is String?, an unset or null scanResult differs from the literal
            // text "null" described above; whichever the caller passes is stored unchanged.
            this.scanResult = scanResult
            return this
        }

        // 登陆注册相关
        // "trigger_scene":存储发起的来源
        fun triggerScene(triggerScene: String?): Builder {
            // Like every setter here, returns this so calls can be chained in one expression
            // ending with build().
            this.triggerScene = triggerScene
            return this
        }

        // "login_signup_method":Google/Facebook 存储登录/注册方式
        fun loginSignupMethod(loginSignupMethod: String?): Builder {
            this.loginSignupMethod = loginSignupMethod
            return this
        }

        // "login_signup_verification_method":邮箱/手机号 存储注册/登录方式(邮箱/校验码/密码)
        fun loginSignupVerificationMethod(loginSignupVerificationMethod: String?): Builder {
            this.loginSignupVerificationMethod = loginSignupVerificationMethod
            return this
        }

        // MFA 风控相关
        // "request_id":每个 MFA 请求的唯一的 UUID（由业务方本地生成 UUID）
        fun requestId(requestId: String?): Builder {
            // No format check is made here, so any string, not only a UUID, is accepted and stored
            // as is.
            this.requestId = requestId
            return this
        }

        // "auth_trace_id":登录（邮箱或手机号）接口
        fun authTraceId(authTraceId: String?): Builder {
            this.authTraceId = authTraceId
            return this
        }

        // "mfa_channel_type":多因素认证渠道类型，如 SMS、EMAIL、WHATSAPP
        fun mfaChannelType(mfaChannelType: String?): Builder {
            this.mfaChannelType = mfaChannelType
            return this
        }

        // "mfa_verification_method":MFA 验证方式：OTP（原生）或 URL（H5）
        fun mfaVerificationMethod(mfaVerificationMethod: String?): Builder {
            this.mfaVerificationMethod = mfaVerificationMethod
            return this
        }
    }
}
