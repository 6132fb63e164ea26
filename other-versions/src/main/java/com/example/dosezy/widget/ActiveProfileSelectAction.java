/*
 * No-argument action that sets the selection to "ACTIVE_PROFILE". ActiveProfileItemContent uses it
 * as the card's click handler, and that stored string is what makes the card's isSelected true.
 */
package com.example.dosezy.widget;

import i0.a1_2;

import w6.a_2;

import x6.k_2;

final class ActiveProfileSelectAction extends k_2 implements a_2 {
    final a1_2 $selectedProfileId$delegate;

    public ActiveProfileSelectAction(a1_2 selectedProfileId) {
        super(0);
        this.$selectedProfileId$delegate = selectedProfileId;
    }

    @Override
    public Object invoke() {
        select();
        return j6.k_2.a;
    }

    public final void select() {
        DosezyWidgetConfigureActivityKt.setSelectedProfileId(this.$selectedProfileId$delegate, "ACTIVE_PROFILE");
    }
}
