package com.alvenex.sdprogtools.fragment;

public interface DashOBDFragment_GeneratedInjector {
  void injectDashOBDFragment(DashOBDFragment dashOBDFragment);
}
