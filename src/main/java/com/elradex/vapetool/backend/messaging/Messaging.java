/*
 * Client for the messaging v1 API built on the Google API client library. The Builder takes the
 * transport, JSON factory and an optional request initializer and supplies the fixed root URL and
 * service path that requests are resolved against. build is the only way to get an instance, since
 * the constructor is package-private.
 */
package com.elradex.vapetool.backend.messaging;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

/**
 * Service definition for Messaging (v1), the old server's push messages. Its requests extend
 * {@link MessagingRequest}.
 */
public class Messaging extends AbstractGoogleJsonClient {

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://api-host.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "messaging/v1/";

  /**
   * @param builder builder
   */
  Messaging(Builder builder) {
    super(builder);
  }

  /**
   * Builder for {@link Messaging}.
   */
  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    /**
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // Root URL and service path come from the constants, so every instance starts with the same
      // endpoint.
      super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH,
          httpRequestInitializer, false);
    }

    /** Builds a new instance of {@link Messaging}. */
    @Override
    public Messaging build() {
      return new Messaging(this);
    }
  }
}
