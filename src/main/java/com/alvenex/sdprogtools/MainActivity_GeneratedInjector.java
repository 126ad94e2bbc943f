package com.alvenex.sdprogtools;

public interface MainActivity_GeneratedInjector {
  /**
   * Injects dependencies into the given {@link MainActivity}.
   */
  void injectMainActivity(MainActivity mainActivity);
}
