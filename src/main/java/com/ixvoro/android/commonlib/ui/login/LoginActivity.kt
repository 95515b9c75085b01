/*
 * Shows the login screen: the user code and password fields are bound to the view model's fields,
 * the login and reporting buttons forward to the view model, and the app's own version is shown
 * below.
 */
package com.ixvoro.android.commonlib.ui.login

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.ixvoro.android.commonlib.R
import com.ixvoro.android.commonlib.base.BaseActivity
import com.ixvoro.android.hsint.device.binding.bind

class LoginActivity : BaseActivity() {
    private lateinit var viewModel: LoginViewModel
    private lateinit var binding: LoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this)[LoginViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        with(binding) {
            userCode.bind(
                viewModel.username,
            )
            etPassword.bind(
                viewModel.password
            )
            // The server section is always hidden on this screen.
            llServer.visibility = View.GONE
            btnLogin.setOnClickListener { viewModel.onClickLogin() }

            try {
                // Looks up this app's own package; if the lookup throws NameNotFoundException, the
                // version line is left blank instead of crashing.
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                binding.versionName.text = getString(
                    R.string.version_info,
                    packageInfo.versionName,
                    packageInfo.versionCode,
                )
            } catch (e: PackageManager.NameNotFoundException) {
                binding.versionName.text = ""
            }

            // Reporting is started straight from the view model, with no login step first.
            binding.btnStartReporting.setOnClickListener {
                viewModel.startReporting()
            }
        }
    }
}
