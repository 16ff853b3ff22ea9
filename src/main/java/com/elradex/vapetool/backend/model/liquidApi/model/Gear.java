package com.elradex.vapetool.backend.model.liquidApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * A Gear entry as JSON. Nested author and comments are parsed into their own model classes by
 * field type.
 */
public final class Gear extends GenericJson {

  @Key
  private Account author;

  /**
   * The list may be null when the key is absent. Do not assume an empty list.
   */
  @Key
  private List<Comment> comments;

  static {
    // keep a reference to Comment
    Data.nullOf(Comment.class);
  }

  /**
   * DateTime is carried in JSON as an RFC 3339 string, not as a number.
   */
  @Key
  private DateTime created;

  /**
   * The id is sent as a JSON string so 64-bit values keep every digit. It is parsed back to Long
   * on read.
   */
  @JsonString
  @Key
  private Long id;

  @Key
  private String label;

  @Key
  private String picture;

  /**
   * @return value or {@code null} for none
   */
  public Account getAuthor() {
    return author;
  }

  /**
   * @param author author or {@code null} for none
   */
  public Gear setAuthor(Account author) {
    this.author = author;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<Comment> getComments() {
    return comments;
  }

  /**
   * @param comments comments or {@code null} for none
   */
  public Gear setComments(List<Comment> comments) {
    this.comments = comments;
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
  public Gear setCreated(DateTime created) {
    this.created = created;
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
  public Gear setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getLabel() {
    return label;
  }

  /**
   * @param label label or {@code null} for none
   */
  public Gear setLabel(String label) {
    this.label = label;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getPicture() {
    return picture;
  }

  /**
   * @param picture picture or {@code null} for none
   */
  public Gear setPicture(String picture) {
    this.picture = picture;
    return this;
  }

  @Override
  public Gear set(String fieldName, Object value) {
    return (Gear) super.set(fieldName, value);
  }

  @Override
  public Gear clone() {
    return (Gear) super.clone();
  }

}
