/*
 * Each getter walks the given keys in order and reads only the first key the object has; later
 * keys are never tried, even if that read fails. A failed read leaves null, except in
 * getFirstInteger, which gives 0. No key present, or no keys given, gives null.
 */
package com.elvovel.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public String  getFirstString(final JSONObject json, final String... fields) {
        String result = null;
        for (String field : fields) {
            if (!json.has(field)) continue;
            try {
                result = json.getString(field);
            } catch (JSONException e) {
            }
            break;
        }
        return result;
    }

    public Integer getFirstInteger(final JSONObject json, final String... fields) {
        Integer result = null;
        for (String field : fields) {
            if (!json.has(field)) continue;
            try {
                result = json.getInt(field);
            } catch (JSONException e) {
                // With keys ("id", "dealer_id") and {"id":"abc","dealer_id":7}, getInt fails on
                // "abc", so the result is 0 rather than 7.
                result = 0;
            }
            break;
        }
        return result;
    }

    public JSONObject getFirstJsonObject(final JSONObject json, final String... fields) {
        JSONObject result = null;
        for (String field : fields) {
            if (!json.has(field)) continue;
            try {
                result = json.getJSONObject(field);
            } catch (JSONException e) {
            }
            break;
        }
        return result;
    }

    public JSONArray getFirstJsonArray(final JSONObject json, final String... fields) {
        JSONArray result = null;
        for (String field : fields) {
            if (!json.has(field)) continue;
            try {
                result = json.getJSONArray(field);
            } catch (JSONException e) {
            }
            break;
        }
        return result;
    }
}
