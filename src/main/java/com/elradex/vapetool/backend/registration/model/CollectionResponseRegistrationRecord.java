/*
 * Parses a Registration list reply without typed accessors, so callers read a member such as
 * get("items") and cast the raw parsed values themselves. set and clone are overridden only to
 * return this type.
 */
package com.elradex.vapetool.backend.registration.model;

import com.google.api.client.json.GenericJson;

/**
 * The registered devices, as the server lists them. It declares no fields: GenericJson keeps every
 * key of the response (such as "items") in its map.
 */
public final class CollectionResponseRegistrationRecord extends GenericJson {

  @Override
  public CollectionResponseRegistrationRecord set(String fieldName, Object value) {
    return (CollectionResponseRegistrationRecord) super.set(fieldName, value);
  }

  @Override
  public CollectionResponseRegistrationRecord clone() {
    return (CollectionResponseRegistrationRecord) super.clone();
  }
}
