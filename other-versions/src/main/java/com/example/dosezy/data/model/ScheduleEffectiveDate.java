/*
 * Offers two choices, TODAY and TOMORROW; getEntries returns a single list of both, built once
 * from values().
 */
package com.example.dosezy.data.model;

import enumentries.EnumEntryList;

import enumsupport.EnumEntriesFactory;

public enum ScheduleEffectiveDate {
    TODAY, TOMORROW;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
