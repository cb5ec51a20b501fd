/*
 * Supplies ContactsLoader instances, each wrapping the ContactsDbLoader that its provider yields
 * when get() runs.
 */
package com.weldavik.nalulauncher.core.contacts.data;

import dagger.internal.Factory;

import com.weldavik.nalulauncher.core.contacts.db.ContactsDbLoader;

import javax.inject.Provider;

public final class ContactsLoader_Factory implements Factory<ContactsLoader> {
  private final Provider<ContactsDbLoader> contactsDbLoaderProvider;

  public ContactsLoader_Factory(Provider<ContactsDbLoader> contactsDbLoaderProvider) {
    this.contactsDbLoaderProvider = contactsDbLoaderProvider;
  }

  @Override
  public ContactsLoader get() {
    // No loader is stored, so every get() constructs a new ContactsLoader and asks the provider
    // again.
    return new ContactsLoader(contactsDbLoaderProvider.get());
  }

  public static Factory<ContactsLoader> create(
      Provider<ContactsDbLoader> contactsDbLoaderProvider) {
    return new ContactsLoader_Factory(contactsDbLoaderProvider);
  }
}
