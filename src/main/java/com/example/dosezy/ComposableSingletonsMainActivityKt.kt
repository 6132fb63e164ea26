/*
 * Keeps composable lambdas as fields of one Kotlin object, so each is built once on first access
 * and every reader gets the same instance. lambda_1 to lambda_8 draw nothing: each only decides
 * whether to skip its group. lambda_9 draws DebugScreen. No field changes after it is set, and no
 * call order is needed.
 */
@file:Suppress("all")

package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.example.dosezy.ui.screens.DebugScreen

/**
 * The backquoted name makes the dollar sign part of the identifier. Each field is set when the
 * object is first used.
 */
object `ComposableSingletons$MainActivityKt` {
    /**
     * Masks changed with 0b1011 and skips only when the result is exactly 0b0010 and the composer
     * is skipping. For example, changed 0b0010 gives 0b0010, so skipToGroupEnd runs. Changed
     * 0b0011 gives 0b0011, so the empty branch runs and nothing is emitted.
     */
    @Suppress("all")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1186149019,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 ||
                !composer.skipping
            ) {
            } else composer.skipToGroupEnd()
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * Same skip test as lambda_1 with its own integer key. No two fields here share a key.
     */
    @Suppress("all")
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1863954966,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 ||
                !composer.skipping
            ) {
            } else composer.skipToGroupEnd()
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * Same empty body and skip test as lambda_1.
     */
    @Suppress("all")
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -994056555,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 ||
                !composer.skipping
            ) {
            } else composer.skipToGroupEnd()
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * RowScope receiver variant whose result type is Any?, so no cast to a Unit-returning type is
     * applied.
     */
    @Suppress("all")
    internal val lambda_4: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        1509545442,
        false,
        { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 ||
                !composer.skipping
            ) {
            } else composer.skipToGroupEnd()
        },
    )

    /**
     * Same as lambda_4 except for the key.
     */
    @Suppress("all")
    internal val lambda_5: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        1481045152,
        false,
        { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 ||
                !composer.skipping
            ) {
            } else composer.skipToGroupEnd()
        },
    )

    /**
     * Same body and skip test as lambda_1.
     */
    @Suppress("all")
    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        403997947,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 ||
                !composer.skipping
            ) {
            } else composer.skipToGroupEnd()
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * Same as lambda_6 except for the key.
     */
    @Suppress("all")
    internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(
        389747802,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 ||
                !composer.skipping
            ) {
            } else composer.skipToGroupEnd()
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * Shaped like navigation destination content, taking an animation scope, the back stack entry,
     * the composer and the change bits, but it draws nothing.
     */
    @Suppress("all")
    internal val lambda_8: Function4<
        AnimatedContentScope,
        NavBackStackEntry,
        Composer,
        Int,
        Any?,
    > = composableLambdaInstance(
        -860606627,
        false,
        {
                // Scope and entry are ignored. Only the composer and change bits feed the skip
                // test.
                _: AnimatedContentScope,
                _: NavBackStackEntry,
                composer: Composer,
                changed: Int,
            ->
            if ((changed and 0b1011) != 0b0010 ||
                !composer.skipping
            ) {
            } else composer.skipToGroupEnd()
        },
    )

    // Destination content for the debug route
    // A plain composable lambda: wrapped in composableLambdaInstance, a composable block fails the
    // wrapper's four-argument cast when the route draws it.
    @Suppress("all")
    internal val lambda_9: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { _: NavBackStackEntry ->
            DebugScreen()
        }
}
