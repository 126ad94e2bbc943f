/*
 * Gives the lazy map key of BindsModule.binds as a class-name string. keepFieldType holds a typed
 * reference to ConnectionViewModel.
 */
package com.alvenex.sdprogtools.viewmodel;

/**
 * @see ConnectionViewModel_HiltModules.BindsModule#binds(ConnectionViewModel)
 */
public final class ConnectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.alvenex.sdprogtools.viewmodel.ConnectionViewModel";

  static ConnectionViewModel keepFieldType;
}
