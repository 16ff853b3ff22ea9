/*
 * Lets a Registration client apply the same common parameters, such as an API key, to every
 * request it initializes. The library base class does all the work; these constructors only choose
 * whether a key is supplied.
 */
package com.elradex.vapetool.backend.registration;

import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;

/**
 * Request initializer for {@link Registration}: sets the common parameters (such as the API key)
 * on every Registration request.
 */
public class RegistrationRequestInitializer extends CommonGoogleJsonClientRequestInitializer {

  public RegistrationRequestInitializer() {
    super();
  }

  /**
   * @param key API key or {@code null} to leave it unchanged
   */
  public RegistrationRequestInitializer(String key) {
    super(key);
  }
}
