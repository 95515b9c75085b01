package com.ixvoro.android.commonlib.ui.splash

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.ixvoro.android.commonlib.base.BaseActivity
import com.ixvoro.android.commonlib.n.permission.PermissionFragment

class SplashActivity : BaseActivity() {

    private lateinit var viewModel: SplashViewModel

    override fun onPermissionGranted() {
        viewModel.startSplash()
    }

    override fun onPermissionDenied() {
        // Denial shows the settings dialog, whose buttons finish the splash, so startSplash runs
        // only from onPermissionGranted.
        PermissionFragment.showSettingsDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission callbacks read this lateinit field; before this line they would throw
        // UninitializedPropertyAccessException.
        viewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
    }
}
