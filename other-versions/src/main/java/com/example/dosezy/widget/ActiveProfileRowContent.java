/*
 * Lays out the inside of the active-profile card as a padded row: a 44-unit rounded box tinted at
 * 0.15 with the icon from z6.a_2.v(), a 14-unit gap, a weighted column and a radio control. The
 * weighted column holds a title row (the widget_configure_active_profile text, a 6-unit gap and a
 * badge filled from getLambda_3) with the description text below it. isSelected is fixed when
 * ActiveProfileItemContent builds this object, so the radio reflects the selection at that time;
 * the holder is used only to build the radio's action.
 */
package com.example.dosezy.widget;

import a0.q0_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.c_2;

import c1.f_2;

import com.saad2134.dosezy.R;

import e5.b_2;

import f0.r3_2;
import f0.s6_2;
import f0.t5_2;
import f0.y1_2;

import i0.a1_2;
import i0.l1_2;
import i0.l_2;
import i0.v_2;
import i0.w;

import j.o_2;

import l1.d0;

import n1.p_2;

import p.q_2;
import p.s_2;

import s.b1_2;
import s.t_2;

import t0.d_2;
import t0.j_2;
import t0.m_2;

import v1.a0_2;

import w6.e_2;

import x6.k_2;

import y0.f0_2;
import y0.r_2;

/**
 * Captures both the precomputed isSelected flag and the holder. The flag drives the radio state,
 * and the holder is what the radio's action writes.
 */
final class ActiveProfileRowContent extends k_2 implements e_2 {
    final boolean $isSelected;
    final a1_2 $selectedProfileId$delegate;

    public ActiveProfileRowContent(boolean isSelected, a1_2 selectedProfileId) {
        super(2);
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
        // a_2.j with 16 is applied after the full width. The same horizontalArrangement and
        // verticalAlignment are reused for the inner title row.
        m_2 rowModifier = a_2.j(c_2.e(modifierCompanion, 1.0F), 16);
        t0.c_2 verticalAlignment = t0.a_2.m;
        boolean isSelected = $isSelected;
        a1_2 selectedProfileId = $selectedProfileId$delegate;
        v_2 composerImpl = (v_2) composer;
        i0.a_2 applier = composerImpl.a;
        composerImpl.f0(693286680);
        s.e_2 horizontalArrangement = s.k_2.a;
        d0 rowPolicy = b1_2.a(horizontalArrangement, verticalAlignment, composer);
        composerImpl.f0(-1323940314);
        int rowKeyHash = composerImpl.N;
        l1_2 rowLocals = composerImpl.o();
        n1.l_2.c.getClass();
        p_2 nodeFactory = n1.k_2.b;
        p0.a_2 rowContent = b_2.Y(rowModifier);
        composerImpl.i0();
        // M selects n(nodeFactory) or u0(). All four containers here share nodeFactory and the
        // three setters from n1.k_2.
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
        // The key hash is written when M is true or when the stored value differs from rowKeyHash;
        // otherwise o_2.p is skipped.
        if (composerImpl.M || !x6.j_2.a(composerImpl.I(), rowKeyHash)) {
            o_2.p(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
        }
        o_2.r(composer, rowContent, composer, zero);
        composerImpl.f0(2058660585);
        // The box background uses r_2.c with 0.15 and the scheme's m() colour, the same m() that
        // tints the 24-unit icon inside it and the radio.
        m_2 iconBoxModifier = androidx.compose.foundation.a_2.b(p.m_2.m(c_2.m(modifierCompanion, 44), x.e_2.a(12)),
                r_2.c(0.15F, f0.a1_2.t(composer).m()), f0_2.a);
        d_2 center = t0.a_2.h;
        composerImpl.f0(733328855);
        d0 boxPolicy = s.r_2.c(center, false, composer);
        composerImpl.f0(-1323940314);
        int boxKeyHash = composerImpl.N;
        l1_2 boxLocals = composerImpl.o();
        p0.a_2 boxContent = b_2.Y(iconBoxModifier);
        composerImpl.i0();
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.u0();
        }
        w.T(composer, boxPolicy, setMeasurePolicy);
        w.T(composer, boxLocals, setLocals);
        if (composerImpl.M || !x6.j_2.a(composerImpl.I(), boxKeyHash)) {
            o_2.p(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
        }
        o_2.r(composer, boxContent, composer, zero);
        composerImpl.f0(2058660585);
        f_2 icon = z6.a_2.v();
        long iconTint = f0.a1_2.t(composer).m();
        y1_2.b(icon, null, c_2.m(modifierCompanion, 24), iconTint, composer, 432, 0);
        o_2.t(composerImpl, false, true, false, false);
        // 14 separates the icon box from the text, matching the 14 used in UserRowContent.
        q_2.f(composer, c_2.p(modifierCompanion, 14));
        // 1.0F passes; a weight of zero or less would throw IllegalArgumentException with the
        // built message.
        if (!(1.0F > 0.0)) {
            String message = o_2.l("invalid weight ", 1.0F, "; must be greater than zero");
            throw new IllegalArgumentException(message.toString());
        }
        LayoutWeightElement weightModifier = q0_2.d(1.0F, true, composerImpl, -483455358);
        d0 textColumnPolicy = t_2.a(s.k_2.c, t0.a_2.o, composer);
        composerImpl.f0(-1323940314);
        int textColumnKeyHash = composerImpl.N;
        l1_2 textColumnLocals = composerImpl.o();
        p0.a_2 textColumnContent = b_2.Y(weightModifier);
        composerImpl.i0();
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.u0();
        }
        w.T(composer, textColumnPolicy, setMeasurePolicy);
        w.T(composer, textColumnLocals, setLocals);
        if (composerImpl.M || !x6.j_2.a(composerImpl.I(), textColumnKeyHash)) {
            o_2.p(textColumnKeyHash, composerImpl, textColumnKeyHash, setKeyHash);
        }
        o_2.r(composer, textColumnContent, composer, zero);
        composerImpl.f0(2058660585);
        composerImpl.f0(693286680);
        d0 titleRowPolicy = b1_2.a(horizontalArrangement, verticalAlignment, composer);
        composerImpl.f0(-1323940314);
        int titleRowKeyHash = composerImpl.N;
        l1_2 titleRowLocals = composerImpl.o();
        // The title row gets modifierCompanion with nothing applied.
        p0.a_2 titleRowContent = b_2.Y(modifierCompanion);
        composerImpl.i0();
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.u0();
        }
        w.T(composer, titleRowPolicy, setMeasurePolicy);
        w.T(composer, titleRowLocals, setLocals);
        if (composerImpl.M || !x6.j_2.a(composerImpl.I(), titleRowKeyHash)) {
            o_2.p(titleRowKeyHash, composerImpl, titleRowKeyHash, setKeyHash);
        }
        o_2.r(composer, titleRowContent, composer, zero);
        composerImpl.f0(2058660585);
        String title = s_2.W(composer, R.string.widget_configure_active_profile);
        a0_2 titleStyle = f0.a1_2.v(composer).j;
        a2.m_2 titleWeight = a2.m_2.i;
        s6_2.b(title, null, f0.a1_2.t(composer).i(), 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 196608, 0, 65498);
        // badgeSpacing serves as both the gap before the badge and the badge's corner radius.
        float badgeSpacing = 6;
        q_2.f(composer, c_2.p(modifierCompanion, badgeSpacing));
        // The badge's fill is the constant colour at 0.15 through r_2.c; UserRowContent uses the
        // same constant for its current_profile label.
        t5_2.a(null, x.e_2.a(badgeSpacing), r_2.c(0.15F, f0_2.b(4279286145L)), 0L, 0.0F, 0.0F, null,
                ComposableSingletons$DosezyWidgetConfigureActivityKt.INSTANCE.getLambda_3$app_fossRelease(), composer,
                12583296, 121);
        // Closes the title row; the next close, after the description, ends the weighted column.
        o_2.t(composerImpl, false, true, false, false);
        String description = s_2.W(composer, R.string.widget_configure_active_profile_desc);
        a0_2 descriptionStyle = f0.a1_2.v(composer).l;
        s6_2.b(description, null, f0.a1_2.t(composer).j(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                descriptionStyle, composer, 0, 0, 65530);
        o_2.t(composerImpl, false, true, false, false);
        composerImpl.f0(323807520);
        // ActiveProfileRadioAction is rebuilt when f flags the holder or the slot is empty. It
        // depends only on the holder, not on isSelected.
        boolean selectionChanged = composerImpl.f(selectedProfileId);
        Object radioAction = composerImpl.I();
        if (selectionChanged || radioAction == i0.k_2.a) {
            radioAction = new ActiveProfileRadioAction(selectedProfileId);
            composerImpl.s0(radioAction);
        }
        w6.a_2 onRadioClick = (w6.a_2) radioAction;
        composerImpl.u(false);
        // isSelected sets the radio's state, and its colours come from f0.a1_2.s with the scheme's
        // m() value.
        r3_2.a(isSelected, onRadioClick, null, false, f0.a1_2.s(f0.a1_2.t(composer).m(), composer, 14), null,
                composer, 0, 44);
        // Closes the outer row, the last of the four containers opened here.
        o_2.t(composerImpl, false, true, false, false);
    }
}
