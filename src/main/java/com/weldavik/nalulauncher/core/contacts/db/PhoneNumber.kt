/*
 * Pairs a number and its label with their raw-contact and data-row ids, and turns them with an
 * intent URI into a ContactAction.
 */
package com.weldavik.nalulauncher.core.contacts.db

import com.weldavik.nalulauncher.core.contacts.data.ContactAction

data class PhoneNumber(val rawContactId: Long, val dataId: Long,
                       val label: String, val number: String) {

    fun toAction(intentUri: String): ContactAction {
        return ContactAction(rawContactId, dataId, label, number, intentUri)
    }
}
