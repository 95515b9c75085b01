package com.ixvoro.android.commonlib.datasource.local.dao

import com.ixvoro.android.commonlib.datasource.local.entity.UserEntity

/**
 * Holds one user record at a time; getUser gives null while none is stored.
 */
interface UserDao {
    fun getUser() : UserEntity?

    fun saveUser(userEntity : UserEntity)

    fun clearUser();
}
