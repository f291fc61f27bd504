/*
 * Each tag the inflater meets is first offered to the transformer registered for that name, and if
 * there is none or it throws, to the AppCompat delegate of the activity found by unwrapping the
 * context; returning null leaves creation to the inflater.
 */
package com.dravoro.string_i18n.manager.resource

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.string_i18n.manager.resource.transformer.ViewTransformerManager

/**
 * 布局解析工厂：有注册转换器的控件（TextView、Button、EditText...）交给转换器创建，使资源文字走多语言字符串；
 * 其余控件交给 AppCompat 的默认替换（宿主是 AppCompatActivity 时），否则返回 null 由系统创建。
 */
class KLayoutInflaterFactory2 : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val transformer = ViewTransformerManager.getInstance().getTransformer(name)
        if (transformer != null) {
            try {
                // A transformer that throws is only logged, so the view still gets built by the
                // fallback below.
                return transformer.transform(context, attrs)
            } catch (e: Exception) {
                LogUtil.e(TAG, "onCreateView -> transform $name failed", e)
            }
        }
        // Without an AppCompatActivity behind the context this yields null.
        return (findActivity(context) as? AppCompatActivity)?.delegate?.createView(parent, name, context, attrs)
    }

    /**
     * The parentless entry point reuses the full path with a null parent.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    private fun findActivity(context: Context): Context? {
        var current: Context? = context
        // Unwraps baseContext links, so a themed wrapper around the activity still resolves; it
        // stops at the first context that is not a wrapper.
        while (current is android.content.ContextWrapper) {
            if (current is AppCompatActivity) return current
            current = current.baseContext
        }
        return null
    }

    companion object {
        private const val TAG = "KLayoutInflaterFactory2"
    }
}
