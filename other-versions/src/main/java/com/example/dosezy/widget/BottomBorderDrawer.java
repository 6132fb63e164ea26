/*
 * Strokes an open path along the upper edge of the draw area with the same stroke as
 * TopBorderDrawer. The path starts one radius below the top-left corner, arcs up to the top, runs
 * straight across, and arcs down to one radius below the top-right corner.
 */
package com.example.dosezy.widget;

import a1.f_2;

import android.graphics.Path;
import android.graphics.RectF;

import w6.c_2;

import x6.j_2;
import x6.k_2;

import y0.f0_2;
import y0.h_2;

// Draws the top edge of the bottom bar with rounded corners
final class BottomBorderDrawer extends k_2 implements c_2 {
    final long $borderColor;

    public BottomBorderDrawer(long borderColor) {
        super(1);
        $borderColor = borderColor;
    }

    @Override
    public Object invoke(Object o) {
        invoke((f_2) o);
        return j6.k_2.a;
    }

    public final void invoke(f_2 drawScope) {
        j_2.f("$this$drawBehind", drawScope);
        float strokeWidth = drawScope.y(1);
        float radius = drawScope.y(16);
        h_2 path = f0_2.f();
        path.d(0.0F, radius);
        float diameter = 2 * radius;
        RectF arcBounds = path.b;
        // Example: with y(16) giving 48, the bounds are 0, 0, 96, 96, and sweeping +90 from 180
        // degrees runs from (0, 48) to (48, 0).
        arcBounds.set(0.0F, 0.0F, diameter, diameter);
        Path nativePath = path.a;
        nativePath.arcTo(arcBounds, 180.0F, 90.0F, false);
        path.c(x0.f_2.d(drawScope.i()) - radius, 0.0F);
        arcBounds.set(x0.f_2.d(drawScope.i()) - diameter, 0.0F, x0.f_2.d(drawScope.i()), diameter);
        nativePath.arcTo(arcBounds, 270.0F, 90.0F, false);
        path.c(x0.f_2.d(drawScope.i()), radius);
        f_2.p0(drawScope, path, $borderColor, new a1.j_2(strokeWidth, 0.0F, 0, 0, 30), 52);
    }
}
