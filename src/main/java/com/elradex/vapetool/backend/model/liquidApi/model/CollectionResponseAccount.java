package com.elradex.vapetool.backend.model.liquidApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class CollectionResponseAccount extends GenericJson {

  @Key
  private List<Account> items;

  static {
    // keep a reference to Account
    Data.nullOf(Account.class);
  }

  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public List<Account> getItems() {
    return items;
  }

  /**
   * @param items items or {@code null} for none
   */
  public CollectionResponseAccount setItems(List<Account> items) {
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
  public CollectionResponseAccount setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

  /**
   * This narrows the return type so chained set calls keep this class. The cast holds because
   * GenericJson.set returns this.
   */
  @Override
  public CollectionResponseAccount set(String fieldName, Object value) {
    return (CollectionResponseAccount) super.set(fieldName, value);
  }

  /**
   * The cast holds because the superclass clone keeps the runtime class.
   */
  @Override
  public CollectionResponseAccount clone() {
    return (CollectionResponseAccount) super.clone();
  }

}
