/*
 * Declares one method that takes a MyFirebaseMessagingService instance to inject into.
 */
package com.peltetia.service;

public interface MyFirebaseMessagingService_GeneratedInjector {
  void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
