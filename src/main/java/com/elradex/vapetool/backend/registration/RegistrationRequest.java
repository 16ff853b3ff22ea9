/*
 * The base for every request of the Registration client. It passes the method, URI template, body
 * and reply class to AbstractGoogleJsonClientRequest, and holds the standard query parameters such
 * services accept. Each @Key field is sent as a query parameter with its key name when it is set,
 * and left off while it is null. The overrides only narrow return types, so mixed chains of
 * setters stay typed as RegistrationRequest<T>.
 */
package com.elradex.vapetool.backend.registration;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/** Abstract base class for Registration requests. */
public abstract class RegistrationRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /** Data format for the response. */
  @Key
  private String alt;

  /**
   * Selector specifying which fields to include in a partial response.
   */
  @Key
  private String fields;

  /**
   * API key. Your API key identifies your project and provides you with API access, quota, and
   * reports. Required unless you provide an OAuth 2.0 token.
   */
  @Key
  private String key;

  /** OAuth 2.0 token for the current user. */
  @Key("oauth_token")
  private String oauthToken;

  /** Returns response with indentations and line breaks. */
  @Key
  private Boolean prettyPrint;

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user, but should not exceed 40 characters.
   */
  @Key
  private String quotaUser;

  /** IP address of the site where the request originates. Use this if you want to enforce per-user
   *  limits. */
  @Key
  private String userIp;

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL. If it starts with a "/"
   *        the base path from the base URL will be stripped out. The URI template can also be a
   *        full URL. URI template expansion is done using
   *        {@link com.google.api.client.http.UriTemplate#expand(String, String, Object, boolean)}
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public RegistrationRequest(Registration client, String method, String uriTemplate, Object content,
      Class<T> responseClass) {
    // The client must be a Registration; getAbstractGoogleClient below relies on that when it
    // casts back.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public RegistrationRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

  /**
   * Selector specifying which fields to include in a partial response.
   */
  public String getFields() {
    return fields;
  }

  /**
   * Selector specifying which fields to include in a partial response.
   */
  public RegistrationRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /**
   * API key. Your API key identifies your project and provides you with API access, quota, and
   * reports. Required unless you provide an OAuth 2.0 token.
   */
  public String getKey() {
    return key;
  }

  /**
   * API key. Your API key identifies your project and provides you with API access, quota, and
   * reports. Required unless you provide an OAuth 2.0 token.
   */
  public RegistrationRequest<T> setKey(String key) {
    // This is the same field that a RegistrationRequestInitializer built with a key fills in while
    // it initializes the request.
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public RegistrationRequest<T> setOauthToken(String oauthToken) {
    // Goes on the query string as oauth_token, the name given in @Key, not as oauthToken.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public RegistrationRequest<T> setPrettyPrint(Boolean prettyPrint) {
    // Boxed, so null leaves the parameter off entirely instead of sending false.
    this.prettyPrint = prettyPrint;
    return this;
  }

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user, but should not exceed 40 characters.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  /**
   * Available to use for quota purposes for server-side applications. Can be any arbitrary string
   * assigned to a user, but should not exceed 40 characters.
   */
  public RegistrationRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user
   *  limits. */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. Use this if you want to enforce per-user
   *  limits. */
  public RegistrationRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * It is final so subclasses can't widen the type; the cast always holds because the constructor
   * accepts only a Registration.
   */
  @Override
  public final Registration getAbstractGoogleClient() {
    return (Registration) super.getAbstractGoogleClient();
  }

  @Override
  public RegistrationRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // Returns the same request typed as RegistrationRequest<T>, so it chains with the parameter
    // setters above.
    return (RegistrationRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public RegistrationRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (RegistrationRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public RegistrationRequest<T> set(String parameterName, Object value) {
    // A name that matches a @Key field, such as "quotaUser", sets that field; any other name is
    // still stored and expanded as an extra query parameter.
    return (RegistrationRequest<T>) super.set(parameterName, value);
  }
}
