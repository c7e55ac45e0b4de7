/*
 * Builds one model object from a JSON object; JsonLists calls it once per entry.
 */
package com.elvovel.util;

import org.json.JSONObject;

public interface JsonParser {
    public Object parse(JSONObject json);
}
