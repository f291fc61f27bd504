/*
 * When its condition holds, each public check ends the app through BaseApplication's exit(). Every
 * condition starts with isCanNotDebug, so nothing happens in a debug platform build or when bit 2
 * of the app's flags is clear. The debugger and emulator checks add a second test on top of that.
 * Emulator detection reads system properties by reflection on android.os.SystemProperties.
 */
package com.dravoro.base_platform.security

import android.os.Debug
import com.dravoro.base_platform.BaseApplication
import com.dravoro.base_platform.BasePlatformDebugger
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import java.lang.reflect.InvocationTargetException

/**
 * 描述：安全检测帮助类
 */
object DravoRoSecurityChecker {

    /**
     * 非调试模式下应用被标记为可调试则退出
     */
    fun checkAppSignature() {
        if (isCanNotDebug()) {
            BaseApplication.getAppInstance().exit()
        }
    }

    /**
     * 检查调试,若调试退出
     */
    fun checkDebugging() {
        if (isCanNotDebug() && Debug.isDebuggerConnected()) {
            BaseApplication.getAppInstance().exit()
        }
    }

    /**
     * 检验是否使用模拟器，若使用则退出
     */
    fun checkUseEmulator() {
        if (isCanNotDebug() && isEmulator()) {
            BaseApplication.getAppInstance().exit()
        }
    }

    /**
     * 非调试模式下应用是否被标记为可调试
     */
    private fun isCanNotDebug(): Boolean {
        // The bit test works on the raw flags: with flags 0x3, "flags and 2" gives 2, so the app
        // counts as marked; with 0x1 it gives 0.
        val canDebug = !BasePlatformDebugger.isDebug() && 2 == appContext.applicationInfo.flags and 2
        return canDebug
    }

    /**
     * 是否在模拟器上运行
     */
    private fun isEmulator(): Boolean {
        // Any one of the three property matches is enough. A reflection failure is logged and the
        // method returns false.
        try {
            val c = Class.forName("android.os.SystemProperties")
            val isMuMu = getProperty(c, "ro.kernel.qemu").isNotEmpty()
            val isGenyEmulator = getProperty(c, "ro.hardware") == "goldfish"
            val isNocEmulator = getProperty(c, "ro.product.model") == "sdk"
            return isMuMu || isGenyEmulator || isNocEmulator
        } catch (e: Exception) {
            LogUtil.e("DRAVORO", "error assumes emulator",e)
        }
        return false
    }

    /**
     * 获取系统属性
     */
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun getProperty(c: Class<*>, propertyName: String): String {
        val m = c.getMethod("get", String::class.java)
        return m.invoke(c, propertyName) as String
    }


}
