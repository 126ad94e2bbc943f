/*
 * Builds a BleConnectionManager from an Android Context, a LogManager and an APIManager. The
 * factory stores one provider per dependency. Each get() resolves all three and passes them to
 * newInstance, which calls the constructor, so any caching of the result is left to whatever wraps
 * this factory.
 */
package com.alvenex.sdprogtools.manager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BleConnectionManager_Factory implements Factory<BleConnectionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LogManager> logManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  public BleConnectionManager_Factory(Provider<Context> contextProvider,
      Provider<LogManager> logManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.contextProvider = contextProvider;
    this.logManagerProvider = logManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public BleConnectionManager get() {
    // Resolution order is context, then logManager, then apiManager, so a provider that throws
    // stops the later ones from being queried.
    return newInstance(contextProvider.get(), logManagerProvider.get(), apiManagerProvider.get());
  }

  public static BleConnectionManager_Factory create(Provider<Context> contextProvider,
      Provider<LogManager> logManagerProvider, Provider<APIManager> apiManagerProvider) {
    return new BleConnectionManager_Factory(contextProvider, logManagerProvider, apiManagerProvider);
  }

  /**
   * Used by get() and callable directly with arguments already built, bypassing the providers.
   */
  public static BleConnectionManager newInstance(Context context, LogManager logManager,
      APIManager apiManager) {
    return new BleConnectionManager(context, logManager, apiManager);
  }
}
