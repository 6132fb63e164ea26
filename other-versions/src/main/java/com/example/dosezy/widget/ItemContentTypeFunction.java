/*
 * Turns a list index into the content type of the element at that index by applying $contentType
 * to $items.get(i). With NullItemKey every index yields null, and an index outside the list throws
 * from List.get.
 */
package com.example.dosezy.widget;

import java.util.List;

import w6.c_2;

import x6.k_2;

public final class ItemContentTypeFunction extends k_2
        implements c_2 {
    final c_2 $contentType;
    final List $items;

    public ItemContentTypeFunction(c_2 contentType, List items) {
        super(1);
        $contentType = contentType;
        $items = items;
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }

    public final Object invoke(int i) {
        c_2 contentType;
        contentType = $contentType;
        return contentType.invoke($items.get(i));
    }
}
