/*
 * Selects how ApiManager routes a request; only MOCK switches the target URL.
 */
package com.ixvoro.android.commonlib.datasource.remote

enum class ServerType {
    /** 使用Retrofit + Service定义的URL地址来的服务  */
    SERVER_TYPE_DEFAULT,
    /** fep网关地址   **/
    SERVER_TYPE_FEP,
    /** 使用Mock调试的API服务 **/
    SERVER_TYPE_MOCK
}
