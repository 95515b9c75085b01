/*
 * Builds a language picker: one radio button is inflated per language the app reports, each tagged
 * with its Language value, and the group is kept in step with the view model in both directions.
 * The view model's LiveData checks the button whose tag equals the current language, and a user's
 * check is read back from that tag and passed to setLanguage, which updates the same LiveData.
 */
package com.ixvoro.android.commonlib.ui.locale

import android.os.Bundle
import android.widget.RadioButton
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.R
import com.ixvoro.android.commonlib.base.BaseActivity
import com.ixvoro.android.commonlib.radio.RadioBinding
import com.ixvoro.android.hsint.core.domain.model.Cambodia
import com.ixvoro.android.hsint.core.domain.model.Chinese
import com.ixvoro.android.hsint.core.domain.model.English
import com.ixvoro.android.hsint.core.domain.model.Language
import com.ixvoro.android.hsint.core.domain.model.Malaysia
import com.ixvoro.android.hsint.core.domain.model.Singapore
import com.ixvoro.android.hsint.core.domain.model.Thailand
import com.ixvoro.android.hsint.core.domain.model.Vietnamese

class LocaleSettingActivity : BaseActivity() {
    private lateinit var viewModel: LocaleSettingViewModel
    private lateinit var binding: RadioBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so it outlives recreation such as rotation
        // and keeps the chosen language.
        viewModel = ViewModelProviders.of(this)[LocaleSettingViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_locale)
        // Buttons appear in the order this list gives.
        val languageList = CommonCockpitAppManager.app.getLanguages()
        //clear
        binding.radioGroup.removeAllViews()
        for (language in languageList) {
            // Inflated with attachToRoot false so the group's layout params are applied, then
            // added by hand below.
            val radio = layoutInflater.inflate(
                R.layout.radio_button, binding.radioGroup, false
            ) as RadioButton
            radio.tag = language
            // A language missing from these branches keeps whatever text the radio_button layout
            // gives it.
            when (language) {
                English -> {
                    radio.text = getString(R.string.english)
                }
                Chinese -> {
                    radio.text = getString(R.string.chinese)
                }
                Vietnamese -> {
                    radio.text = getString(R.string.vietnamese)
                }
                Cambodia -> {
                    radio.text = getString(R.string.cambodia)
                }
                Malaysia -> {
                    radio.text = getString(R.string.malaysia)
                }
                Singapore -> {
                    radio.text = getString(R.string.english)
                }
                Thailand -> {
                    radio.text = getString(R.string.thailand)
                }
            }
            binding.radioGroup.addView(radio)
        }

        viewModel.languageData.observe(this, Observer {
            // Matching uses equals between the current value and each tag; a null value or no
            // matching tag leaves the checked state as it is.
            if (it != null) binding.radioGroup.children.firstOrNull { child -> it == child.tag }
                ?.let { radio ->
                    (radio as RadioButton).isChecked = true
                }
        })

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radio = group.findViewById<RadioButton>(checkedId)
            val language = radio?.tag as Language?
            if (language != null) {
                viewModel.setLanguage(language)
            }
        }
    }

    companion object
}
