/*
 * Builds a CryptoManager from a PrefManager. The factory holds a PrefManager provider, and get()
 * resolves it on each call and passes the result to newInstance.
 */
package com.alvenex.sdprogtools.manager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CryptoManager_Factory implements Factory<CryptoManager> {
  private final Provider<PrefManager> prefManagerProvider;

  public CryptoManager_Factory(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public CryptoManager get() {
    return newInstance(prefManagerProvider.get());
  }

  public static CryptoManager_Factory create(Provider<PrefManager> prefManagerProvider) {
    return new CryptoManager_Factory(prefManagerProvider);
  }

  /**
   * Callers that already hold a PrefManager can construct the manager here without any provider.
   */
  public static CryptoManager newInstance(PrefManager prefManager) {
    return new CryptoManager(prefManager);
  }
}
