package com.ixvoro.android.hsint.core.domain.usecase

/**
 * The stored user could not be loaded.
 */
class LoadUserException(message: String = "Load user failed") : UseCaseException(message)
