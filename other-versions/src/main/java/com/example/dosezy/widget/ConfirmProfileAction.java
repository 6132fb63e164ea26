/*
 * Confirms the choice: finds the first user whose id j_2.a matches the current selection, turns
 * that user's theme into a lower-case name, and passes the selected id and that name to
 * onProfileConfirmed.
 */
package com.example.dosezy.widget;

import com.example.dosezy.data.model.Theme;
import com.example.dosezy.data.model.User;

import i0.a1_2;
import i0.i2;

import java.util.Locale;

import w6.a_2;
import w6.e_2;

import x6.j_2;
import x6.k_2;

final class ConfirmProfileAction extends k_2 implements a_2 {
    final e_2 $onProfileConfirmed;
    final i2 $users$delegate;
    final a1_2 $selectedProfileId$delegate;

    public ConfirmProfileAction(e_2 onProfileConfirmed, i2 users, a1_2 selectedProfileId) {
        super(0);
        this.$onProfileConfirmed = onProfileConfirmed;
        this.$users$delegate = users;
        this.$selectedProfileId$delegate = selectedProfileId;
    }

    @Override
    public Object invoke() {
        confirm();
        return j6.k_2.a;
    }

    public final void confirm() {
        User selectedUser = null;
        for (User user : DosezyWidgetConfigureActivityKt.usersOf(this.$users$delegate)) {
            if (j_2.a(user.getUserId(),
                    DosezyWidgetConfigureActivityKt.selectedProfileIdOf(this.$selectedProfileId$delegate))) {
                selectedUser = user;
                break;
            }
        }
        // themeName stays null when no user matches and when the matched user has no theme. The
        // "ACTIVE_PROFILE" selection matches no user unless a user has that id.
        String themeName = null;
        if (selectedUser != null) {
            Theme theme = selectedUser.getTheme();
            if (theme != null) {
                String name = theme.name();
                if (name != null) {
                    // Locale.ROOT keeps the lower-casing independent of the device language.
                    themeName = name.toLowerCase(Locale.ROOT);
                    j_2.e("toLowerCase(...)", themeName);
                }
            }
        }
        // The selection is read again here rather than taken from selectedUser, so the id is
        // passed even when no user matched.
        this.$onProfileConfirmed.invoke(
                DosezyWidgetConfigureActivityKt.selectedProfileIdOf(this.$selectedProfileId$delegate), themeName);
    }
}
