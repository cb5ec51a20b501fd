/*
 * Holds one contacts-provider data row, keeping only its non-blank data columns, in their column
 * order.
 */
package com.weldavik.nalulauncher.core.contacts.db

data class ContactData(val id: Long,
                       val rawContactId: Long,
                       val mimeType: String,
                       val data: List<String>,
                       val primary: Boolean,
                       val accountTypeAndDataSet: String)
