/*
 * Builds the list item for one index. It takes the User at that position from the captured list
 * and compares the selection with the user's id to get isSelected. It then draws a clickable card
 * clipped to radius 16, whose fill and border follow the same selected and unselected values as
 * the active-profile card. A click runs UserSelectAction, and the card's content is UserRowContent
 * for that user.
 */
package com.example.dosezy.widget;

import android.content.Context;

import com.example.dosezy.data.model.User;

import f0.t5_2;
import f0.u0_2;
import f0.w0_2;

import i0.a1_2;
import i0.l_2;
import i0.v_2;

import java.util.List;

import p.q_2;
import p.s_2;

import t.c_2;

import t0.m_2;

import w6.a_2;
import w6.g_2;

import x.d_2;
import x.e_2;

import x6.j_2;
import x6.k_2;

import y0.r_2;

public final class UserItemContent extends k_2
        implements g_2 {
    final List $items;
    final a1_2 $selectedProfileId$delegate$inlined;
    final Context $context$inlined;

    public UserItemContent(List items, a1_2 selectedProfileId, Context context) {
        super(4);
        $items = items;
        $selectedProfileId$delegate$inlined = selectedProfileId;
        $context$inlined = context;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        invoke((c_2) o, ((Number) o1).intValue(), (l_2) o2, ((Number) o3).intValue());
        return j6.k_2.a;
    }

    public final void invoke(c_2 itemsScope, int i, l_2 l_2Var, int i10) {
        j_2.f("$this$items", itemsScope);
        // itemsScope uses mask 14 and the index uses mask 112. An empty slot is filled with 4 or 2
        // from f, and with 32 or 16 from d.
        int dirty = i10;
        if ((i10 & 14) == 0) {
            dirty |= ((v_2) l_2Var).f(itemsScope) ? 4 : 2;
        }
        if ((i10 & 112) == 0) {
            dirty |= ((v_2) l_2Var).d(i) ? 32 : 16;
        }
        // 731 with target 146 needs bit 128, which only the caller's i10 can supply. Example: i10
        // 128 with both checks false gives 2 + 16 + 128 = 146, which reaches G(); i10 0 gives 18,
        // and the card is built.
        if ((dirty & 731) == 146 && ((v_2) l_2Var).G()) {
            ((v_2) l_2Var).Z();
            return;
        }
        // $items is the list captured when UserListLazyColumn ran, and i indexes that list; an
        // out-of-range i throws from List.get.
        User user = (User) $items.get(i);
        boolean isSelected = j_2.a(DosezyWidgetConfigureActivityKt.selectedProfileIdOf($selectedProfileId$delegate$inlined),
                user.getUserId());
        m_2 fillWidth = androidx.compose.foundation.layout.c_2.e(t0.j_2.b, 1.0F);
        float cornerRadius = 16;
        m_2 clipped = p.m_2.m(fillWidth, e_2.a(cornerRadius));
        v_2 composerImpl = (v_2) l_2Var;
        composerImpl.f0(1710034306);
        // UserSelectAction is rebuilt when the holder or this user is flagged, so an index that
        // now holds a different user gets a new action once f flags that user.
        boolean inputsChanged = composerImpl.f($selectedProfileId$delegate$inlined) | composerImpl.f(user);
        Object selectAction = composerImpl.I();
        if (inputsChanged || selectAction == i0.k_2.a) {
            selectAction = new UserSelectAction(user, $selectedProfileId$delegate$inlined);
            composerImpl.s0(selectAction);
        }
        a_2 onClick = (a_2) selectAction;
        composerImpl.u(false);
        m_2 clickable = androidx.compose.foundation.a_2.f(clipped, false, null, null, onClick, 7);
        d_2 shape = e_2.a(cornerRadius);
        long containerColor;
        if (isSelected) {
            composerImpl.f0(1710034501);
            containerColor = r_2.c(0.45F, ((u0_2) composerImpl.l(w0_2.a)).n());
            composerImpl.u(false);
        } else {
            composerImpl.f0(1710034580);
            containerColor = ((u0_2) composerImpl.l(w0_2.a)).p();
            composerImpl.u(false);
        }
        float borderWidth = isSelected ? (float) 1.5 : 1;
        long borderColor;
        if (isSelected) {
            composerImpl.f0(1710034796);
            borderColor = ((u0_2) composerImpl.l(w0_2.a)).m();
            composerImpl.u(false);
        } else {
            composerImpl.f0(1710034875);
            borderColor = r_2.c(0.2F, ((u0_2) composerImpl.l(w0_2.a)).k());
            composerImpl.u(false);
        }
        t5_2.a(clickable, shape, containerColor, 0L, 0.0F, 0.0F, q_2.a(borderWidth, borderColor),
                s_2.q(l_2Var, 300527175,
                new UserRowContent(user, $context$inlined, isSelected, $selectedProfileId$delegate$inlined)), l_2Var,
                12582912, 56);
    }
}
