package com.elradex.vapetool.backend.model.liquidApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * One page of Gear results as JSON. Both fields may be null when the key is absent from the body.
 */
public final class CollectionResponseGear extends GenericJson {

  @Key
  private List<Gear> items;

  static {
    // keep a reference to Gear
    Data.nullOf(Gear.class);
  }

  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<Gear> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseGear setItems(List<Gear> items) {
    this.items = items;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getNextPageToken() {
    return nextPageToken;
  }

  /**
   * @param nextPageToken nextPageToken or {@code null} for none
   */
  public CollectionResponseGear setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

  /**
   * This narrows the return type so chained set calls keep this class. The cast holds because
   * GenericJson.set returns this.
   */
  @Override
  public CollectionResponseGear set(String fieldName, Object value) {
    return (CollectionResponseGear) super.set(fieldName, value);
  }

  /**
   * The cast holds because the superclass clone keeps the runtime class.
   */
  @Override
  public CollectionResponseGear clone() {
    return (CollectionResponseGear) super.clone();
  }

}
