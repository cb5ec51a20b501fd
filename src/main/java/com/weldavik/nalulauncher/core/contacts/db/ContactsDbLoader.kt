/*
 * Queries the contacts provider for phone and several messenger data rows, and emits one ContactDb
 * per contact. Rows come sorted by display name, ignoring case, then by contact id, so the rows of
 * a contact are adjacent. The loop adds each row to the current contact and emits that contact
 * when the next row has another contact id or the cursor ends. The cursor is closed by use, and
 * completion is only signalled if the subscriber has not disposed.
 */
package com.weldavik.nalulauncher.core.contacts.db

import android.app.Application
import android.database.Cursor
import android.provider.ContactsContract
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContactsDbLoader @Inject constructor(val application: Application) {

    /**
     * The query runs anew on each subscription, on the subscribing thread.
     */
    fun loadContacts(): Observable<ContactDb> = Observable.create { emitter ->
        val projection = arrayOf(ContactsContract.Data._ID,
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.RAW_CONTACT_ID,
                ContactsContract.Data.IS_PRIMARY,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.ACCOUNT_TYPE_AND_DATA_SET,
                ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
                ContactsContract.Data.DATA3, ContactsContract.Data.DATA4)

        val selection = """mimetype in (
                    '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}',
                    'vnd.android.cursor.item/vnd.com.whatsapp.profile',
                    'vnd.android.cursor.item/vnd.com.whatsapp.voip.call',
                    'vnd.android.cursor.item/vnd.com.whatsapp.video.call',
                    'vnd.android.cursor.item/vnd.org.telegram.messenger.android.profile'
                )"""


        // A null cursor emits nothing, and the observable then only completes.
        application.contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, null,
                "${ContactsContract.Data.DISPLAY_NAME} COLLATE NOCASE, ${ContactsContract.Data.CONTACT_ID}")?.use { cursor ->
            if (cursor.moveToNext()) {
                var contact = readContactDb(cursor)
                while (!emitter.isDisposed && !cursor.isAfterLast) {
                    // Column indices follow the projection order, with 1 as CONTACT_ID and 6 as
                    // DISPLAY_NAME.
                    val mimestring = cursor.getString(4)
                    val id = cursor.getLong(0)
                    val rawContactId = cursor.getLong(2)
                    // Columns 7 to 10 are DATA1 to DATA4, and nulls and blanks are dropped. If
                    // DATA1 is blank, DATA2 therefore lands at index 0.
                    val dataList = (1..4).map { cursor.getString(6 + it) }.filterNotNull().filterNot { it.isBlank() }
                    val primary = cursor.getInt(3) == 1
                    // A null account type and data set becomes an empty string, so account filters
                    // always get a value.
                    val accountTypeAndDataSet = cursor.getString(5) ?: ""
                    val contactData = ContactData(id, rawContactId, mimestring, dataList, primary, accountTypeAndDataSet)
                    contact.data.add(contactData)

                    cursor.moveToNext()
                    // Rows are grouped by contact; emit once the next row belongs to another contact
                    if ((cursor.isAfterLast || cursor.getLong(1) != contact.id) && !emitter.isDisposed) {
                        emitter.onNext(contact)
                        if (!cursor.isAfterLast) {
                            contact = readContactDb(cursor)
                        }
                    }

                }
            }
        }

        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    private fun readContactDb(cursor: Cursor): ContactDb {
        // Reads the contact id and the display name from the current row, with an empty name when
        // it is null.
        return ContactDb(cursor.getLong(1), cursor.getString(6) ?: "")
    }
}
