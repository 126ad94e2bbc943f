/*
 * Injects an App instance's apiManager and prefManager fields: create or the constructor stores
 * one Provider per field, and injectMembers pulls a value from each provider and assigns it
 * through the static helpers, apiManager first.
 */
package com.alvenex.sdprogtools;

import com.alvenex.sdprogtools.manager.APIManager;
import com.alvenex.sdprogtools.manager.PrefManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public App_MembersInjector(Provider<APIManager> apiManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<App> create(Provider<APIManager> apiManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new App_MembersInjector(apiManagerProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Calls get() on every injection, so the providers' scoping decides whether App receives a
    // shared or a new instance.
    injectApiManager(instance, apiManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  /**
   * Static so callers can assign an already obtained value without a Provider; it writes the field
   * directly with no null check.
   */
  public static void injectApiManager(App instance, APIManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectPrefManager(App instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
