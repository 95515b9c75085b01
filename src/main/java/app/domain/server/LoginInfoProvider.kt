package app.domain.server

import com.ixvoro.android.hsint.core.domain.model.LoginInfo

/**
 * 登录信息提供者
 *
 */
interface LoginInfoProvider {
    /**
     * 当前已登录的用户信息
     */
    fun getLoginInfo(): LoginInfo?
}
