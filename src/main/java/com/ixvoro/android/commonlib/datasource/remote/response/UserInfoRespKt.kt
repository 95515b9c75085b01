/*
 * Maps a UserInfoResp to the domain UserInfo. A missing id fails with RemoteErrorDataException,
 * while the other fields pass through unchecked, nulls included.
 */
@file:JvmName("UserInfoRespKt")

package com.ixvoro.android.commonlib.datasource.remote.response

import com.ixvoro.android.hsint.core.domain.exception.RemoteErrorDataException
import com.ixvoro.android.hsint.core.domain.model.UserInfo

fun UserInfoResp.toUserInfo() = UserInfo(
    id = id ?: throw RemoteErrorDataException("id is null"),
    loginName = loginName,
    userName = userName,
    orgId = orgId,
    orgName = orgName,
    permissions = permissions
)
