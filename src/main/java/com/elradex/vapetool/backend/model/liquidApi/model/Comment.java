/*
 * Holds one comment for JSON transfer: CommentLiquid sends it as the request body, and the author
 * member is parsed into a nested Account. As with Account, id travels as a JSON string and is read
 * back into a Long.
 */
package com.elradex.vapetool.backend.model.liquidApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * A comment on a liquid as JSON, with its author nested as an Account.
 */
public final class Comment extends GenericJson {

  @Key
  private Account author;

  @Key
  private String content;

  @JsonString
  @Key
  private Long id;

  /**
   * @return value or {@code null} for none
   */
  public Account getAuthor() {
    return author;
  }

  /**
   * @param author author or {@code null} for none
   */
  public Comment setAuthor(Account author) {
    this.author = author;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getContent() {
    return content;
  }

  /**
   * @param content content or {@code null} for none
   */
  public Comment setContent(String content) {
    this.content = content;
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
  public Comment setId(Long id) {
    this.id = id;
    return this;
  }

  /**
   * Narrows the type for chaining; a key with no matching field lands in the generic map and is
   * still serialized.
   */
  @Override
  public Comment set(String fieldName, Object value) {
    return (Comment) super.set(fieldName, value);
  }

  @Override
  public Comment clone() {
    return (Comment) super.clone();
  }

}
