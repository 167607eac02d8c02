/*
 * Two argument-free destinations share one class, with index choosing the behaviour in every
 * method. One uses route main_screen and renders MainScreen; the other uses route splash_screen
 * and renders DriverNavigationScreen with $this$Screen.d. Both return Unit from c and an empty
 * argument list from f, so their routes carry no placeholders, and a and d return the same string.
 */
package app.navigation.destinations;

import D.r0_2;

import F.r_2;
import F.w0_2;

import android.os.Bundle;

import app.screens.MainScreenKt;
import app.util.DriverHelpers;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleScreenDestination implements ScreenDestination, F3.a_2, F3.f {

    public static final SimpleScreenDestination MAIN_SCREEN = new SimpleScreenDestination(0);
    public static final SimpleScreenDestination SPLASH_SCREEN = new SimpleScreenDestination(1);

    // 0 selects the main screen, anything else the splash screen
    public final int index;

    public SimpleScreenDestination(int index) {
        this.index = index;
    }

    /**
     * Both branches return Unit and never read the bundle, so a null bundle is fine here.
     */
    @Override
    public final Object c(Bundle bundle) {
        switch (this.index) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final void e(E3.a_2 $this$Screen, r_2 composer, int changed) {
        switch (this.index) {
            case 0: {
                Intrinsics.checkNotNullParameter($this$Screen, "<this>");
                composer.W(-916122368);
                // Unlike the other branch, only bit 0 of changed is tested and composer.g is never
                // called; with that bit clear, skipping depends solely on composer.A().
                if ((changed & 1) == 0 && composer.A()) {
                    composer.P();
                } else {
                    MainScreenKt.MainScreen(0, composer);
                }

                w0_2 scope = composer.t();
                if (scope != null) {
                    scope.d = new r0_2(changed, 7, this, $this$Screen);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter($this$Screen, "<this>");
                composer.W(1483857116);
                // Skip when the scope is unchanged and the composer allows skipping
                if ((((changed & 0xe) == 0 ? (composer.g($this$Screen) ? 4 : 2) | changed : changed) & 0xb) == 2 && composer.A()) {
                    composer.P();
                } else {
                    DriverHelpers.DriverNavigationScreen($this$Screen.d, composer, 8);
                }

                w0_2 scope = composer.t();
                if (scope != null) {
                    scope.d = new r0_2(changed, 8, this, $this$Screen);
                }
                return;
            }
        }
    }

    @Override
    public final F3.e_2 b() {
        switch (this.index) {
            case 0: {
                // Both screens return the same F3.b_2.b value.
                return F3.b_2.b;
            }
            default: {
                return F3.b_2.b;
            }
        }
    }

    @Override
    public final String a() {
        switch (this.index) {
            case 0: {
                return "main_screen";
            }
            default: {
                return "splash_screen";
            }
        }
    }

    @Override
    public final List f() {
        switch (this.index) {
            case 0: {
                return CollectionsKt.emptyList();
            }
            default: {
                return CollectionsKt.emptyList();
            }
        }
    }

    @Override
    public final String d() {
        switch (this.index) {
            case 0: {
                return "main_screen";
            }
            default: {
                return "splash_screen";
            }
        }
    }
}
