/*
 * Produces translated copies of a bean: bind serializes it with Gson and reads its
 * free_text_paths, and translate resolves each path against a fresh JSON tree of the original.
 * Translations come first from the Room cache and then from one API request for the rest; they are
 * written into the tree, which is deserialized into the original's class. The result is remembered
 * with its language, so a later call in the same language skips all of that. Both translate and
 * switchBack report through the callback, with true only for the translated result.
 */
package com.dravoro.translator.external

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.multilanguage.external.LanguageType
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.translator.internal.api.TranslatePost
import com.dravoro.translator.internal.api.TranslationService
import com.dravoro.translator.internal.db.TranslationEntity
import com.dravoro.translator.internal.db.TranslatorDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Translates the free-text parts of one page bean. The bean names them itself in its
 * `free_text_paths` (JSON paths into the bean as the API sent it, e.g. `what_we_love` or
 * `section_content.sections[0].title`; `[*]` stands for every element). [translate] sends the texts
 * not yet cached to the translate API, caches the answers and hands a translated copy of the bean
 * to the callback; [switchBack] hands back the original.
 */
class Translator<T> private constructor(
    private val original: T,
    private val freeTextPaths: List<String>,
    private val callBack: (T, Boolean) -> Unit
) {
    /**
     * Cache of the last result; together with translatedLanguage it is set only after
     * translateOriginal returns.
     */
    private var translated: T? = null

    /**
     * Translates once per target language and reuses that copy on later taps; throws when the API
     * fails (the button resets itself then).
     */
    suspend fun translate() {
        val targetLanguage = LanguageUtils.languageService().getCurrentLanguageSymbol()
        // After a language change the original is translated again, not the previous copy, and the
        // cache is replaced.
        val result = translated?.takeIf { targetLanguage == translatedLanguage } ?: translateOriginal(targetLanguage).also {
            translated = it
            translatedLanguage = targetLanguage
        }
        callBack(result, true)
    }

    private var translatedLanguage: String? = null

    fun switchBack() {
        callBack(original, false)
    }

    private suspend fun translateOriginal(targetLanguage: String): T {
        val gson = GsonCreator.create()
        // The tree is rebuilt from the original on each call, so translations never pile up.
        val tree = gson.toJsonTree(original)
        val slots = freeTextPaths.flatMap { resolve(tree, it) }
        // When no path reaches a string, the original itself is returned, and the callback still
        // gets true.
        if (slots.isEmpty()) return original

        // Epoch seconds, matching expire_at in the cache.
        val now = System.currentTimeMillis() / 1000
        val dao = TranslatorDatabase.getInstance().translationDao()
        // A text found at several paths is looked up once and shares one translation.
        val texts = slots.map { it.text }.distinct()
        val translations = HashMap<String, String>()
        withContext(Dispatchers.IO) {
            texts.forEach { text -> dao.find(targetLanguage, text, now)?.let { translations[text] = it.translatedText } }
        }

        // One request item per text not in the cache, keyed by the first path holding it; two
        // paths that both hold "Hello" send a single item.
        val missing = slots.filter { it.text !in translations }.distinctBy { it.text }
        if (missing.isNotEmpty()) {
            // One trace key is shared by all items of this request.
            val traceKey = UUID.randomUUID().toString()
            val post = TranslatePost(missing.map { TranslatePost.Item(it.path, it.text, traceKey) }, SOURCE_LANGUAGE, targetLanguage)
            val response = HttpServiceCreator.create(TranslationService::class.java).translate(post)
            // The exception reaches the caller of translate, and the cached copy stays as it was.
            if (!response.success) {
                throw IllegalStateException("translate failed: ${response.error?.code} ${response.error?.message}")
            }
            // Answers come back by path, then get keyed by source text; an item with an unknown
            // key or a null text is dropped, and its slots keep the source text.
            val byPath = missing.associateBy { it.path }
            val fresh = ArrayList<TranslationEntity>()
            response.result?.forEach { item ->
                val source = byPath[item.key]?.text
                val text = item.text
                if (source != null && text != null) {
                    translations[source] = text
                    // A missing expireAt stores now, which find's expire_at > now already treats
                    // as expired, so that answer serves this call but is not reused.
                    fresh.add(TranslationEntity(targetLanguage, source, text, item.expireAt ?: now))
                }
            }
            withContext(Dispatchers.IO) {
                // Expired rows are cleared first; the REPLACE insert overwrites any row with the
                // same language and source text.
                dao.deleteExpired(now)
                dao.insert(fresh)
            }
        }
        // Every slot, including duplicates that were not sent, gets its text's translation.
        slots.forEach { slot -> translations[slot.text]?.let { slot.replace(it) } }
        // Counts both cached and freshly fetched translations.
        LogUtil.d(TAG, "translated ${translations.size} of ${texts.size} texts into $targetLanguage")
        @Suppress("UNCHECKED_CAST")
        return gson.fromJson(tree, (original as Any).javaClass) as T
    }

    /** A string value at [path] inside its parent object or array. */
    private class TextSlot(val path: String, val text: String, private val parent: JsonElement, private val name: String?, private val index: Int) {
        /**
         * Writes into the shared tree: object members by name, array elements by index.
         */
        fun replace(value: String) {
            if (parent is JsonObject && name != null) parent.add(name, JsonPrimitive(value))
            else if (parent is JsonArray) parent.set(index, JsonPrimitive(value))
        }
    }

    companion object {
        private const val TAG = "translator"
        private const val FREE_TEXT_PATHS = "free_text_paths"

        /** The content these beans carry is in English (the page's switch-back is "SwitchBackToEnglish"). */
        private const val SOURCE_LANGUAGE = LanguageType.en_US

        /**
         * A translator for [data], or null when it names no free-text paths (the button stays
         * hidden then).
         */
        @JvmStatic
        fun <T> bind(data: T, callBack: (T, Boolean) -> Unit): Translator<T>? {
            // A null bean gets no translator.
            if (data == null) return null
            // A bean Gson cannot serialize is logged and gets no translator.
            val tree = try {
                GsonCreator.create().toJsonTree(data)
            } catch (e: Exception) {
                LogUtil.e(TAG, "bind -> ", e)
                return null
            }
            // Only a top-level free_text_paths array counts; entries that are not strings, or are
            // blank, are dropped, so ["title", 3, " "] yields ["title"].
            val paths = (tree as? JsonObject)?.get(FREE_TEXT_PATHS)?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { element -> element.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() } }
            if (paths.isNullOrEmpty()) return null
            return Translator(data, paths, callBack)
        }

        /** Every non-blank string the path reaches: `a.b[0].c`, `a.b[*].c`, an optional leading `$.`. */
        private fun resolve(root: JsonElement, path: String): List<TextSlot> {
            val steps = ArrayList<String>()
            // "$.a.b[0].c" loses "$", splits into "", "a", "b[0]" and "c", drops the empty part
            // and gives the steps a, b, [0], c.
            path.removePrefix("$").split('.').filter { it.isNotEmpty() }.forEach { segment ->
                val name = segment.substringBefore('[')
                if (name.isNotEmpty()) steps.add(name)
                // Each bracket becomes its own step, so "m[1][*]" gives m, [1], [*].
                Regex("\\[([^]]*)]").findAll(segment).forEach { steps.add("[" + it.groupValues[1] + "]") }
            }
            val slots = ArrayList<TextSlot>()
            // The walk starts without a parent, so a path that stays on the root yields no slot.
            walk(root, steps, 0, "", null, null, -1, slots)
            return slots
        }

        private fun walk(
            element: JsonElement?, steps: List<String>, at: Int, concretePath: String,
            parent: JsonElement?, name: String?, index: Int, slots: MutableList<TextSlot>
        ) {
            // A missing or JSON-null member ends that branch without error.
            if (element == null || element.isJsonNull) return
            if (at == steps.size) {
                // Only non-blank strings become slots; numbers, booleans, objects and arrays at
                // the end are skipped.
                if (parent != null && element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.isNotBlank()) {
                    slots.add(TextSlot(concretePath, element.asString, parent, name, index))
                }
                return
            }
            val step = steps[at]
            if (step.startsWith("[")) {
                // A bracket step on anything but an array ends the branch.
                val array = element.takeIf { it.isJsonArray }?.asJsonArray ?: return
                val key = step.substring(1, step.length - 1)
                // "*" visits every index; a non-numeric or out-of-range key visits none, so "[5]"
                // on a two-element array gives nothing.
                val indices = if (key == "*") array.size().let { 0 until it } else listOfNotNull(key.toIntOrNull()).filter { it in 0 until array.size() }
                // The concrete index goes into the path, so "[*]" becomes "[0]", "[1]" in the slot
                // paths sent to the API.
                indices.forEach { i -> walk(array[i], steps, at + 1, "$concretePath[$i]", array, null, i, slots) }
            } else {
                val obj = element.takeIf { it.isJsonObject }?.asJsonObject ?: return
                val next = if (concretePath.isEmpty()) step else "$concretePath.$step"
                // A "*" name step walks every member of the object, with each member's own key in
                // the path.
                if (step == "*") {
                    obj.entrySet().forEach { (key, value) -> walk(value, steps, at + 1, if (concretePath.isEmpty()) key else "$concretePath.$key", obj, key, -1, slots) }
                } else {
                    walk(obj.get(step), steps, at + 1, next, obj, step, -1, slots)
                }
            }
        }
    }
}
