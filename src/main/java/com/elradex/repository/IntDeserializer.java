/*
 * Gson deserializer that reads a JSON value as an Integer. It tries an int parse first, then a
 * double parse truncated toward zero, and returns 0 when both parses fail.
 */
package com.elradex.repository;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class IntDeserializer implements JsonDeserializer<Integer> {

    @SuppressWarnings("SwallowedException")
    @Override
    public Integer deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        try {
            String value = element.getAsString();
            return Integer.parseInt(value);
        } catch (NumberFormatException ignore) {
        }

        // Fall back to a decimal value, truncated to an int
        try {
            String value = element.getAsString();
            // The cast truncates toward zero: "3.9" gives 3 and "-2.5" gives -2. Values outside
            // the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE, and "NaN" gives 0.
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException ignore) {
        }

        return 0;
    }
}
