/*
 * Holds the main screen's state as LiveData and runs its work in viewModelScope coroutines that
 * share the base class's exceptionHandler. initialize loads stored login data, puts the last
 * chosen server's base URL into baseUrl and saves that server again through SaveServer. It then
 * starts fetchAllLikes without waiting for that load to finish. The liked entries live in one
 * string preference that like and undoLike rewrite whole, and each reports the new state through
 * likeStatus.
 */
package com.ixvoro.android.commonlib.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.base.BaseViewModel
import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.hsint.core.common.preference.StringPreference
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
import com.ixvoro.android.hsint.core.domain.model.UserInfo
import com.ixvoro.android.hsint.core.domain.usecase.LoadLoginData
import com.ixvoro.android.hsint.core.domain.usecase.SaveServer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : BaseViewModel(application) {

    val loginState = MutableLiveData<Boolean>()

    private val userList = MutableLiveData<List<UserInfo>>()

    val baseUrl = MutableLiveData<String>()

    val likeStatus = MutableLiveData<Boolean>()

    fun initialize() {

        viewModelScope.launch(exceptionHandler) {
            val loadLoginData = LoadLoginData(
                LoginInfoRepository,
                ServerRepository,
                LoadLoginData.Param(true),
            )
            val loginData = loadLoginData.execute()

            // Restore the server the user picked last time, if it is still offered
            val savedServer = loginData.serverList.firstOrNull { it.id == loginData.savedEnvId }
            // When savedEnvId matches no listed server, baseUrl keeps its old value and nothing is
            // saved.
            if (savedServer != null) {
                baseUrl.value = savedServer.baseUrl
                val saveServer = SaveServer(
                    ServerRepository,
                    savedServer,
                )
                saveServer.execute()
            }
        }

        fetchAllLikes()
    }

    fun fetchAllLikes() {
        viewModelScope.launch(exceptionHandler) {

        }
    }

    /**
     * Reads on Dispatchers.IO and hands back a Deferred, so callers must await it to get the
     * LoginInfo or null.
     */
    fun loadLoginInfo(): Deferred<LoginInfo?> = viewModelScope.async(Dispatchers.IO) {
        LoginInfoRepository.getLoginInfo()
    }


    // The liked entries, one "&entryID=<id>" piece each, as WebFragment.updateFavoriteStatus reads them.
    private fun likes() = StringPreference(LocalDataSource.getPreferenceStore(), MainActivity.allLikesKey, "")

    fun like(entryId: String) {
        viewModelScope.launch(exceptionHandler) {
            val likes = likes()
            // Appends without checking, so liking an id twice stores it twice; undoLike removes
            // every copy.
            likes.save(likes.get() + "&entryID=$entryId")
            likeStatus.value = true
        }
    }

    fun undoLike(entryId: String) {
        viewModelScope.launch(exceptionHandler) {
            val likes = likes()
            // Example: with "&entryID=a&entryID=b" stored, undoLike("a") splits into "", "a" and
            // "b", keeps only "b" and saves "&entryID=b".
            val others = likes.get().split("&entryID=").filter { it.isNotEmpty() && it != entryId }
            likes.save(others.joinToString("") { "&entryID=$it" })
            likeStatus.value = false
        }
    }

    /**
     * Dismisses any progress indicator before the base class handles the error.
     */
    override fun handleError(error: Throwable) {
        CommonCockpitAppManager.dismissProgress()
        super.handleError(error)
    }

}
