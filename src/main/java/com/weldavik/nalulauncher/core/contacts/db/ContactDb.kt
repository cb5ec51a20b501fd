/*
 * Groups the data rows read for one contact under its id and display name, and turns the rows of
 * one mime type into phone numbers.
 */
package com.weldavik.nalulauncher.core.contacts.db

data class ContactDb(val id: Long,
                     val name: String,
                     val data: MutableList<ContactData> = ArrayList()) {

    fun phoneNumbers(accountTypeFilter: (String) -> Boolean, mimeType: String,
                     index: Int, labelCalculator: (ContactData) -> String): List<PhoneNumber> {
        return data
                .filter { accountTypeFilter.invoke(it.accountTypeAndDataSet) }
                .filter { it.mimeType == mimeType }
                .sortedBy { it.primary }
                .map {
                    PhoneNumber(it.rawContactId, it.id, labelCalculator.invoke(it), it.data[index])
                }
                .distinctBy { it.number }
    }
}
