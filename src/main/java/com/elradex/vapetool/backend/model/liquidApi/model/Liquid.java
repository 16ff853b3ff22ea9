package com.elradex.vapetool.backend.model.liquidApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * A Liquid record as JSON. Every numeric field is boxed, so an absent key stays null. Callers must
 * check for null before doing arithmetic.
 */
public final class Liquid extends GenericJson {

  @Key
  private Account author;

  /**
   * This is an Integer, unlike the Double strengths. A fractional value in the JSON would not fit
   * this field.
   */
  @Key
  private Integer baseRatio;

  /**
   * This is a Double, so fractional values are kept. Unboxing a null throws NullPointerException.
   */
  @Key
  private Double baseStrength;

  @Key
  private List<Comment> comments;

  static {
    // keep a reference to Comment
    Data.nullOf(Comment.class);
  }

  /**
   * DateTime is carried in JSON as an RFC 3339 string.
   */
  @Key
  private DateTime created;

  @Key
  private String description;

  /**
   * Null means the key was not sent. Do not read it as zero favorites.
   */
  @Key
  private Integer favoriteCount;

  /**
   * The list may be null rather than empty when the key is absent. Each element is parsed as a
   * Flavor.
   */
  @Key
  private List<Flavor> flavors;

  /**
   * The id travels as a JSON string, for example "42", so 64-bit values keep every digit. It is
   * parsed back to Long.
   */
  @JsonString
  @Key
  private Long id;

  @Key
  private String name;

  /**
   * This is a plain Integer. The codes it may hold are not defined in this class.
   */
  @Key
  private Integer status;

  /**
   * Boxed like baseRatio, so it is null when absent.
   */
  @Key
  private Integer targetRatio;

  @Key
  private Double targetStrength;

  /**
   * Boxed Integer, so it is null when the key is absent.
   */
  @Key
  private Integer thinner;

  /**
   * @return value or {@code null} for none
   */
  public Account getAuthor() {
    return author;
  }

  /**
   * @param author author or {@code null} for none
   */
  public Liquid setAuthor(Account author) {
    this.author = author;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getBaseRatio() {
    return baseRatio;
  }

  /**
   * @param baseRatio baseRatio or {@code null} for none
   */
  public Liquid setBaseRatio(Integer baseRatio) {
    this.baseRatio = baseRatio;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Double getBaseStrength() {
    return baseStrength;
  }

  /**
   * @param baseStrength baseStrength or {@code null} for none
   */
  public Liquid setBaseStrength(Double baseStrength) {
    this.baseStrength = baseStrength;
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
  public Liquid setComments(List<Comment> comments) {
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
  public Liquid setCreated(DateTime created) {
    this.created = created;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getDescription() {
    return description;
  }

  /**
   * @param description description or {@code null} for none
   */
  public Liquid setDescription(String description) {
    this.description = description;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getFavoriteCount() {
    return favoriteCount;
  }

  /**
   * @param favoriteCount favoriteCount or {@code null} for none
   */
  public Liquid setFavoriteCount(Integer favoriteCount) {
    this.favoriteCount = favoriteCount;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public List<Flavor> getFlavors() {
    return flavors;
  }

  /**
   * @param flavors flavors or {@code null} for none
   */
  public Liquid setFlavors(List<Flavor> flavors) {
    this.flavors = flavors;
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
  public Liquid setId(Long id) {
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
  public Liquid setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getStatus() {
    return status;
  }

  /**
   * @param status status or {@code null} for none
   */
  public Liquid setStatus(Integer status) {
    this.status = status;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getTargetRatio() {
    return targetRatio;
  }

  /**
   * @param targetRatio targetRatio or {@code null} for none
   */
  public Liquid setTargetRatio(Integer targetRatio) {
    this.targetRatio = targetRatio;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Double getTargetStrength() {
    return targetStrength;
  }

  /**
   * @param targetStrength targetStrength or {@code null} for none
   */
  public Liquid setTargetStrength(Double targetStrength) {
    this.targetStrength = targetStrength;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Integer getThinner() {
    return thinner;
  }

  /**
   * @param thinner thinner or {@code null} for none
   */
  public Liquid setThinner(Integer thinner) {
    this.thinner = thinner;
    return this;
  }

  @Override
  public Liquid set(String fieldName, Object value) {
    return (Liquid) super.set(fieldName, value);
  }

  @Override
  public Liquid clone() {
    return (Liquid) super.clone();
  }

}
