package com.welnonex.dsejapp.beanclass;

/**
 * One row of LibrarySummary: its link and name. The item type is kept as given.
 */
public class LibraryItem {
    private String libItemId, libItemName, libItemtype;

    public LibraryItem(String libItemId, String libItemName, String libItemtype) {
        this.libItemId = libItemId;
        this.libItemName = libItemName;
        this.libItemtype = libItemtype;
    }

    public String getLibItemId() {
        return libItemId;
    }

    public String getLibItemName() {
        return libItemName;
    }
}
