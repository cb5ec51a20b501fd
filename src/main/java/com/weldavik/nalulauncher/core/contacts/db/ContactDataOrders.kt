package com.weldavik.nalulauncher.core.contacts.db

import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * Phone numbers: the primary one first, then mobile numbers, then in the order they were added.
 */
class PhoneNumberOrder : Comparator<ContactData> by compareBy(
        { !it.primary },
        { it.data.getOrNull(1) != Phone.TYPE_MOBILE.toString() },
        { it.id })

/**
 * WhatsApp profiles: the primary one first, then in the order they were added.
 */
class WhatsAppProfileOrder : Comparator<ContactData> by compareBy({ !it.primary }, { it.id })

/**
 * Rows that open an app's own contact page: in the order they were added.
 */
class ContactViewOrder : Comparator<ContactData> by compareBy<ContactData>({ it.id })
