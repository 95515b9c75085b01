/*
 * Nullable login details with a shared EMPTY instance of blank values.
 */
package com.ixvoro.android.hsint.core.domain.model

class LoginInfo(
    val userName: String? = "",
    val employeeId: Long? = 0L,
    var token: String? = "",
) : Cloneable {
    companion object {
        val EMPTY: LoginInfo = LoginInfo("", 0L, "")
    }
    /**
     * Returns a new instance, so resetting its token leaves the original alone.
     */
    public override fun clone(): LoginInfo {
        return LoginInfo(userName, employeeId, token)
    }
}
