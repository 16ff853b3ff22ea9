/*
 * Holds shared string keys that flag token delivery and registration completion.
 */
package com.elradex.gcm;

public class QuickstartPreferences {
  public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
  public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
