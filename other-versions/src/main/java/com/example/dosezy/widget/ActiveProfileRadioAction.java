/*
 * No-argument action with the same effect as ActiveProfileSelectAction: it sets the selection to
 * "ACTIVE_PROFILE". ActiveProfileRowContent hands it to the radio control, so the card and the
 * radio write the same value.
 */
package com.example.dosezy.widget;

import i0.a1_2;

import w6.a_2;

import x6.k_2;

final class ActiveProfileRadioAction extends k_2 implements a_2 {
    final a1_2 $selectedProfileId$delegate;

    public ActiveProfileRadioAction(a1_2 selectedProfileId) {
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
