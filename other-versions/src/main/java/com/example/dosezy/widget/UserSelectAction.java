/*
 * No-argument action that writes the captured user's id into the selection. UserItemContent makes
 * it the card's click handler and rebuilds it when the user or the holder is flagged, so it
 * carries the row's own user.
 */
package com.example.dosezy.widget;

import com.example.dosezy.data.model.User;

import i0.a1_2;

import w6.a_2;

import x6.k_2;

final class UserSelectAction extends k_2 implements a_2 {
    final User $user;
    final a1_2 $selectedProfileId$delegate;

    public UserSelectAction(User user, a1_2 selectedProfileId) {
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
