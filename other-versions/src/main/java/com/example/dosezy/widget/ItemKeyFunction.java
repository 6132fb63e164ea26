/*
 * Turns a list index into the key of the element at that index, using the captured list and key
 * selector.
 */
package com.example.dosezy.widget;

import java.util.List;

import w6.c_2;

import x6.k_2;

/**
 * LazyColumn's item key accepts (index) where the key selector
 * is index-based. But our selector uses the item object, so we
 * wrap it to look up the item by index first.
 */
public final class ItemKeyFunction extends k_2
        implements c_2 {
    final c_2 $key;
    final List $items;

    public ItemKeyFunction(c_2 key, List items) {
        super(1);
        $key = key;
        $items = items;
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }

    /**
     * Example: index 2 over a three-user list passes the third User to $key (here
     * UserIdKeySelector), which yields that user's id. An index outside the list throws from
     * List.get.
     */
    public final Object invoke(int i) {
        c_2 keySelector = $key;
        return keySelector.invoke($items.get(i));
    }
}
