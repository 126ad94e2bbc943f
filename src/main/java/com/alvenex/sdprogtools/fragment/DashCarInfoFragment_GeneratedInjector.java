package com.alvenex.sdprogtools.fragment;

public interface DashCarInfoFragment_GeneratedInjector {
  void injectDashCarInfoFragment(DashCarInfoFragment dashCarInfoFragment);
}
