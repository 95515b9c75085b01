/*
 * Unchecked base exception for use cases; subclasses must pass a message.
 */
package com.ixvoro.android.hsint.core.domain.usecase

abstract class UseCaseException(message: String) : RuntimeException(message)
