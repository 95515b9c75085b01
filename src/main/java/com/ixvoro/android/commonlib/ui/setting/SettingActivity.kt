package com.ixvoro.android.commonlib.ui.setting

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.ixvoro.android.commonlib.LayoutIds
import com.ixvoro.android.commonlib.StringIds
import com.ixvoro.android.commonlib.ViewIds
import com.ixvoro.android.commonlib.base.BaseActivity
import com.ixvoro.android.commonlib.binding.ActivitySettingBinding

class SettingActivity : BaseActivity() {

    companion object {

        private const val ROUTE = "wzm/app/rank-settings?"
    }

    private lateinit var viewModel: SettingViewModel

    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(SettingViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_setting)

        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar having installed the toolbar on the line above;
        // keep this order.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { finish() }

        binding.btnLogout.setOnClickListener {
            viewModel.logout()
        }

        binding.btnReset.setOnClickListener {
            viewModel.reset()
        }


        // The version label takes versionName, then versionCode, as its format arguments.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            val versionCode = pInfo.versionCode

            binding.tvCurrentVersion.text = getString(StringIds.current_version, version, versionCode)
        } catch (ignored: PackageManager.NameNotFoundException) {
            // If this package's own info is not found, show an empty label rather than crashing.
            binding.tvCurrentVersion.text = ""
        }
    }
}
