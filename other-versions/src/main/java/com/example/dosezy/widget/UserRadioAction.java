/*
 * Same effect as UserSelectAction: it writes the captured user's getUserId into the selection.
 * UserRowContent gives it to the radio control, so the card and the radio set the same value for a
 * row.
 */
package com.example.dosezy.widget;

import com.example.dosezy.data.model.User;

import i0.a1_2;

import w6.a_2;

import x6.k_2;

final class UserRadioAction extends k_2 implements a_2 {
    final User $user;
    final a1_2 $selectedProfileId$delegate;

    public UserRadioAction(User user, a1_2 selectedProfileId) {
        super(0);
        this.$user = user;
        this.$selectedProfileId$delegate = selectedProfileId;
    }

    @Override
    public Object invoke() {
        select();
        return j6.k_2.a;
    }

    public final void select() {
        DosezyWidgetConfigureActivityKt.setSelectedProfileId(this.$selectedProfileId$delegate, this.$user.getUserId());
    }
}
