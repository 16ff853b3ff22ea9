package com.elradex.vapetool.backend.model.liquidApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Error body with a numeric code and a text. Both fields are boxed, so a missing key reads back as
 * null rather than 0.
 */
public final class ErrorResponse extends GenericJson {

  /**
   * Read it as a nullable Integer, and check for null before unboxing.
   */
  @Key
  private Integer code;

  @Key
  private String desc;

  /**
   * @return value or {@code null} for none
   */
  public Integer getCode() {
    return code;
  }

  /**
   * @param code code or {@code null} for none
   */
  public ErrorResponse setCode(Integer code) {
    this.code = code;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDesc() {
    return desc;
  }

  /**
   * @param desc desc or {@code null} for none
   */
  public ErrorResponse setDesc(String desc) {
    this.desc = desc;
    return this;
  }

  @Override
  public ErrorResponse set(String fieldName, Object value) {
    return (ErrorResponse) super.set(fieldName, value);
  }

  @Override
  public ErrorResponse clone() {
    return (ErrorResponse) super.clone();
  }

}
