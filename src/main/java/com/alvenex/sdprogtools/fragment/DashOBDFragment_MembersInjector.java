/*
 * Sets the bleConnectionManager field on a DashOBDFragment. create or the constructor stores a
 * provider, and injectMembers fetches a BleConnectionManager from it on every call. Whether
 * repeated injections share one manager depends on the provider's scoping, not on this class.
 */
package com.alvenex.sdprogtools.fragment;

import com.alvenex.sdprogtools.manager.BleConnectionManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DashOBDFragment_MembersInjector implements MembersInjector<DashOBDFragment> {
  private final Provider<BleConnectionManager> bleConnectionManagerProvider;

  public DashOBDFragment_MembersInjector(
      Provider<BleConnectionManager> bleConnectionManagerProvider) {
    this.bleConnectionManagerProvider = bleConnectionManagerProvider;
  }

  public static MembersInjector<DashOBDFragment> create(
      Provider<BleConnectionManager> bleConnectionManagerProvider) {
    return new DashOBDFragment_MembersInjector(bleConnectionManagerProvider);
  }

  @Override
  public void injectMembers(DashOBDFragment instance) {
    // The provider is queried at injection time, not when the injector is built, so the manager
    // only has to be obtainable when the fragment is injected.
    injectBleConnectionManager(instance, bleConnectionManagerProvider.get());
  }

  public static void injectBleConnectionManager(DashOBDFragment instance,
      BleConnectionManager bleConnectionManager) {
    instance.bleConnectionManager = bleConnectionManager;
  }
}
