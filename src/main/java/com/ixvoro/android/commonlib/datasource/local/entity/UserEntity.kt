/*
 * Holds a stored user record; toUser maps it to LoginInfo and leaves out id.
 */
package com.ixvoro.android.commonlib.datasource.local.entity

import com.ixvoro.android.hsint.core.domain.model.LoginInfo

data class UserEntity(
    val id: Long?,
    val userName: String?,
    val employeeId: Long?,
    var token: String?
)

fun UserEntity.toUser() = LoginInfo(userName, employeeId, token)
