/*
 * Gets its dependencies injected from the application component when an instance is constructed.
 */
package io.evrilor.smsapp.service;

import io.evrilor.smsapp.app.MainApplication;

public class PhoneNumberDeregistrar {

  private static volatile PhoneNumberDeregistrar deregisterPhoneNumberApi;

  /**
   * The constructor is private, so only this class can create instances.
   */
  private PhoneNumberDeregistrar() {
    MainApplication.getInstance().getAppComponent().inject(this);
  }

  public void deregisterPhoneNumberApi(String phone, String countryCode, String sessionId,int fetchRequest) {
  }
}
