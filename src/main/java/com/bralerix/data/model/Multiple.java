package com.bralerix.data.model;

/** A row of a list that can hold rows of several kinds. */
public interface Multiple {
    int getItemType();
}
