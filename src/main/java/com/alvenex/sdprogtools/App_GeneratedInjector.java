package com.alvenex.sdprogtools;

public interface App_GeneratedInjector {
  /**
   * Injects dependencies into the given {@link App} object.
   */
  void injectApp(App app);
}
