/*
 * Supplies ContactsDbLoader instances built from the Application object, which is looked up
 * through its provider on every get() call.
 */
package com.weldavik.nalulauncher.core.contacts.db;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class ContactsDbLoader_Factory implements Factory<ContactsDbLoader> {
  private final Provider<Application> applicationProvider;

  public ContactsDbLoader_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContactsDbLoader get() {
    return new ContactsDbLoader(applicationProvider.get());
  }

  /**
   * Returns a new factory on each call; the provider is stored but not resolved until get().
   */
  public static Factory<ContactsDbLoader> create(Provider<Application> applicationProvider) {
    return new ContactsDbLoader_Factory(applicationProvider);
  }
}
