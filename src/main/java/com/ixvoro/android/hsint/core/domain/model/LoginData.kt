/*
 * Groups a saved user, the available servers and the saved environment id.
 */
package com.ixvoro.android.hsint.core.domain.model

class LoginData(val savedUser: SavedUser, val serverList: List<Server>, val savedEnvId: Int)
