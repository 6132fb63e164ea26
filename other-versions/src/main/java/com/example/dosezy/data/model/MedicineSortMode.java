/*
 * Names five medicine sort modes; getEntries returns one shared list of every constant, built once
 * from values() when the class loads.
 */
package com.example.dosezy.data.model;

import enumentries.EnumEntryList;

import enumsupport.EnumEntriesFactory;

public enum MedicineSortMode {
    DEFAULT, NAME_ASC, NAME_DESC, TIME_ASC, CUSTOM;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
