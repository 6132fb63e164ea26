/*
 * Lays out one user card as a padded row: a 44-unit avatar clipped to radius 12, a 14-unit gap, a
 * weighted column and a radio control. The weighted column holds the name, an age and gender line
 * and, for the current user, a current_profile label. The avatar is loaded through an s4.g_2
 * request built from the profile picture path when that path is non-empty, and is the
 * default_profile drawable otherwise. isSelected and the user are fixed when UserItemContent
 * builds this object, and the selection holder is used only to build the radio's action.
 */
package com.example.dosezy.widget;

import a0.q0_2;

import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.c_2;

import com.example.dosezy.data.model.User;
import com.example.dosezy.data.model.UserKt;
import com.saad2134.dosezy.R;

import e5.b_2;

import f0.r3_2;
import f0.s6_2;

import f7.g_2;

import i0.a1_2;
import i0.l1_2;
import i0.l_2;
import i0.v_2;
import i0.w;
import i0.x0_2;

import j.o_2;

import java.io.File;

import l1.d0;
import l1.i;

import n1.p_2;

import p.q_2;
import p.s_2;

import s.b1_2;
import s.t_2;

import t0.j_2;
import t0.m_2;

import v1.a0_2;

import w6.e_2;

import x6.k_2;

import y0.f0_2;

final class UserRowContent extends k_2 implements e_2 {
    final User $user;
    final Context $context;
    final boolean $isSelected;
    final a1_2 $selectedProfileId$delegate;

    public UserRowContent(User user, Context context, boolean isSelected, a1_2 selectedProfileId) {
        super(2);
        this.$user = user;
        this.$context = context;
        this.$isSelected = isSelected;
        this.$selectedProfileId$delegate = selectedProfileId;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((l_2) o, ((Number) o1).intValue());
        return j6.k_2.a;
    }

    public final void invoke(l_2 composer, int changed) {
        Integer zero = 0;
        // 11 masks the flag bits, and only exactly 2 reaches the G() check, so changed 3 always
        // lays out the row.
        if ((changed & 11) == 2) {
            v_2 composerImpl = (v_2) composer;
            if (composerImpl.G()) {
                composerImpl.Z();
                return;
            }
        }
        j_2 modifierCompanion = j_2.b;
        m_2 fillWidth = c_2.e(modifierCompanion, 1.0F);
        float spacing = 14;
        // spacing 14 is used both by a_2.j on the row and as the gap after the avatar.
        m_2 rowModifier = a_2.j(fillWidth, spacing);
        t0.c_2 verticalAlignment = t0.a_2.m;
        User user = this.$user;
        Context context = this.$context;
        boolean isSelected = this.$isSelected;
        a1_2 selectedProfileId = this.$selectedProfileId$delegate;
        v_2 composerImpl = (v_2) composer;
        i0.a_2 applier = composerImpl.a;
        composerImpl.f0(693286680);
        d0 rowPolicy = b1_2.a(s.k_2.a, verticalAlignment, composer);
        composerImpl.f0(-1323940314);
        int rowKeyHash = composerImpl.N;
        l1_2 rowLocals = composerImpl.o();
        n1.l_2.c.getClass();
        p_2 nodeFactory = n1.k_2.b;
        p0.a_2 rowContent = b_2.Y(rowModifier);
        composerImpl.i0();
        // M picks n(nodeFactory) or u0(); the weighted column opened later uses the same
        // nodeFactory and setters.
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.u0();
        }
        n1.j_2 setMeasurePolicy = n1.k_2.f;
        w.T(composer, rowPolicy, setMeasurePolicy);
        n1.j_2 setLocals = n1.k_2.e;
        w.T(composer, rowLocals, setLocals);
        n1.j_2 setKeyHash = n1.k_2.i;
        if (composerImpl.M || !x6.j_2.a(composerImpl.I(), rowKeyHash)) {
            o_2.p(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
        }
        o_2.r(composer, rowContent, composer, zero);
        composerImpl.f0(2058660585);
        String profilePicPath = user.getProfilePicPath();
        x0_2 empty = i0.k_2.a;
        // Null or empty paths take the else branch, which shows default_profile through q_2.c and
        // skips the request entirely.
        if (profilePicPath != null && profilePicPath.length() != 0) {
            composerImpl.f0(323809857);
            String picturePath = user.getProfilePicPath();
            composerImpl.f0(323809911);
            // imageData is recomputed only when f flags picturePath or the slot is empty, so
            // File.exists runs once per distinct path. A file that appears later at an unchanged
            // path is not rechecked.
            boolean pathChanged = composerImpl.f(picturePath);
            Object imageData = composerImpl.I();
            if (pathChanged || imageData == empty) {
                String currentPath = user.getProfilePicPath();
                // The path is read from the user again and checked a second time here; a null or
                // empty result stores null as imageData.
                if (currentPath != null && currentPath.length() != 0) {
                    // Prefer a local file; otherwise treat the path as a URI
                    String filePath = g_2.M0(currentPath, "file://");
                    File file = new File(filePath);
                    imageData = file;
                    if (!file.exists()) {
                        imageData = Uri.parse(currentPath);
                    }
                } else {
                    imageData = null;
                }
                composerImpl.s0(imageData);
            }
            composerImpl.u(false);
            // The request builder receives the context, and imageData through field c; b() and
            // then a() are called, in that order, before i4.o_2.c.
            s4.g_2 requestBuilder = new s4.g_2(context);
            requestBuilder.c = imageData;
            requestBuilder.b();
            // The user's full name is passed with the request, and default_profile is supplied
            // twice, once for each of the two painter arguments.
            i4.o_2.c(requestBuilder.a(), user.getFullName(),
                    p.m_2.m(c_2.m(modifierCompanion, 44), x.e_2.a(12)),
                    q_2.B(composer, R.drawable.default_profile), q_2.B(composer, R.drawable.default_profile),
                    composer, 36872);
            composerImpl.u(false);
        } else {
            composerImpl.f0(323810945);
            q_2.c(q_2.B(composer, R.drawable.default_profile), user.getFullName(),
                    p.m_2.m(c_2.m(modifierCompanion, 44), x.e_2.a(12)), i.a, composer, 24584, 104);
            composerImpl.u(false);
        }
        q_2.f(composer, c_2.p(modifierCompanion, spacing));
        // 1.0F passes; a weight of zero or less would throw IllegalArgumentException with the
        // built message.
        if (!(1.0F > 0.0)) {
            String message = o_2.l("invalid weight ", 1.0F, "; must be greater than zero");
            throw new IllegalArgumentException(message.toString());
        }
        LayoutWeightElement weightModifier = q0_2.d(1.0F, true, composerImpl, -483455358);
        d0 columnPolicy = t_2.a(s.k_2.c, t0.a_2.o, composer);
        composerImpl.f0(-1323940314);
        int columnKeyHash = composerImpl.N;
        l1_2 columnLocals = composerImpl.o();
        p0.a_2 columnContent = b_2.Y(weightModifier);
        composerImpl.i0();
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.u0();
        }
        w.T(composer, columnPolicy, setMeasurePolicy);
        w.T(composer, columnLocals, setLocals);
        if (composerImpl.M || !x6.j_2.a(composerImpl.I(), columnKeyHash)) {
            o_2.p(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
        }
        o_2.r(composer, columnContent, composer, zero);
        composerImpl.f0(2058660585);
        String fullName = user.getFullName();
        a0_2 nameStyle = f0.a1_2.v(composer).j;
        a2.m_2 nameWeight = a2.m_2.i;
        long nameColor = f0.a1_2.t(composer).i();
        // formatArgs is allocated before the name text and filled with getAge after it; it is read
        // only when the details string is built.
        Object[] formatArgs = new Object[1];
        s6_2.b(fullName, null, nameColor, 0L, nameWeight, null, 0L, null, 0L, 2, false, 1, 0, null, nameStyle,
                composer, 196608, 3120, 55258);
        formatArgs[0] = user.getAge();
        // Example: if years_format renders age 34 as "34 years" and the gender localises to
        // "Female", details reads "34 years • Female".
        String details = s_2.V(R.string.years_format, formatArgs, composer) + " \u2022 "
                + UserKt.getLocalizedName(user.getGender(), composer, 0);
        a0_2 detailsStyle = f0.a1_2.v(composer).l;
        s6_2.b(details, null, f0.a1_2.t(composer).j(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                detailsStyle, composer, 0, 0, 65530);
        composerImpl.f0(323812590);
        // The label appears only when isCurrentUser is true; its colour is the same constant the
        // active-profile badge uses.
        if (user.isCurrentUser()) {
            String currentLabel = s_2.W(composer, R.string.current_profile);
            a0_2 labelStyle = f0.a1_2.v(composer).o;
            a2.m_2 labelWeight = a2.m_2.h;
            long labelColor = f0_2.b(4279286145L);
            s6_2.b(currentLabel, a_2.n(modifierCompanion, 0.0F, 2, 0.0F, 0.0F, 13), labelColor, 0L, labelWeight,
                    null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 197040, 0, 65496);
        }
        o_2.t(composerImpl, false, false, true, false);
        composerImpl.u(false);
        composerImpl.f0(323813342);
        // The non-short-circuit | runs both checks, and UserRadioAction is rebuilt when either the
        // holder or the user is flagged.
        boolean inputsChanged = composerImpl.f(selectedProfileId) | composerImpl.f(user);
        Object radioAction = composerImpl.I();
        if (inputsChanged || radioAction == empty) {
            radioAction = new UserRadioAction(user, selectedProfileId);
            composerImpl.s0(radioAction);
        }
        w6.a_2 onRadioClick = (w6.a_2) radioAction;
        composerImpl.u(false);
        // isSelected drives the radio state, and its colours come from f0.a1_2.s with the scheme's
        // m() value, as in ActiveProfileRowContent.
        r3_2.a(isSelected, onRadioClick, null, false, f0.a1_2.s(f0.a1_2.t(composer).m(), composer, 14), null,
                composer, 0, 44);
        // Closes the outer row.
        o_2.t(composerImpl, false, true, false, false);
    }
}
