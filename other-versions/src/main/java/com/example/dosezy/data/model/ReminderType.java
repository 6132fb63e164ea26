/*
 * Defines two reminder kinds, each carrying a title and a description string resource id that the
 * getters return. getEntries gives a list of both constants, built once from values().
 */
package com.example.dosezy.data.model;

import com.saad2134.dosezy.R;

import enumentries.EnumEntryList;

import enumsupport.EnumEntriesFactory;

public enum ReminderType {
    ALARM(R.string.reminder_type_alarm, R.string.reminder_type_alarm_desc),
    NOTIFICATION(R.string.reminder_type_notification, R.string.reminder_type_notification_desc);

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(values());
    private final int descRes;
    private final int titleRes;

    /**
     * The constructor takes the title first and the description second, which matches the argument
     * order in each constant above.
     */
    ReminderType(int titleRes, int descRes) {
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    public final int getDescRes() {
        return this.descRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
