/*
 * Builds a PrefManager from an Android Context. The factory holds a context provider, and get()
 * resolves it and passes the context to newInstance, so each call produces a separate PrefManager.
 */
package com.alvenex.sdprogtools.manager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrefManager_Factory implements Factory<PrefManager> {
  private final Provider<Context> contextProvider;

  public PrefManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefManager get() {
    return newInstance(contextProvider.get());
  }

  public static PrefManager_Factory create(Provider<Context> contextProvider) {
    return new PrefManager_Factory(contextProvider);
  }

  /**
   * Constructs directly from the given context, with no provider involved.
   */
  public static PrefManager newInstance(Context context) {
    return new PrefManager(context);
  }
}
