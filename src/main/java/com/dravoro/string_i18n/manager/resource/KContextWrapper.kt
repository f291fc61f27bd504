/*
 * Wraps a Context and, once at construction, may swap its Resources for a KResources that serves
 * managed strings. The swap is attempted only when no IAppComplianceInfoService is registered or
 * it reports that needShowMainlandPrivacyDialog is false, and only when
 * WebViewResourceHelper.addWebViewAssetPath succeeds. In the "Variant" experiment group, the
 * KResources is used only after it is appended by reflection to ResourcesManager's
 * mResourceReferences list. Otherwise it is used directly. getResources bypasses the field
 * entirely for an Application.
 */
package com.dravoro.string_i18n.manager.resource

import android.app.Application
import android.app.ResourcesManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import com.dravoro.base_platform.app.compliance.IAppComplianceInfoService
import com.dravoro.cs_kepler.KeplerHelper
import com.dravoro.di.KDi
import com.dravoro.string_i18n.manager.resource.webview_compat.WebViewResourceHelper
import java.lang.ref.WeakReference

class KContextWrapper(val context: Context) : ContextWrapper(context) {

    /**
     * Starts as the wrapped context's resources and is reassigned only by tryReplaceResources.
     */
    private var resources: Resources = context.resources

    init {
        // Runs once from init, so compliance or experiment state that changes later does not alter
        // this wrapper's resources.
        tryReplaceResources()
    }

    override fun getResources(): Resources {
        // An Application's own resources are returned even when a KResources was built.
        return if (context is Application) context.resources else {
            resources
        }
    }

    /**
     *  替换 resources
     */
    private fun tryReplaceResources() {
        val service = KDi.instance.getService(IAppComplianceInfoService::class.java)
        if (service == null || !service.needShowMainlandPrivacyDialog(context)) {
            // A false result here leaves the original resources in place and skips the experiment
            // check.
            if (!WebViewResourceHelper.addWebViewAssetPath(this)) {
                return
            }
            // 如果命中实验的Variant的话，配置项使用新方案，否则使用原方案
            if (KeplerHelper.getEffectExperimentGroupName("cms_webview_compact") == "Variant") {
                val customResources = KResources(context, resources)
                // In this group the original resources stay unless registration with
                // ResourcesManager returns true.
                if (tryAppendCustomResourceToCacheCompactAboveN(customResources)) {
                    this.resources = customResources
                }
            } else {
                this.resources = KResources(context, resources)
            }
        }
    }

    /**
     * 通过反射将自定义 Resources 加入 ResourcesManager 的 mResourceReferences 列表
     */
    private fun tryAppendCustomResourceToCacheCompactAboveN(customResources: KResources): Boolean {
        try {
            val resourcesManagerClz: Class<ResourcesManager> = ResourcesManager::class.java
            val getInstance = resourcesManagerClz.getMethod("getInstance")
            // getInstance is static, hence the null receiver.
            val manager = getInstance.invoke(null)!!

            val mResourceReferencesField = resourcesManagerClz.getDeclaredField("mResourceReferences")
            mResourceReferencesField.isAccessible = true
            // Locks on the manager instance while its list is read and appended to.
            synchronized(manager) {
                val objResourcesReferences = mResourceReferencesField[manager]
                var mResourceReferences: MutableList<WeakReference<Resources>>? = null
                if (objResourcesReferences is MutableList<*>) {
                    val list =
                        objResourcesReferences as MutableList<WeakReference<Resources>>
                    mResourceReferences = list
                }
                // Adds a WeakReference, the element type the list is cast to. When the field holds
                // no MutableList, the add is skipped.
                mResourceReferences?.add(WeakReference(customResources))
            }

            return true
        } catch (e: Exception) {
            // Any reflection failure, such as a missing method or field, is printed and reported
            // as false.
            e.printStackTrace()
        }
        return false
    }
}
