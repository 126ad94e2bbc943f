/*
 * Supplies ConnectionViewModel to Dagger: create() returns one shared factory, and its get()
 * builds a fresh view model on every call.
 */
package com.alvenex.sdprogtools.viewmodel;

import dagger.internal.Factory;

public final class ConnectionViewModel_Factory implements Factory<ConnectionViewModel> {
  @Override
  public ConnectionViewModel get() {
    return newInstance();
  }

  public static ConnectionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectionViewModel newInstance() {
    return new ConnectionViewModel();
  }

  /**
   * The JVM builds INSTANCE only when create() first touches this holder.
   */
  private static final class InstanceHolder {
    static final ConnectionViewModel_Factory INSTANCE = new ConnectionViewModel_Factory();
  }
}
