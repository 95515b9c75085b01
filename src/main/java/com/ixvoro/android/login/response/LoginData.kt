package com.ixvoro.android.login.response

/**
 * The data of a successful login: the ticket the app exchanges for its own sign-in.
 */
data class LoginData(val ticket: String)
