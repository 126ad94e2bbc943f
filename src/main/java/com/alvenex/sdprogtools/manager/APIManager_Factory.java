/*
 * Builds APIManager objects for the injection graph. create returns one shared factory, held in a
 * nested class that is initialized on first use, while get() and newInstance construct a fresh
 * APIManager on every call.
 */
package com.alvenex.sdprogtools.manager;

import dagger.internal.Factory;

public final class APIManager_Factory implements Factory<APIManager> {
  @Override
  public APIManager get() {
    return newInstance();
  }

  public static APIManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static APIManager newInstance() {
    return new APIManager();
  }

  private static final class InstanceHolder {
    static final APIManager_Factory INSTANCE = new APIManager_Factory();
  }
}
