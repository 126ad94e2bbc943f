/*
 * Sets the apiManager and prefManager fields on a DashOptionsFragment from two stored providers.
 * injectMembers queries each provider in turn and writes the result through its static setter.
 * Each setter can also be called on its own, for example to place a replacement instance into a
 * fragment.
 */
package com.alvenex.sdprogtools.fragment;

import com.alvenex.sdprogtools.manager.APIManager;
import com.alvenex.sdprogtools.manager.PrefManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DashOptionsFragment_MembersInjector implements MembersInjector<DashOptionsFragment> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public DashOptionsFragment_MembersInjector(Provider<APIManager> apiManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<DashOptionsFragment> create(Provider<APIManager> apiManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new DashOptionsFragment_MembersInjector(apiManagerProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(DashOptionsFragment instance) {
    // APIManager is fetched and assigned before PrefManager, so a failing provider leaves only the
    // fields before it set.
    injectApiManager(instance, apiManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
  }

  public static void injectApiManager(DashOptionsFragment instance, APIManager apiManager) {
    instance.apiManager = apiManager;
  }

  /**
   * Writes the field directly and does not inspect the argument, so a null PrefManager is stored
   * as given.
   */
  public static void injectPrefManager(DashOptionsFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
