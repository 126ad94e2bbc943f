package com.alvenex.sdprogtools.fragment;

public interface DashServiceFragment_GeneratedInjector {
  void injectDashServiceFragment(DashServiceFragment dashServiceFragment);
}
