/*
 * Builds a LogManager from an Android Context. get() resolves the context provider on every call
 * and hands the context to newInstance, which constructs a new LogManager each time.
 */
package com.alvenex.sdprogtools.manager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogManager_Factory implements Factory<LogManager> {
  private final Provider<Context> contextProvider;

  public LogManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LogManager get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike a factory that has no dependencies.
   */
  public static LogManager_Factory create(Provider<Context> contextProvider) {
    return new LogManager_Factory(contextProvider);
  }

  public static LogManager newInstance(Context context) {
    return new LogManager(context);
  }
}
