package com.alvenex.sdprogtools.fragment;

public interface DashOptionsFragment_GeneratedInjector {
  void injectDashOptionsFragment(DashOptionsFragment dashOptionsFragment);
}
