package com.elradex.vapetool.backend.model.liquidApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Every field is boxed, so a key absent from the JSON stays null and is never confused with 0.
 */
public final class Flavor extends GenericJson {

  @JsonString
  @Key
  private Long id;

  @Key
  private String name;

  /**
   * This is a Double, so a value like 2.5 survives the round trip. Unboxing a null here throws.
   */
  @Key
  private Double percentage;

  @Key
  private Double ratio;

  /**
   * @return value or {@code null} for none
   */
  public Long getId() {
    return id;
  }

  /**
   * @param id id or {@code null} for none
   */
  public Flavor setId(Long id) {
    this.id = id;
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
  public Flavor setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Double getPercentage() {
    return percentage;
  }

  /**
   * @param percentage percentage or {@code null} for none
   */
  public Flavor setPercentage(Double percentage) {
    this.percentage = percentage;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Double getRatio() {
    return ratio;
  }

  /**
   * @param ratio ratio or {@code null} for none
   */
  public Flavor setRatio(Double ratio) {
    this.ratio = ratio;
    return this;
  }

  @Override
  public Flavor set(String fieldName, Object value) {
    return (Flavor) super.set(fieldName, value);
  }

  @Override
  public Flavor clone() {
    return (Flavor) super.clone();
  }

}
