/*
 * Lays out the top bar's content: an outer full-width column holding a spacer sized by
 * statusBarInsets and a padded row. The row holds a 40-unit rounded, tinted box with the
 * ic_widget_medication drawable, a 12-unit gap, a weighted column with the title and subtitle
 * strings, and a final control that receives $onDismiss with getLambda_1 as its content. Each
 * container follows the same opening sequence on composerImpl, and the four o_2.t calls near the
 * end close them innermost first.
 */
package com.example.dosezy.widget;

import a0.q0_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.c_2;

import com.saad2134.dosezy.R;

import f0.a1_2;
import f0.s6_2;
import f0.y1_2;

import i0.l1_2;
import i0.l_2;
import i0.v_2;
import i0.w;

import j.o_2;

import java.util.WeakHashMap;

import l1.d0;

import n1.p_2;

import p.q_2;
import p.s_2;

import s.b1_2;
import s.i;
import s.k1_2;
import s.t_2;

import t0.b_2;
import t0.d_2;
import t0.j_2;
import t0.m_2;

import v1.a0_2;

import w6.a_2;
import w6.e_2;

import x6.k_2;

import y0.f0_2;
import y0.r_2;

/**
 * Holds only the dismiss callback passed in by the top bar slot; everything else is read through
 * a1_2.t and a1_2.v on each call.
 */
final class TopBarContent extends k_2 implements e_2 {
    final a_2 $onDismiss;

    public TopBarContent(a_2 onDismiss) {
        super(2);
        $onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((l_2) o, ((Number) o1).intValue());
        return j6.k_2.a;
    }

    public final void invoke(l_2 composer, int changed) {
        Integer zero = 0;
        // 11 masks the flag bits, and only a value of exactly 2 reaches the G() check; for
        // example, changed 3 always lays out the bar.
        if ((changed & 11) == 2) {
            v_2 composerImpl = (v_2) composer;
            if (composerImpl.G()) {
                composerImpl.Z();
                return;
            }
        }
        j_2 modifierCompanion = j_2.b;
        m_2 columnModifier = c_2.e(modifierCompanion, 1.0F);
        a_2 onDismiss = $onDismiss;
        v_2 composerImpl = (v_2) composer;
        i0.a_2 applier = composerImpl.a;
        composerImpl.f0(-483455358);
        s.c_2 verticalArrangement = s.k_2.c;
        b_2 horizontalAlignment = t0.a_2.o;
        // columnPolicy is made from verticalArrangement and horizontalAlignment, which are reused
        // below for the weighted text column, so both columns stack the same way.
        d0 columnPolicy = t_2.a(verticalArrangement, horizontalAlignment, composer);
        composerImpl.f0(-1323940314);
        int columnKeyHash = composerImpl.N;
        l1_2 columnLocals = composerImpl.o();
        n1.l_2.c.getClass();
        p_2 nodeFactory = n1.k_2.b;
        p0.a_2 columnContent = e5.b_2.Y(columnModifier);
        composerImpl.i0();
        // composerImpl.M picks between n(nodeFactory) and u0(); every container in this method
        // shares nodeFactory.
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.u0();
        }
        n1.j_2 setMeasurePolicy = n1.k_2.f;
        w.T(composer, columnPolicy, setMeasurePolicy);
        n1.j_2 setLocals = n1.k_2.e;
        w.T(composer, columnLocals, setLocals);
        n1.j_2 setKeyHash = n1.k_2.i;
        // The key hash is written when M is true or when the stored value differs from
        // columnKeyHash; an unchanged hash skips o_2.p.
        if (composerImpl.M || !x6.j_2.a(composerImpl.I(), columnKeyHash)) {
            o_2.p(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
        }
        o_2.r(composer, columnContent, composer, zero);
        composerImpl.f0(2058660585);
        m_2 statusBarSpacer = c_2.e(modifierCompanion, 1.0F);
        composerImpl.f0(-675090670);
        WeakHashMap insetsCache = k1_2.u;
        s.b_2 statusBarInsets = s.c_2.e(composerImpl).f;
        composerImpl.u(false);
        x6.j_2.f("insets", statusBarInsets);
        // The spacer combines statusBarInsets with i.w through s.w, so its size follows
        // statusBarInsets instead of a fixed value.
        q_2.f(composer, statusBarSpacer.j(new s.w(statusBarInsets, i.w)));
        m_2 rowModifier = androidx.compose.foundation.layout.a_2.k(c_2.e(modifierCompanion, 1.0F), 16, 10);
        t0.c_2 verticalAlignment = t0.a_2.m;
        composerImpl.f0(693286680);
        d0 rowPolicy = b1_2.a(s.k_2.a, verticalAlignment, composer);
        composerImpl.f0(-1323940314);
        int rowKeyHash = composerImpl.N;
        l1_2 rowLocals = composerImpl.o();
        p0.a_2 rowContent = e5.b_2.Y(rowModifier);
        composerImpl.i0();
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.u0();
        }
        w.T(composer, rowPolicy, setMeasurePolicy);
        w.T(composer, rowLocals, setLocals);
        if (composerImpl.M || !x6.j_2.a(composerImpl.I(), rowKeyHash)) {
            o_2.p(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
        }
        o_2.r(composer, rowContent, composer, zero);
        composerImpl.f0(2058660585);
        // iconBoxSize 40 holds a 22-unit icon. The box background (r_2.c at 0.12) and the icon
        // tint both use a1_2.t(composer).m().
        m_2 iconBoxSize = c_2.m(modifierCompanion, 40);
        float iconCorner = 12;
        m_2 iconBoxModifier = androidx.compose.foundation.a_2.b(p.m_2.m(iconBoxSize, x.e_2.a(iconCorner)),
                r_2.c(0.12F, a1_2.t(composer).m()), f0_2.a);
        d_2 center = t0.a_2.h;
        composerImpl.f0(733328855);
        d0 boxPolicy = s.r_2.c(center, false, composer);
        composerImpl.f0(-1323940314);
        int boxKeyHash = composerImpl.N;
        l1_2 boxLocals = composerImpl.o();
        p0.a_2 boxContent = e5.b_2.Y(iconBoxModifier);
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
        b1.b_2 iconPainter = q_2.B(composer, R.drawable.ic_widget_medication);
        long iconTint = a1_2.t(composer).m();
        y1_2.a(iconPainter, null, c_2.m(modifierCompanion, 22), iconTint, composer, 440);
        o_2.t(composerImpl, false, true, false, false);
        // iconCorner doubles as the gap width, so changing the corner radius also changes the
        // spacing before the text.
        q_2.f(composer, c_2.p(modifierCompanion, iconCorner));
        // 1.0F passes this check; a weight of zero or below would throw IllegalArgumentException
        // with the built message.
        if (!(1.0F > 0.0)) {
            String message = o_2.l("invalid weight ", 1.0F, "; must be greater than zero");
            throw new IllegalArgumentException(message.toString());
        }
        // q0_2.d also receives -483455358, the same key the outer column opened with.
        LayoutWeightElement weightModifier = q0_2.d(1.0F, true, composerImpl, -483455358);
        d0 textColumnPolicy = t_2.a(verticalArrangement, horizontalAlignment, composer);
        composerImpl.f0(-1323940314);
        int textColumnKeyHash = composerImpl.N;
        l1_2 textColumnLocals = composerImpl.o();
        p0.a_2 textColumnContent = e5.b_2.Y(weightModifier);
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
        String title = s_2.W(composer, R.string.widget_configure_title);
        a0_2 titleStyle = a1_2.v(composer).h;
        a2.m_2 titleWeight = a2.m_2.i;
        // The title uses weight a2.m_2.i and colour i(). The subtitle below has no weight and uses
        // j(); otherwise the argument lists match.
        s6_2.b(title, null, a1_2.t(composer).i(), 0L, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, null,
                titleStyle, composer, 196608, 3120, 55258);
        String subtitle = s_2.W(composer, R.string.widget_configure_subtitle);
        a0_2 subtitleStyle = a1_2.v(composer).l;
        s6_2.b(subtitle, null, a1_2.t(composer).j(), 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                subtitleStyle, composer, 0, 3120, 55290);
        o_2.t(composerImpl, false, true, false, false);
        // The only use of onDismiss in this class; getLambda_1 supplies what the control shows.
        a1_2.i(onDismiss, null, false, null, null,
                ComposableSingletons$DosezyWidgetConfigureActivityKt.INSTANCE.getLambda_1$app_fossRelease(), composer,
                196608, 30);
        // The icon box and the text column were closed earlier; these two calls end the row and
        // then the outer column, the reverse of their opening order.
        o_2.t(composerImpl, false, true, false, false);
        o_2.t(composerImpl, false, true, false, false);
    }
}
