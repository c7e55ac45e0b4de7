/*
 * Turns org.json arrays and objects into plain Java lists, maps and string arrays. The
 * object-building methods create a new instance of the given class per entry and call its
 * JsonParser.parse. That class therefore needs an accessible no-argument constructor. An entry
 * that fails to read is logged and skipped rather than ending the call, so a list can be shorter
 * than its input. Methods that check for null input return null.
 */
package com.elvovel.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLists {

    @SuppressWarnings("rawtypes")
    public static List toList(JSONArray jsonArray) {
        if (jsonArray == null)
            return null;
        List l = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // Elements are added as org.json returns them, so nested arrays and objects stay
                // JSONArray and JSONObject.
                l.add(jsonArray.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return l;
    }

    @SuppressWarnings("rawtypes")
    public static List toObjectList(JSONArray jsonArray, Class type) {
        if (jsonArray == null)
            return null;
        List l = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject json = jsonArray.getJSONObject(i);
                // A class that does not implement JsonParser throws ClassCastException, which is
                // not caught and ends the whole call.
                l.add(((JsonParser) type.newInstance()).parse(json));
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return l;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static List toKeyedObjectList(JSONObject jsonObject, Class type) {
        if (jsonObject == null)
            return null;
        List l = new ArrayList();
        // Entries follow the iteration order of jsonObject.keys() and the keys themselves are
        // dropped; toSortedObjectList gives numeric order instead.
        Iterator it = jsonObject.keys();
        while (it.hasNext()) {
            try {
                Object key = it.next();
                JSONObject json = jsonObject.getJSONObject(key.toString());
                l.add(((JsonParser) type.newInstance()).parse(json));
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return l;
    }

    public static Map toEquipmentMap(JSONObject jsonObject) {
        Map result = new HashMap();
        try {
            // Expects an "equipment" object whose every value is an array, each turned into a list
            // under its key by toList. Any read failure discards the partial map and returns null,
            // and a null jsonObject throws NullPointerException.
            JSONObject jObjEq = jsonObject.getJSONObject("equipment");
            Iterator it = jObjEq.keys();
            while (it.hasNext()) {
                Object key = it.next();
                result.put(key.toString(), toList(jObjEq.getJSONArray(key.toString())));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static String[] extractStrings(JSONArray jsonArray, String fieldName) {
        // There is one slot per element, so an element lacking fieldName leaves null at its index
        // rather than shifting the rest.
        String[] result = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                result[i] = jsonArray.getJSONObject(i).getString(fieldName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String[] extractLabeledStrings(JSONArray jsonArray, 
                                                 String field, 
                                                 String labelField) {
        String[] result = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // For {"name":"Civic","count":"12"} with field "name" and labelField "count", this
                // gives "Civic [12]".
                result[i] = jsonArray.getJSONObject(i).getString(field) + 
                            " [" + jsonArray.getJSONObject(i).getString(labelField) + "]";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static List toSortedObjectList(JSONObject jsonObject, Class type) {
        if (jsonObject == null)
            return null;
        // The TreeMap orders keys by their int value, so "10" follows "9". A key that is not an
        // int throws NumberFormatException from put. Keys with the same value, such as "1" and
        // "01", keep only the later entry.
        SortedMap map = new TreeMap(new NumericStringComparator());
        Iterator iter = jsonObject.keys();

        while (iter.hasNext()) {
            String key;
            try {
                key = iter.next().toString();
                JSONObject json = jsonObject.getJSONObject(key);
                Object obj = ((JsonParser) type.newInstance()).parse(json);
                map.put(key, obj);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                continue;
            }
        }
        List result = new LinkedList(map.values());
        return result;
    }

}
