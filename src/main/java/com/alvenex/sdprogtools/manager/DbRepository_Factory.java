/*
 * Builds a DbRepository from an Android Context and a CryptoManager. The factory stores both
 * providers, and get() resolves them, context first, before calling newInstance. newInstance can
 * also construct a repository from objects built elsewhere.
 */
package com.alvenex.sdprogtools.manager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DbRepository_Factory implements Factory<DbRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CryptoManager> cryptoManagerProvider;

  public DbRepository_Factory(Provider<Context> contextProvider,
      Provider<CryptoManager> cryptoManagerProvider) {
    this.contextProvider = contextProvider;
    this.cryptoManagerProvider = cryptoManagerProvider;
  }

  @Override
  public DbRepository get() {
    // Both providers are queried on every call, so two calls can yield repositories that share
    // dependencies or not, depending on the bindings.
    return newInstance(contextProvider.get(), cryptoManagerProvider.get());
  }

  public static DbRepository_Factory create(Provider<Context> contextProvider,
      Provider<CryptoManager> cryptoManagerProvider) {
    return new DbRepository_Factory(contextProvider, cryptoManagerProvider);
  }

  public static DbRepository newInstance(Context context, CryptoManager cryptoManager) {
    return new DbRepository(context, cryptoManager);
  }
}
