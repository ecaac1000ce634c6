/*
 * Extends the shared application start-up in its parent class and then creates the in-app update
 * manager.
 */
package com.prirodor.communicator;

import com.prirodor.communicator.service.InAppUpdateManager;

public class CommunicatorApp extends CommunicatorAppAbstract {

  @Override
  public void onCreate() {
    super.onCreate();
    InAppUpdateManager.create(this);
  }
}
