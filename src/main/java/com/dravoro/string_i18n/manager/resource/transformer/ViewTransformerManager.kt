/*
 * Singleton registry that maps view names to attribute transformers. Construction registers
 * fifteen built-in transformers, each stored under the name its getTransformedViewName returns.
 * Callers look up a transformer by view name and can register more later. Registration overwrites
 * any transformer already stored under the same name, so the last one registered for a name wins.
 */
package com.dravoro.string_i18n.manager.resource.transformer

import com.dravoro.string_i18n.manager.resource.transformer.impl.AppCompatEditTextTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.BottomNavigationViewTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.ButtonTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.ClipableTextTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.CompactButtonTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.CompactTextViewTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.ContainsEmojiEditTextTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.EditTextTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.KTextViewTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.KUiButtonTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.KUiTextViewTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.MaterialEditTextTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.TextViewTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.ToolbarTransformer
import com.dravoro.string_i18n.manager.resource.transformer.impl.VerticalTextViewTransformer

class ViewTransformerManager {
    companion object {

        private var viewTransformerManager: ViewTransformerManager? = null

        fun getInstance(): ViewTransformerManager {
            // The init block runs only when this single instance is first built, so the built-in
            // transformers are registered on the first getInstance call.
            return viewTransformerManager ?: synchronized(ViewTransformerManager::class.java) {
                viewTransformerManager ?: ViewTransformerManager().also {
                    viewTransformerManager = it
                }
            }
        }
    }


    /**
     * Keyed by the string each transformer reports, not by its class; inserting a key again
     * overwrites the earlier entry.
     */
    private val transformers: MutableMap<String, IViewAttributeTransformer> = mutableMapOf()

    /**
     * Order matters here: if two built-ins reported the same name, the one registered later in
     * this block would be kept.
     */
    init {
        registerTransformer(TextViewTransformer())
        registerTransformer(KTextViewTransformer())
        registerTransformer(CompactTextViewTransformer())
        registerTransformer(VerticalTextViewTransformer())
        registerTransformer(ClipableTextTransformer())
        registerTransformer(KUiTextViewTransformer())
        registerTransformer(ButtonTransformer())
        registerTransformer(CompactButtonTransformer())
        registerTransformer(KUiButtonTransformer())
        registerTransformer(EditTextTransformer())
        registerTransformer(AppCompatEditTextTransformer())
        registerTransformer(ContainsEmojiEditTextTransformer())
        registerTransformer(MaterialEditTextTransformer())
        registerTransformer(BottomNavigationViewTransformer())
        registerTransformer(ToolbarTransformer())
    }

    fun getTransformer(viewName: String): IViewAttributeTransformer? {
        // Returns null for any view name that has no registered transformer.
        return transformers[viewName]
    }


    fun registerTransformer(transformer: IViewAttributeTransformer) {
        // Can be called after construction to add or override a transformer; for example, a custom
        // transformer that reports a built-in's name replaces that built-in.
        transformers[transformer.getTransformedViewName()] = transformer
    }


}
