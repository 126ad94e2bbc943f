/*
 * Sets the bleConnectionManager field on a MainFragment. create wraps a provider in a new
 * injector, and injectMembers resolves that provider once per call and assigns the result through
 * the static setter. Injecting the same fragment twice resolves the provider twice and overwrites
 * the field.
 */
package com.alvenex.sdprogtools.fragment;

import com.alvenex.sdprogtools.manager.BleConnectionManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<BleConnectionManager> bleConnectionManagerProvider;

  public MainFragment_MembersInjector(Provider<BleConnectionManager> bleConnectionManagerProvider) {
    this.bleConnectionManagerProvider = bleConnectionManagerProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<BleConnectionManager> bleConnectionManagerProvider) {
    return new MainFragment_MembersInjector(bleConnectionManagerProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectBleConnectionManager(instance, bleConnectionManagerProvider.get());
  }

  public static void injectBleConnectionManager(MainFragment instance,
      BleConnectionManager bleConnectionManager) {
    // This is a plain field assignment with no null check, so the field must be reachable from
    // this package.
    instance.bleConnectionManager = bleConnectionManager;
  }
}
