/*
 * Builds the widget configuration screen: it loads every user profile from DosezyDatabase, reads
 * the profile id already saved for appWidgetId through DosezyWidgetPrefs, and lets the user pick
 * either one profile or the fixed "ACTIVE_PROFILE" entry before confirming. WidgetConfigureScreen
 * creates one users state and one selection holder per pass. It hands those same two objects to
 * the top bar, bottom bar and list slots, which are local classes that capture them. The list rows
 * write the selection and the confirm button reads it, both through the static helpers at the end
 * of the class.
 */
package com.example.dosezy.widget;

import android.content.Context;

import androidx.compose.foundation.layout.c_2;

import com.example.dosezy.data.DosezyDatabase;
import com.example.dosezy.data.model.User;

import f0.t5_2;
import f0.u0_2;
import f0.v3_2;
import f0.w0_2;

import i0.a1_2;
import i0.i2;
import i0.j2_2;
import i0.k_2;
import i0.l_2;
import i0.p1;
import i0.v_2;
import i0.w;
import i0.x0_2;

import j.o_2;

import java.util.List;

import k6.u_2;

import k7.f_2;

import o1.k0_2;

import p.c0;
import p.q_2;
import p.s_2;

import s.s0_2;
import s.z_2;

import t0.j_2;
import t0.m_2;

import w6.a_2;
import w6.e_2;

import x.d_2;

import y0.f0_2;

/**
 * Static home for the screen function and for the three accessors that the separate action and
 * content classes call, so they all read users, and read or write the selection, the same way.
 */
public final class DosezyWidgetConfigureActivityKt {

    /**
     * onProfileConfirmed is later invoked by ConfirmProfileAction with two arguments: the selected
     * id and a lower-case theme name or null. changed carries per-parameter bit slots from the
     * caller and is forwarded unchanged to Restart.
     */
    static final void WidgetConfigureScreen(int appWidgetId, a_2 onDismiss, e_2 onProfileConfirmed, l_2 composer,
            int changed) {
        v_2 composerImpl = (v_2) composer;
        composerImpl.g0(-2021721755);
        // Each parameter owns a bit slot: appWidgetId under mask 14, onDismiss under 112 and
        // onProfileConfirmed under 896. A slot the caller left at zero is filled here with 4, 32
        // or 256 when the composerImpl.d or h call returns true, and with 2, 16 or 128 when it
        // returns false.
        int dirty = changed;
        if ((changed & 14) == 0) {
            dirty |= composerImpl.d(appWidgetId) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImpl.h(onProfileConfirmed) ? 256 : 128;
        }
        // 731 keeps the slot bits that matter, and 146 is 2 + 16 + 128, the value when all three
        // slots hold their false code. Example: changed 0 with every check false gives dirty 146,
        // so the else branch is reached when G() returns true. If only the appWidgetId check is
        // true, dirty is 148, which masks to 144, and the body runs.
        if ((dirty & 731) != 146 || !composerImpl.G()) {
            Context context = (Context) composerImpl.l(k0_2.b);
            composerImpl.f0(-1816719617);
            Object rememberedDatabase = composerImpl.I();
            x0_2 empty = k_2.a;
            // The database object is obtained from DosezyDatabase.Companion.a only when the slot
            // equals empty. On later passes the stored object is cast and reused, so a is not
            // called again for the same slot.
            if (rememberedDatabase == empty) {
                rememberedDatabase = DosezyDatabase.Companion.a(context);
                composerImpl.s0(rememberedDatabase);
            }
            DosezyDatabase database = (DosezyDatabase) rememberedDatabase;
            Object usersFlow = o_2.h(-1816719548, composerImpl, false);
            // getAllUsers is called only on an empty slot, so every later pass hands the same flow
            // object to w.x instead of a new one from the DAO.
            if (usersFlow == empty) {
                usersFlow = database.userDao().getAllUsers();
                composerImpl.s0(usersFlow);
            }
            composerImpl.u(false);
            // users is the state that usersOf reads; the list body and the confirm action both
            // receive this same object.
            a1_2 users = w.x((f_2) usersFlow, u_2.d, null, composerImpl, 2);
            composerImpl.f0(-1816719419);
            // True only when the appWidgetId slot holds 4. With that flag, or with an empty slot,
            // the saved profile is read again from DosezyWidgetPrefs for the current id; otherwise
            // the earlier string is kept.
            boolean appWidgetIdChanged = (dirty & 14) == 4;
            Object savedProfile = composerImpl.I();
            if (appWidgetIdChanged || savedProfile == empty) {
                savedProfile = DosezyWidgetPrefs.INSTANCE.getWidgetProfile(context, appWidgetId);
                composerImpl.s0(savedProfile);
            }
            String savedProfileId = (String) savedProfile;
            // The same savedProfileId is both the only entry of inputs and the value the
            // initializer captures, so the two always describe the same saved profile when they
            // are passed to q_2.G.
            Object[] inputs = {savedProfileId};
            composerImpl.u(false);
            composerImpl.f0(-1816719230);
            // A new initializer is stored whenever composerImpl.f flags savedProfileId, so an
            // initializer built for one saved id is replaced once the id is flagged.
            boolean savedProfileChanged = composerImpl.f(savedProfileId);
            Object initializer = composerImpl.I();
            if (savedProfileChanged || initializer == empty) {
                // Starts the selection with the profile stored for this widget
                final class SelectedProfileInitializer extends x6.k_2 implements a_2 {
                    final String $savedProfile;

                    SelectedProfileInitializer(String savedProfile) {
                        super(0);
                        $savedProfile = savedProfile;
                    }

                    @Override
                    public final a1_2 invoke() {
                        return w.L($savedProfile, x0_2.h);
                    }
                }
                initializer = new SelectedProfileInitializer(savedProfileId);
                composerImpl.s0(initializer);
            }
            composerImpl.u(false);
            // selectedProfileId holds either a user id or the "ACTIVE_PROFILE" string. It is the
            // one holder that the select actions write and that the confirm action and every row
            // read.
            a1_2 selectedProfileId = (a1_2) q_2.G(inputs, null, (a_2) initializer, composerImpl, 6);
            j2_2 colorSchemeLocal = w0_2.a;
            // Border colour chosen to contrast with the background
            long borderColor = f0_2.b(f0_2.o(((u0_2) composerImpl.l(colorSchemeLocal)).a()) < 0.5F ? 4281348661L
                    : 4291941851L);
            // The same radius drives topShape and bottomShape, in mirrored argument positions.
            // TopBorderDrawer and BottomBorderDrawer hard-code 16 for their arcs, so changing this
            // value alone makes the shapes and the drawn border edges disagree.
            float cornerRadius = 16;
            d_2 topShape = x.e_2.b(0.0F, 0.0F, cornerRadius, cornerRadius, 3);
            d_2 bottomShape = x.e_2.b(cornerRadius, cornerRadius, 0.0F, 0.0F, 12);
            m_2 screenModifier = c_2.d(j_2.b);
            long containerColor = ((u0_2) composerImpl.l(colorSchemeLocal)).a();
            z_2 contentInsets = new z_2();

            // Top bar slot. The shape, colour and onDismiss it holds are the values computed in
            // the outer pass that created it.
            final class TopBarSlot extends x6.k_2 implements e_2 {
                final d_2 $topShape;
                final long $borderColor;
                final a_2 $onDismiss;

                TopBarSlot(d_2 shape, long color, a_2 dismiss) {
                    super(2);
                    $topShape = shape;
                    $borderColor = color;
                    $onDismiss = dismiss;
                }

                @Override
                public Object invoke(Object o, Object o2) {
                    invoke((l_2) o, ((Number) o2).intValue());
                    return j6.k_2.a;
                }

                public final void invoke(l_2 slotComposer, int slotChanged) {
                    // 0xb is 11, and the early exit needs the masked flags to equal exactly 2.
                    // Example: slotChanged 2 reaches the G() check, while 3 masks to 3 and always
                    // builds the bar.
                    if ((slotChanged & 0xb) == 2) {
                        v_2 slotImpl = (v_2) slotComposer;
                        if (slotImpl.G()) {
                            slotImpl.Z();
                            return;
                        }
                    }
                    m_2 barModifier = p.m_2.m(c_2.e(j_2.b, 1.0F), $topShape);
                    v_2 slotImpl = (v_2) slotComposer;
                    slotImpl.f0(-126528285);
                    // TopBorderDrawer is rebuilt only when slotImpl.e flags $borderColor or the
                    // slot is empty. A change of border colour therefore produces a drawer with
                    // the new colour, while an unchanged colour keeps the earlier drawer.
                    boolean colorChanged = slotImpl.e($borderColor);
                    long color = $borderColor;
                    Object drawer = slotImpl.I();
                    if (colorChanged || drawer == k_2.a) {
                        drawer = new TopBorderDrawer(color);
                        slotImpl.s0(drawer);
                    }
                    w6.c_2 drawBorder = (w6.c_2) drawer;
                    slotImpl.u(false);
                    // The border drawer is attached to barModifier, which already carries the full
                    // width and topShape, and TopBarContent receives onDismiss as the bar's
                    // content.
                    t5_2.a(androidx.compose.ui.draw.a_2.a(barModifier, drawBorder), null,
                            ((u0_2) slotImpl.l(w0_2.a)).p(), 0L, 0.0F, 4, null,
                            s_2.q(slotComposer, 2099714342, new TopBarContent($onDismiss)), slotComposer, 12779520,
                            90);
                }
            }

            // Bottom bar slot. Besides the shape and colour it carries the users state, the
            // selection holder and onProfileConfirmed, which it passes on to ConfirmButtonContent.
            final class BottomBarSlot extends x6.k_2 implements e_2 {
                final d_2 $bottomShape;
                final long $borderColor;
                final i2 $users$delegate;
                final a1_2 $selectedProfileId$delegate;
                final e_2 $onProfileConfirmed;

                BottomBarSlot(d_2 shape, long color, i2 usersState, a1_2 selectionState, e_2 confirm) {
                    super(2);
                    $bottomShape = shape;
                    $borderColor = color;
                    $users$delegate = usersState;
                    $selectedProfileId$delegate = selectionState;
                    $onProfileConfirmed = confirm;
                }

                @Override
                public Object invoke(Object o, Object o2) {
                    invoke((l_2) o, ((Number) o2).intValue());
                    return j6.k_2.a;
                }

                public final void invoke(l_2 slotComposer, int slotChanged) {
                    if ((slotChanged & 0xb) == 2) {
                        v_2 slotImpl = (v_2) slotComposer;
                        if (slotImpl.G()) {
                            slotImpl.Z();
                            return;
                        }
                    }
                    m_2 barModifier = p.m_2.m(c_2.e(j_2.b, 1.0F), $bottomShape);
                    v_2 slotImpl = (v_2) slotComposer;
                    slotImpl.f0(-126523924);
                    boolean colorChanged = slotImpl.e($borderColor);
                    long color = $borderColor;
                    Object drawer = slotImpl.I();
                    // Same caching rule as in the top bar slot, applied to BottomBorderDrawer.
                    if (colorChanged || drawer == k_2.a) {
                        drawer = new BottomBorderDrawer(color);
                        slotImpl.s0(drawer);
                    }
                    w6.c_2 drawBorder = (w6.c_2) drawer;
                    slotImpl.u(false);
                    t5_2.a(androidx.compose.ui.draw.a_2.a(barModifier, drawBorder), null,
                            ((u0_2) slotImpl.l(w0_2.a)).p(), 0L, 0.0F, 8, null,
                            s_2.q(slotComposer, -1115710907,
                            new ConfirmButtonContent($users$delegate, $selectedProfileId$delegate,
                            $onProfileConfirmed)), slotComposer, 12779520, 90);
                }
            }

            // Body slot that receives the inner padding. It builds the list with
            // UserListLazyColumn from the shared selection, the users state and the context.
            final class ScaffoldContent extends x6.k_2 implements w6.f_2 {
                final a1_2 $selectedProfileId$delegate;
                final i2 $users$delegate;
                final Context $context;

                ScaffoldContent(a1_2 selectionState, i2 usersState, Context appContext) {
                    super(3);
                    $selectedProfileId$delegate = selectionState;
                    $users$delegate = usersState;
                    $context = appContext;
                }

                @Override
                public Object invoke(Object o, Object o2, Object o3) {
                    invoke((s0_2) o, (l_2) o2, ((Number) o3).intValue());
                    return j6.k_2.a;
                }

                public final void invoke(s0_2 innerPadding, l_2 contentComposer, int contentChanged) {
                    x6.j_2.f("innerPadding", innerPadding);
                    // If the innerPadding slot (mask 0xe) is zero, it is filled with 4 or 2 from
                    // f(innerPadding). The result is then masked with 0x5b (91) and compared with
                    // 18. Example: contentChanged 16 with f false gives 18, which masks to 18, so
                    // the G() check runs; contentChanged 0 gives 2, and the list is always built.
                    if ((((contentChanged & 0xe) == 0
                            ? contentChanged | (((v_2) contentComposer).f(innerPadding) ? 4 : 2)
                            : contentChanged) & 0x5b) == 18) {
                        v_2 contentImpl = (v_2) contentComposer;
                        if (contentImpl.G()) {
                            contentImpl.Z();
                            return;
                        }
                    }
                    // innerPadding is applied through a_2.i before a_2.k adds 16 and 14, so those
                    // values sit inside innerPadding.
                    m_2 listModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.a_2.i(c_2.d(j_2.b), innerPadding), 16, 14);
                    // UserListLazyColumn receives the list scope and adds all rows; s.k_2.h(10) is
                    // the arrangement value passed alongside it.
                    c0.a(24576, 238, contentComposer, null, s.k_2.h(10), null, null, null, listModifier,
                            new UserListLazyColumn($selectedProfileId$delegate, $users$delegate, $context), false);
                }
            }

            // All three slots are built in this pass from the same users and selectedProfileId
            // objects, so the selection made in the list is the one the bottom bar's confirm
            // action reads.
            v3_2.a(screenModifier, s_2.q(composerImpl, -645088991, new TopBarSlot(topShape, borderColor, onDismiss)),
                    s_2.q(composerImpl, 434453056,
                    new BottomBarSlot(bottomShape, borderColor, users, selectedProfileId, onProfileConfirmed)), null,
                    null, 0, containerColor, 0L, contentInsets,
                    s_2.q(composerImpl, -1336403786, new ScaffoldContent(selectedProfileId, users, context)),
                    composerImpl, 805306806, 184);
        } else {
            // Reached only when dirty masks to 146 and G() returns true. The screen content is not
            // rebuilt on this path, but the restart hook below is still installed.
            composerImpl.Z();
        }
        // Whether or not the body ran, a non-null scope from y() gets a Restart that calls this
        // method again with the original arguments.
        p1 scope = composerImpl.y();
        if (scope != null) {
            final class Restart extends x6.k_2 implements e_2 {
                final int $appWidgetId;
                final a_2 $onDismiss;
                final e_2 $onProfileConfirmed;
                final int $$changed;

                Restart(int widgetId, a_2 dismiss, e_2 confirm, int changedFlags) {
                    super(2);
                    $appWidgetId = widgetId;
                    $onDismiss = dismiss;
                    $onProfileConfirmed = confirm;
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object o, Object o2) {
                    invoke((l_2) o, ((Number) o2).intValue());
                    return j6.k_2.a;
                }

                /**
                 * Passes $$changed with bit 1 set through w.W. Restart captured the original
                 * changed value, not dirty.
                 */
                public final void invoke(l_2 restartComposer, int restartChanged) {
                    DosezyWidgetConfigureActivityKt.WidgetConfigureScreen($appWidgetId, $onDismiss,
                            $onProfileConfirmed, restartComposer, w.W($$changed | 1));
                }
            }
            scope.d = new Restart(appWidgetId, onDismiss, onProfileConfirmed, changed);
        }
    }

    /**
     * A value that is not a List fails here with ClassCastException; the element types are only
     * checked when items are used.
     */
    static final List<User> usersOf(i2 users) {
        return (List) users.getValue();
    }

    /**
     * A null value passes the String cast and is returned as null. Callers compare the result with
     * user ids or "ACTIVE_PROFILE" through j_2.a.
     */
    static final String selectedProfileIdOf(a1_2 selectedProfileId) {
        return (String) selectedProfileId.getValue();
    }

    /**
     * Called by UserSelectAction and UserRadioAction with a user id, and by
     * ActiveProfileSelectAction and ActiveProfileRadioAction with "ACTIVE_PROFILE".
     */
    static final void setSelectedProfileId(a1_2 selectedProfileId, String profileId) {
        selectedProfileId.setValue(profileId);
    }
}
