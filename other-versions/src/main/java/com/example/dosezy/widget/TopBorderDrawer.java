/*
 * Strokes an open path along the lower edge of the draw area in $borderColor, with a width of
 * drawScope.y(1). The path starts one radius above the bottom-left corner, arcs down to the
 * bottom, runs straight across, and arcs up to one radius above the bottom-right corner.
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

// Draws the bottom edge of the top bar with rounded corners
final class TopBorderDrawer extends k_2 implements c_2 {
    final long $borderColor;

    public TopBorderDrawer(long borderColor) {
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
        path.d(0.0F, x0.f_2.b(drawScope.i()) - radius);
        float height = x0.f_2.b(drawScope.i());
        float diameter = 2 * radius;
        float bottom = x0.f_2.b(drawScope.i());
        RectF arcBounds = path.b;
        // Example: if y(16) gives 48 and height is 200, the bounds are 0, 104, 96, 200. The arc
        // that starts at 180 degrees and sweeps -90 runs from (0, 152) to (48, 200).
        arcBounds.set(0.0F, height - diameter, diameter, bottom);
        Path nativePath = path.a;
        nativePath.arcTo(arcBounds, 180.0F, -90.0F, false);
        path.c(x0.f_2.d(drawScope.i()) - radius, x0.f_2.b(drawScope.i()));
        arcBounds.set(x0.f_2.d(drawScope.i()) - diameter, x0.f_2.b(drawScope.i()) - diameter,
                x0.f_2.d(drawScope.i()), x0.f_2.b(drawScope.i()));
        nativePath.arcTo(arcBounds, 90.0F, -90.0F, false);
        path.c(x0.f_2.d(drawScope.i()), x0.f_2.b(drawScope.i()) - radius);
        f_2.p0(drawScope, path, $borderColor, new a1.j_2(strokeWidth, 0.0F, 0, 0, 30), 52);
    }
}
