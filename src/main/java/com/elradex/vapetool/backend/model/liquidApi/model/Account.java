/*
 * Carries one user record between client and server as JSON; each @Key field maps to the JSON key
 * with the same name, both when a reply is parsed and when a body is serialized. Login and GetUser
 * parse replies into it, UpdateUser sends it as its body, and Comment nests it as the author. The
 * setters return this, so a partial account can be built in one chain.
 */
package com.elradex.vapetool.backend.model.liquidApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

/**
 * A user of the old server as JSON. Every field is boxed, so a key absent from the body stays
 * null.
 */
public final class Account extends GenericJson {

  /**
   * A Base64 image, or null or empty when the user has none.
   */
  @Key
  private String avatar;

  /**
   * Parsed from and written as an RFC 3339 date-time string, held as the library's DateTime.
   */
  @Key
  private DateTime created;

  @Key
  private String email;

  @JsonString
  @Key
  private Long id;

  @Key
  private Integer liquidsCount;

  @Key
  private String name;

  @Key
  private Integer permission;

  @Key
  private Integer points;

  /**
   * @return value or {@code null} for none
   */
  public String getAvatar() {
    return avatar;
  }

  /**
   * @param avatar avatar or {@code null} for none
   */
  public Account setAvatar(String avatar) {
    this.avatar = avatar;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public DateTime getCreated() {
    return created;
  }

  /**
   * @param created created or {@code null} for none
   */
  public Account setCreated(DateTime created) {
    this.created = created;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email email or {@code null} for none
   */
  public Account setEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public Account setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getLiquidsCount() {
    return liquidsCount;
  }

  /**
   * @param liquidsCount liquidsCount or {@code null} for none
   */
  public Account setLiquidsCount(Integer liquidsCount) {
    this.liquidsCount = liquidsCount;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public Account setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPermission() {
    return permission;
  }

  /**
   * @param permission permission or {@code null} for none
   */
  public Account setPermission(Integer permission) {
    this.permission = permission;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getPoints() {
    return points;
  }

  /**
   * @param points points or {@code null} for none
   */
  public Account setPoints(Integer points) {
    this.points = points;
    return this;
  }

  @Override
  public Account set(String fieldName, Object value) {
    return (Account) super.set(fieldName, value);
  }

  /**
   * The copy comes from GenericJson.clone and is cast back, so it stays an Account.
   */
  @Override
  public Account clone() {
    return (Account) super.clone();
  }

}
