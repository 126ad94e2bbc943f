/*
 * Sets three fields on a DashServiceFragment: the BLE connection manager, the database repository
 * and the crypto manager. The constructor and create take one provider for each. injectMembers
 * pulls from the providers in that fixed order and routes each value through a matching static
 * setter, so a failure in a later provider leaves the earlier fields already set.
 */
package com.alvenex.sdprogtools.fragment;

import com.alvenex.sdprogtools.manager.BleConnectionManager;
import com.alvenex.sdprogtools.manager.CryptoManager;
import com.alvenex.sdprogtools.manager.DbRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DashServiceFragment_MembersInjector implements MembersInjector<DashServiceFragment> {
  private final Provider<BleConnectionManager> bleConnectionManagerProvider;

  private final Provider<DbRepository> dbRepositoryProvider;

  private final Provider<CryptoManager> cryptoManagerProvider;

  /**
   * Providers are kept unresolved here, so building the injector does not create any of the three
   * managers.
   */
  public DashServiceFragment_MembersInjector(
      Provider<BleConnectionManager> bleConnectionManagerProvider,
      Provider<DbRepository> dbRepositoryProvider, Provider<CryptoManager> cryptoManagerProvider) {
    this.bleConnectionManagerProvider = bleConnectionManagerProvider;
    this.dbRepositoryProvider = dbRepositoryProvider;
    this.cryptoManagerProvider = cryptoManagerProvider;
  }

  public static MembersInjector<DashServiceFragment> create(
      Provider<BleConnectionManager> bleConnectionManagerProvider,
      Provider<DbRepository> dbRepositoryProvider, Provider<CryptoManager> cryptoManagerProvider) {
    return new DashServiceFragment_MembersInjector(bleConnectionManagerProvider, dbRepositoryProvider, cryptoManagerProvider);
  }

  @Override
  public void injectMembers(DashServiceFragment instance) {
    // Each get() here may build a new object or return a shared one, depending on how the provider
    // was bound.
    injectBleConnectionManager(instance, bleConnectionManagerProvider.get());
    injectDbRepository(instance, dbRepositoryProvider.get());
    injectCryptoManager(instance, cryptoManagerProvider.get());
  }

  public static void injectBleConnectionManager(DashServiceFragment instance,
      BleConnectionManager bleConnectionManager) {
    instance.bleConnectionManager = bleConnectionManager;
  }

  public static void injectDbRepository(DashServiceFragment instance, DbRepository dbRepository) {
    instance.dbRepository = dbRepository;
  }

  public static void injectCryptoManager(DashServiceFragment instance,
      CryptoManager cryptoManager) {
    // The setters are independent of one another, so one field can be replaced without touching
    // the other two.
    instance.cryptoManager = cryptoManager;
  }
}
