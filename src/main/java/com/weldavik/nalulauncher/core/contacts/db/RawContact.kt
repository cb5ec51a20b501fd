/*
 * Groups data rows under one raw contact id and its account type.
 */
package com.weldavik.nalulauncher.core.contacts.db

data class RawContact(val id: Long, val accountType: String,
                      val data: MutableList<ContactData> = ArrayList()) {

}
