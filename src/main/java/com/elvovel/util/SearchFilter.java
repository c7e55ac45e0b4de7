/*
 * Carries a search request (criteria plus paging, order and sort field) and turns it into two JSON
 * request shapes. toJson builds its text by hand, ends every entry with a comma and strips the
 * dangling commas afterwards. It then parses that text, so a malformed result comes back as null.
 * toFilterObject builds the other shape with JSONObject calls from a smaller set of criteria.
 */
package com.elvovel.util;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class SearchFilter implements Serializable {

    /**
     * The criteria are created with this as owner. clearCriteria swaps in a new object, so a
     * reference held elsewhere keeps the old criteria.
     */
    public FilterCriteria criteria = new FilterCriteria(this);
    /**
     * -1 means no paging. toJson sends a "limit" pair only when limitStart differs from -1, and
     * then sends limitEnd unchanged.
     */
    public int      limitStart = -1;
    public int      limitEnd   = -1;
    public String   orderBy;
    public String   sortField;

    public void clearCriteria() {
        // the special flag survives the reset
        String s = criteria.special;
        // A fresh FilterCriteria empties every list and nulls every other field; only special is
        // copied across.
        criteria = new FilterCriteria(this);
        criteria.special = s;
    }

    /**
     * Serialize to {"filter":{"where":{...}, "limit":[...], "order":[...]},
     * "field":""}; returns null if the result is not valid JSON.
     */
    public JSONObject toJson() {
        StringBuilder s = new StringBuilder();

        s.append("{\"filter\":{");

        // "where":{
        s.append("\"where\":{");
        // JSONObject.quote adds the surrounding quotes and escapes any quotes or backslashes in
        // the keyword.
        if (criteria.keyword != null)
            s.append("\"keyword\":" + JSONObject.quote(criteria.keyword) + ",");
        if (criteria.special != null)
            s.append("\"isspecial\":\"" + criteria.special + "\",");
        if (criteria.yearTo != null)
            s.append("\"year <=\":\"" + criteria.yearTo + "\",");
        if (criteria.newUsed != null)
            s.append("\"NewUsed\":\"" + criteria.newUsed + "\",");
        // dealerId is an Integer but is written as a quoted string, e.g. "dealer_id":"42".
        if (criteria.dealerId != null)
            s.append("\"dealer_id\":\"" + criteria.dealerId + "\",");

        // "make":[]
        if (criteria.makes != null && criteria.makes.size() > 0) {
            // Items are joined with d, which is empty before the first item and a comma after it,
            // so two makes give ["a","b"] with no leading comma.
            s.append("\"make\":[");
            String d = "";
            for (String make : (List<String>) criteria.makes) {
                s.append(d).append("\"" + make + "\"");
                d = ",";
            }
            s.append("],");
        }
        if (criteria.yearFrom != null)
            s.append("\"year >=\":\"" + criteria.yearFrom + "\",");
        // "standardbody":[]
        if (criteria.standardBodies != null
                && criteria.standardBodies.size() > 0) {
            s.append("\"standardbody\":[");
            String d = "";
            for (String body : (List<String>) criteria.standardBodies) {
                s.append(d).append("\"" + body + "\"");
                d = ",";
            }
            s.append("],");
        }
        // "model":[]
        if (criteria.models != null && criteria.models.size() > 0) {
            s.append("\"model\":[");
            String d = "";
            for (String model : (List<String>) criteria.models) {
                s.append(d).append("\"" + model + "\"");
                d = ",";
            }
            s.append("],");
        }
        if (criteria.vuids != null && criteria.vuids.size() > 0) {
            s.append("\"vuid\":[");
            String d = "";
            for (String vuid : (List<String>) criteria.vuids) {
                s.append(d).append("\"" + vuid + "\"");
                d = ",";
            }
            s.append("],");
        }
        if (criteria.priceFrom != null)
            s.append("\"SField_Price >=\":\"" + criteria.priceFrom + "\",");
        if (criteria.priceTo != null)
            s.append("\"SField_Price <=\":\"" + criteria.priceTo + "\"");
        s.append("},");

        // limit
        if (limitStart != -1)
            s.append("\"limit\":[\"" + limitStart + "\",\"" + limitEnd
                    + "\"],");
        // order
        if (orderBy != null)
            s.append("\"order\":[\"" + orderBy + "\"],");

        // end of filter
        s.append("},");

        // sort
        if (sortField != null)
            s.append("\"field\":\"" + sortField + "\",");

        // remove empty values and close json
        s.append("}");
        // For example, with nothing set, {"filter":{"where":{},},} becomes
        // {"filter":{"where":{}}}. Only commas outside quoted values go: the lookahead needs the
        // rest of the text to hold whole strings, so a keyword such as "a,}" is kept.
        String outside = "(?=(?:[^\"\\\\]++|\"(?:[^\"\\\\]++|\\\\.)*+\")*+$)";
        String str = s.toString()
                .replaceAll("\\{," + outside, "\\{")
                .replaceAll(",\\}" + outside, "\\}");
        JSONObject json = null;
        try {
            // A JSONException here, from any text the builder made unparsable, is logged and
            // leaves json null.
            json = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Serialize to {"FilterObject":{"t":"", "yearfrom":"", "yearto":"",
     * "make":[...], "model":[...], "standardbody":[...], "pricefrom":"",
     * "priceto":"", "keyword":""}}
     */
    public JSONObject toFilterObject() {
        JSONObject jRoot = new JSONObject();
        try {
            // Only new/used, years, makes, models, bodies, prices and keyword go here. vuids,
            // special, dealerId, limit, order and sortField are left out.
            JSONObject jobj = new JSONObject();
            jobj.put("t", criteria.newUsed);
            if (criteria.yearFrom != null)
                jobj.put("yearfrom", criteria.yearFrom);
            if (criteria.yearTo != null)
                jobj.put("yearto", criteria.yearTo);
            if (criteria.makes != null && criteria.makes.size() > 0)
                jobj.put("make", new JSONArray(criteria.makes));
            if (criteria.models != null && criteria.models.size() > 0)
                jobj.put("model", new JSONArray(criteria.models));
            if (criteria.standardBodies != null
                    && criteria.standardBodies.size() > 0)
                jobj.put("standardbody", new JSONArray(criteria.standardBodies));
            if (criteria.priceFrom != null)
                jobj.put("pricefrom", criteria.priceFrom);
            if (criteria.priceTo != null)
                jobj.put("priceto", criteria.priceTo);
            if (criteria.keyword != null)
                jobj.put("keyword", criteria.keyword);
            jRoot.put("FilterObject", jobj);
        } catch (JSONException e) {
            // jRoot.put runs last, so on a JSONException the partly filled jobj is never attached
            // and an empty root object is returned.
            e.printStackTrace();
        }
        return jRoot;
    }

}
