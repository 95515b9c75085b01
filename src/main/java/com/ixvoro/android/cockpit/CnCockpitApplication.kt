/*
 * Application for the Chinese build: it hands the base class a ServerProvider config and makes
 * Chinese both the current and the only offered language.
 */
package com.ixvoro.android.cockpit

import com.ixvoro.android.cockpit.server.ServerProvider
import com.ixvoro.android.commonlib.CommonApplication
import com.ixvoro.android.commonlib.config.ServerConfig
import com.ixvoro.android.hsint.core.domain.model.Chinese
import com.ixvoro.android.hsint.core.domain.model.Language

class CnCockpitApplication: CommonApplication() {

    override fun createConfig(): ServerConfig = ServerProvider()

    override fun getLanguage(): Language = Chinese

    override fun getLanguages(): ArrayList<Language> = arrayListOf(Chinese)

}
