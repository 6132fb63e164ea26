/*
 * Builds the first list item: a full-width card clipped to radius 16 that sets the selection to
 * "ACTIVE_PROFILE" when clicked. Its fill, border colour and border width depend on whether the
 * selection currently equals that string, and its content is ActiveProfileRowContent.
 */
package com.example.dosezy.widget;

import f0.t5_2;
import f0.u0_2;
import f0.w0_2;

import i0.a1_2;
import i0.l_2;
import i0.v_2;

import p.q_2;
import p.s_2;

import t.c_2;

import t0.m_2;

import w6.a_2;
import w6.f_2;

import x.d_2;
import x.e_2;

import x6.j_2;
import x6.k_2;

import y0.r_2;

final class ActiveProfileItemContent extends k_2 implements f_2 {
    final a1_2 $selectedProfileId$delegate;

    public ActiveProfileItemContent(a1_2 selectedProfileId) {
        super(3);
        this.$selectedProfileId$delegate = selectedProfileId;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((c_2) obj, (l_2) obj2, ((Number) obj3).intValue());
        return j6.k_2.a;
    }

    public final void invoke(c_2 itemScope, l_2 composer, int changed) {
        j_2.f("$this$item", itemScope);
        // 81 is 64 + 16 + 1, and only exactly 16 reaches the G() check; for example, changed 17
        // always builds the card.
        if ((changed & 81) == 16) {
            v_2 composerImpl = (v_2) composer;
            if (composerImpl.G()) {
                composerImpl.Z();
                return;
            }
        }
        // Computed on every pass from the holder and then passed by value into
        // ActiveProfileRowContent, so the card and the radio agree within one pass.
        boolean isSelected = j_2.a(DosezyWidgetConfigureActivityKt.selectedProfileIdOf(this.$selectedProfileId$delegate),
                "ACTIVE_PROFILE");
        m_2 fillWidth = androidx.compose.foundation.layout.c_2.e(t0.j_2.b, 1.0F);
        float cornerRadius = 16;
        m_2 clipped = p.m_2.m(fillWidth, e_2.a(cornerRadius));
        v_2 composerImpl = (v_2) composer;
        composerImpl.f0(1710029200);
        boolean selectionChanged = composerImpl.f(this.$selectedProfileId$delegate);
        a1_2 selectedProfileId = this.$selectedProfileId$delegate;
        Object selectAction = composerImpl.I();
        // ActiveProfileSelectAction is rebuilt only when f flags the holder or the slot is empty.
        if (selectionChanged || selectAction == i0.k_2.a) {
            selectAction = new ActiveProfileSelectAction(selectedProfileId);
            composerImpl.s0(selectAction);
        }
        a_2 onClick = (a_2) selectAction;
        composerImpl.u(false);
        m_2 clickable = androidx.compose.foundation.a_2.f(clipped, false, null, null, onClick, 7);
        d_2 shape = e_2.a(cornerRadius);
        long containerColor;
        // Each colour branch has its own f0 number and u(false) call, so the selected and
        // unselected branches are marked differently.
        if (isSelected) {
            composerImpl.f0(1710029411);
            containerColor = r_2.c(0.45F, ((u0_2) composerImpl.l(w0_2.a)).n());
            composerImpl.u(false);
        } else {
            composerImpl.f0(1710029486);
            containerColor = ((u0_2) composerImpl.l(w0_2.a)).p();
            composerImpl.u(false);
        }
        // Selected: n() fill at 0.45, m() border, width 1.5. Unselected: p() fill, k() border at
        // 0.2, width 1. UserItemContent applies the same values to user cards.
        float borderWidth = isSelected ? (float) 1.5 : 1;
        long borderColor;
        if (isSelected) {
            composerImpl.f0(1710029690);
            borderColor = ((u0_2) composerImpl.l(w0_2.a)).m();
            composerImpl.u(false);
        } else {
            composerImpl.f0(1710029765);
            borderColor = r_2.c(0.2F, ((u0_2) composerImpl.l(w0_2.a)).k());
            composerImpl.u(false);
        }
        t5_2.a(clickable, shape, containerColor, 0L, 0.0F, 0.0F, q_2.a(borderWidth, borderColor),
                s_2.q(composer, 1961346597, new ActiveProfileRowContent(isSelected, this.$selectedProfileId$delegate)),
                composer, 12582912, 56);
    }
}
