/*
 * Adds a second-verification flag, default false, that can be set only inside the class.
 */
package com.ixvoro.android.commonlib.datasource.remote.request

class SsoRequest : BestRequest() {
    /**
     * 第二次认证是否成功
     */
    var isTwiceVerifySuccess = false
        private set
}
