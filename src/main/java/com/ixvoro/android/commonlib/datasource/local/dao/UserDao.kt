package com.ixvoro.android.commonlib.datasource.local.dao

import com.ixvoro.android.commonlib.datasource.local.entity.UserEntity

/**
 * Holds one user record at a time; getUser's return type never allows null.
 */
interface UserDao {
    fun getUser() : UserEntity

    fun saveUser(userEntity : UserEntity)

    fun clearUser();
}
