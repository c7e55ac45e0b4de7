/*
 * Holds the user's search choices for one SearchFilter, which it points back to through owner.
 * String and Integer fields are null when unset. The four lists start empty, and SearchFilter
 * writes only the ones that are non-empty.
 */
package com.elvovel.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class FilterCriteria implements Serializable {

    final SearchFilter owner;

    public String     yearFrom;
    public String     yearTo;
    public List         makes;
    public List         vuids;
    public List         standardBodies;
    public List         models;

    public String     priceFrom;
    public String     priceTo;
    public String     keyword;
    public String     newUsed;
    public String     special;
    public Integer    dealerId;

    public FilterCriteria(SearchFilter owner) {
        this.owner = owner;
        makes = new ArrayList();
        standardBodies = new ArrayList();
        models = new ArrayList();
        vuids = new ArrayList();
    }

}
