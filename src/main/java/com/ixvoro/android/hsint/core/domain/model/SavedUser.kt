/*
 * Value holder for a user name and hashed password, both nullable.
 */
package com.ixvoro.android.hsint.core.domain.model

data class SavedUser(val userName: String?, val hashedPassword: String?)
