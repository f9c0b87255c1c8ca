/*
 * Declares the hook through which a MainActivity receives its injected dependencies.
 */
package com.peltetia.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
