/*
 * Base exception carrying text for the user, given as either a string resource id or a literal
 * message, plus a retry-button label resource and an optional cause. The public constructors cover
 * both message forms, each with or without a cause.
 */
package com.weldavik.exceptions

/**
 * Each public constructor fills only one message form: resource forms leave errorMessage null,
 * string forms leave errorMessageRes at 0.
 */
abstract class ManagedException private constructor(val errorMessageRes: Int = 0, val errorMessage: String? = null,
                              val retryButtonText: Int = 0, cause: Throwable? = null)
    : Exception(cause) {

    constructor(errorMessageRes: Int, retryButtonText: Int, cause: Throwable)
            : this(errorMessageRes, null, retryButtonText, cause)

    constructor(errorMessageRes: Int, retryButtonText: Int)
            : this(errorMessageRes, null, retryButtonText)

    constructor(errorMessage: String, retryButtonText: Int, cause: Throwable)
            : this(0, errorMessage, retryButtonText, cause)

    constructor(errorMessage: String, retryButtonText: Int)
            : this(0, errorMessage, retryButtonText)

}
