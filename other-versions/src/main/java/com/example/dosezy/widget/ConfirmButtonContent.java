/*
 * Builds the bottom bar's content: a padded, full-width column holding one full-width button, 52
 * units high, with a 16-radius shape. Its click runs ConfirmProfileAction and its label comes from
 * getLambda_2. The action is built from the users state, the selection holder and the
 * onProfileConfirmed callback that BottomBarSlot captured.
 */
package com.example.dosezy.widget;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.c_2;

import e5.b_2;

import f0.u_2;
import f0.w0_2;

import i0.a1_2;
import i0.i2;
import i0.j2_2;
import i0.l1_2;
import i0.l_2;
import i0.v1_2;
import i0.v_2;
import i0.w;

import j.o_2;

import l1.d0;

import n1.p_2;

import p.r_2;

import s.a0_2;
import s.t_2;
import s.u0_2;

import t0.j_2;
import t0.m_2;

import w6.e_2;

import x.d_2;

import x6.k_2;

final class ConfirmButtonContent extends k_2 implements e_2 {
    final i2 $users$delegate;
    final a1_2 $selectedProfileId$delegate;
    final e_2 $onProfileConfirmed;

    public ConfirmButtonContent(i2 users, a1_2 selectedProfileId, e_2 onProfileConfirmed) {
        super(2);
        this.$users$delegate = users;
        this.$selectedProfileId$delegate = selectedProfileId;
        this.$onProfileConfirmed = onProfileConfirmed;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((l_2) o, ((Number) o1).intValue());
        return j6.k_2.a;
    }

    public final void invoke(l_2 composer, int changed) {
        if ((changed & 11) == 2) {
            v_2 composerImpl = (v_2) composer;
            if (composerImpl.G()) {
                composerImpl.Z();
                return;
            }
        }
        j_2 modifierCompanion = j_2.b;
        // Built in this order: c_2.e at 1.0, then r_2.n with a0_2(3, 12), then a_2.k with 20 and
        // 14.
        m_2 columnModifier = a_2.k(r_2.n(c_2.e(modifierCompanion, 1.0F), new a0_2(3, 12)), 20, 14);
        i2 users = $users$delegate;
        a1_2 selectedProfileId = $selectedProfileId$delegate;
        e_2 onProfileConfirmed = $onProfileConfirmed;
        v_2 composerImpl = (v_2) composer;
        composerImpl.f0(-483455358);
        d0 columnPolicy = t_2.a(s.k_2.c, t0.a_2.o, composer);
        composerImpl.f0(-1323940314);
        int columnKeyHash = composerImpl.N;
        l1_2 columnLocals = composerImpl.o();
        n1.l_2.c.getClass();
        p_2 nodeFactory = n1.k_2.b;
        p0.a_2 columnContent = b_2.Y(columnModifier);
        composerImpl.i0();
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.u0();
        }
        w.T(composer, columnPolicy, n1.k_2.f);
        w.T(composer, columnLocals, n1.k_2.e);
        n1.j_2 setKeyHash = n1.k_2.i;
        if (composerImpl.M || !x6.j_2.a(composerImpl.I(), columnKeyHash)) {
            o_2.p(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
        }
        // The column content is invoked directly with a new v1_2 wrapper, where the other
        // containers use o_2.r.
        columnContent.invoke(new v1_2(composer), composer, Integer.valueOf(0));
        composerImpl.f0(2058660585);
        composerImpl.f0(1710027378);
        // The non-short-circuit | runs all three checks on every pass, so a true result from the
        // first does not skip the other two.
        boolean inputsChanged = composerImpl.f(users) | composerImpl.f(selectedProfileId)
                | composerImpl.h(onProfileConfirmed);
        Object confirmAction = composerImpl.I();
        // A new ConfirmProfileAction is stored when any input is flagged or the slot is empty;
        // otherwise the stored action, holding the earlier callback and holders, is reused.
        if (inputsChanged || confirmAction == i0.k_2.a) {
            confirmAction = new ConfirmProfileAction(onProfileConfirmed, users, selectedProfileId);
            composerImpl.s0(confirmAction);
        }
        w6.a_2 onConfirm = (w6.a_2) confirmAction;
        composerImpl.u(false);
        m_2 buttonModifier = c_2.g(c_2.e(modifierCompanion, 1.0F), 52);
        d_2 buttonShape = x.e_2.a(16);
        u0_2 contentPadding = u_2.a;
        j2_2 colorSchemeLocal = w0_2.a;
        // The button colours come from the scheme's m() and f() values through u_2.a. A click
        // reads the selection at that moment, not at the time the action was built.
        f0.a1_2.a(onConfirm, buttonModifier, false, buttonShape,
                u_2.a(((f0.u0_2) composerImpl.l(colorSchemeLocal)).m(),
                ((f0.u0_2) composerImpl.l(colorSchemeLocal)).f(), 0L, 0L, composer, 12), null, null, null, null,
                ComposableSingletons$DosezyWidgetConfigureActivityKt.INSTANCE.getLambda_2$app_fossRelease(), composer,
                805306416, 484);
        // Closes the single column opened above.
        o_2.t(composerImpl, false, true, false, false);
    }
}
