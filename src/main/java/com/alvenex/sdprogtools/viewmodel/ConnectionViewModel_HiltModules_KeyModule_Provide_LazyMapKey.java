/*
 * Gives the lazy map key of KeyModule.provide as a class-name string. keepFieldType references
 * ConnectionViewModel.
 */
package com.alvenex.sdprogtools.viewmodel;

/**
 * @see ConnectionViewModel_HiltModules.KeyModule#provide()
 */
public final class ConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.alvenex.sdprogtools.viewmodel.ConnectionViewModel";

  static ConnectionViewModel keepFieldType;
}
