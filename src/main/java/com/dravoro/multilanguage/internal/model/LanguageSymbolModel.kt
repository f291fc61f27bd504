/*
 * Holds a LiveData carrying a pair of strings. Callers reach it through getInstance, which asks a
 * companion Singleton holder whose create builds the object with the private constructor.
 */
package com.dravoro.multilanguage.internal.model

import androidx.lifecycle.MutableLiveData
import com.dravoro.base_platform.define.Singleton

class LanguageSymbolModel private constructor(){

    val languageSymbolLiveData = MutableLiveData<Pair<String, String>>()

    companion object {
        private val languageStatusViewModel = object : Singleton<LanguageSymbolModel, Unit>() {
            override fun create(createParams: Unit): LanguageSymbolModel {
                return LanguageSymbolModel()
            }

        }

        @JvmStatic
        fun getInstance(): LanguageSymbolModel = languageStatusViewModel.get(null)
    }

}
