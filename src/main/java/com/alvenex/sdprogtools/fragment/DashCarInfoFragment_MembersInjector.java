/*
 * Sets the dbRepository field on a DashCarInfoFragment. The injector keeps a provider, and each
 * injectMembers call asks it for a DbRepository and passes the result to the static setter, which
 * callers can also use directly with an instance they already hold.
 */
package com.alvenex.sdprogtools.fragment;

import com.alvenex.sdprogtools.manager.DbRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DashCarInfoFragment_MembersInjector implements MembersInjector<DashCarInfoFragment> {
  private final Provider<DbRepository> dbRepositoryProvider;

  public DashCarInfoFragment_MembersInjector(Provider<DbRepository> dbRepositoryProvider) {
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  public static MembersInjector<DashCarInfoFragment> create(
      Provider<DbRepository> dbRepositoryProvider) {
    return new DashCarInfoFragment_MembersInjector(dbRepositoryProvider);
  }

  @Override
  public void injectMembers(DashCarInfoFragment instance) {
    injectDbRepository(instance, dbRepositoryProvider.get());
  }

  public static void injectDbRepository(DashCarInfoFragment instance, DbRepository dbRepository) {
    // This is a direct field write, so the field must be visible from this package, and a null
    // argument is stored as given.
    instance.dbRepository = dbRepository;
  }
}
