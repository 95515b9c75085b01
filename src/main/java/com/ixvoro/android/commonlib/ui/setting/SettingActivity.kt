/*
 * Builds the settings screen: it binds the layout, wires the toolbar back arrow and three click
 * targets to the SettingViewModel or the locale screen, and shows the installed app's version.
 */
package com.ixvoro.android.commonlib.ui.setting

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.LayoutIds
import com.ixvoro.android.commonlib.StringIds
import com.ixvoro.android.commonlib.ViewIds
import com.ixvoro.android.commonlib.base.BaseActivity
import com.ixvoro.android.commonlib.binding.ActivitySettingBinding
import com.ixvoro.android.commonlib.ui.locale.LocaleSettingActivity

class SettingActivity : BaseActivity() {

    companion object {

        private const val ROUTE = "wzm/app/rank-settings?"
    }

    private lateinit var viewModel: SettingViewModel

    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Getting the ViewModel here runs SettingViewModel's init, which registers the update
        // listener.
        viewModel = ViewModelProviders.of(this).get(SettingViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_SETTING)

        setSupportActionBar(binding.toolbar)
        // The non-null assertion relies on setSupportActionBar having run on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { finish() }

        // The button logs out, the relative layout cancels a running update download and the
        // linear layout opens locale settings.
        binding.button.setOnClickListener {
            viewModel.logout()
        }

        binding.relativeLayout.setOnClickListener {
            viewModel.reset()
        }

        binding.linearLayout.setOnClickListener {
            CommonCockpitAppManager.startActivity(LocaleSettingActivity::class.java)
        }


        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            val versionCode = pInfo.versionCode

            // The format string receives versionName and versionCode as its two arguments.
            binding.textView.text = getString(StringIds.current_version, version, versionCode)
        } catch (ignored: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the version line is left blank instead of crashing.
            binding.textView.text = ""
        }
    }
}
