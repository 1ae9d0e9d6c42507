/*
 * Makes QrImageSaver instances for Dagger: each get() builds a new saver from the provided
 * Context, then runs the members injector so that its storage field is filled.
 */
package com.lordenor.ewm.helper;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrImageSaverFactory implements Factory {
  private final MembersInjector<QrImageSaver> membersInjector;
  private final Provider<Context> contextProvider;

  /**
   * The asserts reject null arguments only when Java assertions are turned on.
   */
  public QrImageSaverFactory(MembersInjector<QrImageSaver> membersInjector, Provider<Context> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * No caching happens here, so every call returns a separate QrImageSaver.
   */
  @Override
  public QrImageSaver get() {  
    return newQrImageSaver();
  }

  public QrImageSaver newQrImageSaver(){
  	QrImageSaver imageSaver = new QrImageSaver(contextProvider.get());
  	// Must run after construction, because the injector writes into the instance's storage field.
  	membersInjector.injectMembers(imageSaver);
  	return imageSaver;
  }

  public static Factory<QrImageSaver> create(MembersInjector<QrImageSaver> membersInjector, Provider<Context> contextProvider) {    
    return new QrImageSaverFactory(membersInjector, contextProvider);
  }
}
