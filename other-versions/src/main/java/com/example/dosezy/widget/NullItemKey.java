/*
 * Returns null for any input. UserListLazyColumn passes it as the content-type selector, so every
 * user row gets a null content type.
 */
package com.example.dosezy.widget;

import w6.c_2;

import x6.k_2;

public final class NullItemKey extends k_2
        implements c_2 {
    public static final NullItemKey INSTANCE = new NullItemKey();

    public NullItemKey() {
        super(1);
    }

    @Override
    public final Void invoke(Object o) {
        return null;
    }
}
