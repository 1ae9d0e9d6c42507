/*
 * Fills the storage field of a QrImageSaver from a FileStorage provider, asking the provider again
 * on every injection.
 */
package com.lordenor.ewm.helper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrImageSaverInjector implements MembersInjector {
  private final Provider<FileStorage> storageProvider;

  public QrImageSaverInjector(Provider<FileStorage> storageProvider) {  
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  /**
   * The cast means passing anything other than a QrImageSaver throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {  
    injectStorage((QrImageSaver) instance);
  }

  /**
   * A null instance throws NullPointerException with a clear message before the provider is asked
   * for anything.
   */
  public void injectStorage(QrImageSaver instance){
  	if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storage = storageProvider.get();
  }

  public static MembersInjector<QrImageSaver> create(Provider<FileStorage> storageProvider) {    
    return new QrImageSaverInjector(storageProvider);
  }
}
