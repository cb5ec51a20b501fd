/*
 * Turns contact records from ContactsDbLoader into Contact objects that carry grouped call and
 * message actions, and can filter and rank them by how their names match search filters.
 * loadContacts streams ContactDb entries and hands each kept entry to createContact. createContact
 * builds call actions (phone, WhatsApp voice, WhatsApp video) and message actions (SMS, WhatsApp
 * message, Telegram). Each action helper picks the contact's data rows by account type and MIME
 * type, sorts them with its own order, drops repeated numbers and wraps what is left in one
 * ContactApp, or in nothing when no row matches.
 */
package com.weldavik.nalulauncher.core.contacts.data

import android.provider.ContactsContract.CommonDataKinds
import com.weldavik.nalulauncher.core.contacts.db.ContactData
import com.weldavik.nalulauncher.core.contacts.db.ContactDb
import com.weldavik.nalulauncher.core.contacts.db.ContactsDbLoader
import com.weldavik.nalulauncher.core.contacts.db.PhoneNumber
import com.weldavik.nalulauncher.core.contacts.db.PhoneNumberOrder
import com.weldavik.nalulauncher.core.contacts.db.WhatsAppProfileOrder
import com.weldavik.nalulauncher.core.contacts.db.ContactViewOrder
import com.weldavik.nalulauncher.search.LabelFilter

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single injected instance is shared, and it holds no mutable state besides the database loader,
 * so calls do not affect one another.
 */
@Singleton
class ContactsLoader @Inject constructor(
        private val contactsDbLoader: ContactsDbLoader
) {
    /**
     * Pairs each contact with the match indexes from LabelFilter.check. Unfiltered results carry
     * empty index lists, and maxContacts caps the result size, with no cap by default.
     */
    fun loadContacts(
            filters: List<String>,
            maxContacts: Int = Int.MAX_VALUE
    ): Single<List<Pair<Contact, List<Int>>>> =
            if (filters.isEmpty()) {
                // With no filters, take comes before any mapping, so only the first maxContacts
                // records in source order are converted.
                contactsDbLoader.loadContacts()
                        .take(maxContacts.toLong())
                        .map { createContact(it) to emptyList<Int>() }
                        .toList()
            } else {
                // With filters, every record is checked and the whole stream is sorted before
                // take, so the cap keeps the best-ranked matches rather than the first ones
                // emitted. A contact is kept only when check returns at least one index.
                contactsDbLoader.loadContacts()
                        .map { it to LabelFilter.check(it.name, filters) }
                        .filter { filters.isEmpty() || it.second.isNotEmpty() }
                        .sorted(LabelFilter.comparator())
                        .take(maxContacts.toLong())
                        .map { (contact, indexes) -> createContact(contact) to indexes }
                        .toList()
            }

    private fun createContact(contactDb: ContactDb): Contact =
            Contact(
                    id = contactDb.id,
                    name = contactDb.name,
                    callApps = callActionGroup(contactDb),
                    messageApps = messageActionGroup(contactDb)
            )

    /**
     * The concatenation order fixes the order of the groups: phone call, then WhatsApp voice, then
     * WhatsApp video. Empty groups add nothing, so the list holds zero to three entries.
     */
    private fun callActionGroup(contactDb: ContactDb): List<ContactApp> =
            phoneNumberAction(
                    contactDb = contactDb,
                    actionType = ContactAppType.CALL,
                    baseUrl = "tel:"
            ) +
                    viewAction(
                            contactDb = contactDb,
                            actionType = ContactAppType.WHATSAPP_CALL,
                            mimeTypeName = "com.whatsapp",
                            mimeType = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call"
                    ) +
                    viewAction(
                            contactDb = contactDb,
                            actionType = ContactAppType.WHATSAPP_VIDEO,
                            mimeTypeName = "com.whatsapp",
                            mimeType = "vnd.android.cursor.item/vnd.com.whatsapp.video.call"
                    )

    /**
     * Groups are ordered SMS, then WhatsApp message, then Telegram, and each is left out when the
     * contact has no matching rows.
     */
    private fun messageActionGroup(contactDb: ContactDb): List<ContactApp> =
            phoneNumberAction(
                    contactDb = contactDb,
                    actionType = ContactAppType.SMS,
                    baseUrl = "smsto:"
            ) +
                    whatsAppMessageAction(contactDb) +
                    viewAction(
                            contactDb = contactDb,
                            actionType = ContactAppType.TELEGRAM_MESSAGE,
                            mimeTypeName = "org.telegram.messenger",
                            mimeType = "vnd.android.cursor.item/vnd.org.telegram.messenger.android.profile"
                    )

    /**
     * Uses phone_v2 rows whose account type does not contain "com.whatsapp", so WhatsApp-synced
     * copies of a number do not appear as plain phone entries. data[0] must be a non-null String,
     * because the cast is not nullable.
     */
    private fun phoneNumberAction(
            contactDb: ContactDb,
            actionType: ContactAppType,
            baseUrl: String
    ): List<ContactApp> {
        // distinctBy keeps the first row for each number after sorting, so PhoneNumberOrder
        // decides which label and raw contact survive. Numbers are compared as exact strings, so
        // "+1 555" and "+1555" both stay.
        val contactData = contactDb.data
            .filterNot { it.accountTypeAndDataSet.contains("com.whatsapp") }
            .filter { it.mimeType == "vnd.android.cursor.item/phone_v2" }
            .sortedWith(PhoneNumberOrder())
            .map { contactData ->
                PhoneNumber(
                        rawContactId = contactData.rawContactId,
                        dataId = contactData.id,
                        label = decodeContactType(contactData, 1, 2),
                        number = contactData.data[0] as String
                )
            }.distinctBy { it.number }

        // All numbers go into one ContactApp as separate actions. For example, baseUrl "tel:" with
        // number "555-0100" gives the URI "tel:555-0100".
        return if(contactData.isEmpty()) {
            emptyList()
        } else {
            listOf(
                    ContactApp(
                            type = actionType,
                            actions = contactData.map { contact ->
                                contact.toAction("$baseUrl${contact.number}")
                            }
                    )
            )
        }
    }

    /**
     * Reads WhatsApp profile rows, taking the label from data[1] (or "" if absent) and the number
     * from data[2]. A row without data[2] is skipped through the labelled return instead of
     * failing. Each action opens an "smsto:" URI for that number.
     */
    private fun whatsAppMessageAction(contactDb: ContactDb): List<ContactApp> {
        val contactData = contactDb.data
            .filter { it.accountTypeAndDataSet.contains("com.whatsapp") }
            .filter { it.mimeType == "vnd.android.cursor.item/vnd.com.whatsapp.profile" }
            .sortedWith(WhatsAppProfileOrder())
            .mapNotNull { contactData ->
                PhoneNumber(
                        rawContactId = contactData.rawContactId,
                        dataId = contactData.id,
                        label = contactData.data.getOrNull(1) as String? ?: "",
                        number = contactData.data.getOrNull(2) ?: return@mapNotNull null
                )
            }.distinctBy { it.number }

        return if(contactData.isEmpty()) {
            emptyList()
        } else {
            listOf(
                    ContactApp(
                            type = ContactAppType.WHATSAPP_MESSAGE,
                            actions = contactData.map { contact ->
                                contact.toAction("smsto:${contact.number}")
                            }
                    )
            )
        }
    }

    /**
     * Shared builder for app-specific rows: mimeTypeName is matched as a substring of
     * accountTypeAndDataSet, and mimeType must match exactly.
     */
    private fun viewAction(
            contactDb: ContactDb,
            actionType: ContactAppType,
            mimeTypeName: String,
            mimeType: String
    ): List<ContactApp> {
        val contactData = contactDb.data
            .filter { it.accountTypeAndDataSet.contains(mimeTypeName) }
            .filter { it.mimeType == mimeType }
            .sortedWith(ContactViewOrder())
            .mapNotNull { contactData ->
                PhoneNumber(
                        rawContactId = contactData.rawContactId,
                        dataId = contactData.id,
                        label = contactData.data.getOrNull(1) as String? ?: "",
                        number = contactData.data.getOrNull(2) ?: return@mapNotNull null
                )
            }.distinctBy { it.number }

        return if(contactData.isEmpty()) {
            emptyList()
        } else {
            listOf(
                    ContactApp(
                            type = actionType,
                            actions = contactData.map { contact ->
                                contact.toAction("content://com.android.contacts/data/${contact.dataId}")
                            }
                    )
            )
        }
    }

    /**
     * Reads the type column as a string. A known type is looked up in CONTACT_TYPES; a missing
     * column or an unknown type yields "". Example: the string form of Phone.TYPE_MOBILE becomes
     * "Mobile".
     */
    private fun decodeContactType(
            contactData: ContactData,
            typeIndex: Int,
            customLabelIndex: Int
    ): String {
        val contactType = contactData.data.getOrNull(typeIndex) as String?
        // Type "0" is a custom type whose label is stored in a separate column
        return (if (contactType == "0") {
            contactData.data.getOrNull(customLabelIndex) as String?
        } else contactType?.let { CONTACT_TYPES[it] }) ?: ""
    }

    companion object {
        /**
         * Keys are the phone type constants turned into strings, because decodeContactType reads
         * the type column as a String. The labels are fixed English text, and the custom type is
         * left out on purpose because decodeContactType handles it first.
         */
        val CONTACT_TYPES = mapOf(
                CommonDataKinds.Phone.TYPE_ASSISTANT.toString() to "Assistant",
                CommonDataKinds.Phone.TYPE_CALLBACK.toString() to "Callback",
                CommonDataKinds.Phone.TYPE_CAR.toString() to "Car",
                CommonDataKinds.Phone.TYPE_COMPANY_MAIN.toString() to "Company main",
                CommonDataKinds.Phone.TYPE_FAX_HOME.toString() to "Fax home",
                CommonDataKinds.Phone.TYPE_FAX_WORK.toString() to "Fax work",
                CommonDataKinds.Phone.TYPE_HOME.toString() to "Home",
                CommonDataKinds.Phone.TYPE_ISDN.toString() to "ISDN",
                CommonDataKinds.Phone.TYPE_MAIN.toString() to "Main",
                CommonDataKinds.Phone.TYPE_MMS.toString() to "MMS",
                CommonDataKinds.Phone.TYPE_MOBILE.toString() to "Mobile",
                CommonDataKinds.Phone.TYPE_OTHER.toString() to "Other",
                CommonDataKinds.Phone.TYPE_OTHER_FAX.toString() to "Other fax",
                CommonDataKinds.Phone.TYPE_PAGER.toString() to "Pager",
                CommonDataKinds.Phone.TYPE_RADIO.toString() to "Radio",
                CommonDataKinds.Phone.TYPE_TELEX.toString() to "Telex",
                CommonDataKinds.Phone.TYPE_TTY_TDD.toString() to "TTY TDD",
                CommonDataKinds.Phone.TYPE_WORK.toString() to "Work",
                CommonDataKinds.Phone.TYPE_WORK_MOBILE.toString() to "Work mobile",
                CommonDataKinds.Phone.TYPE_WORK_PAGER.toString() to "Work pager"
        )
    }
}
