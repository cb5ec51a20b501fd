/*
 * Managed exception for a missing connection, with fixed message and retry-label resources.
 */
package com.weldavik.exceptions

import com.weldavik.klib.R

class ConnectionNotAvailableException : ManagedException(R.string.connection_error_message, R.string.reconnect)
