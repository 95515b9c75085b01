package com.ixvoro.android.commonlib.ui.locale

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixvoro.android.commonlib.base.BaseViewModel
import com.ixvoro.android.commonlib.manager.LanguageManager
import com.ixvoro.android.hsint.core.domain.model.Language

/**
 * Holds the selected language for the locale screen, seeded from LanguageManager when created.
 */
class LocaleSettingViewModel(application: Application) : BaseViewModel(application) {
    val languageData = MutableLiveData<Language>()

    init {
        languageData.value = LanguageManager.getLanguage()
    }

    fun setLanguage(language: Language) {
        // The LiveData is updated before LanguageManager applies the choice; setValue must run on
        // the main thread.
        languageData.value = language
        LanguageManager.setLanguage(getApplication(), language)
    }
}
