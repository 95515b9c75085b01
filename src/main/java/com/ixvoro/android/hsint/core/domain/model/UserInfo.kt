/*
 * Plain holder for a user's ids, names, organization and permissions text.
 */
package com.ixvoro.android.hsint.core.domain.model

class UserInfo(
    val id: Long,
    val loginName: String?,
    val userName: String?,
    val orgId: Long?,
    val orgName: String?,
    val permissions: String?
)
