/*
 * Navigation destination for the update screen. ROUTE carries force and url placeholders, and f
 * declares them through NavArgumentBuilder's BOOLEAN_TYPE and STRING_TYPE. c rebuilds UpdateArgs
 * from the Bundle, and e renders UpdateScreen with both values.
 */
package app.navigation.destinations;

import D.r0_2;

import F.r_2;
import F.w0_2;

import android.os.Bundle;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavType;

import app.screens.UpdateScreenKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateScreenDestination implements ScreenDestination {
    public static final UpdateScreenDestination INSTANCE = new UpdateScreenDestination();
    public static final String ROUTE = "update_screen" + "/{force}/{url}";

    @Override
    public final Object c(Bundle bundle) {
        String url = null;
        Object forceValue;
        Boolean force;
        // force counts only if the stored value is a Boolean; a missing key, another type or a
        // null bundle all end in the exception below. Because force is checked first, a bundle
        // lacking both arguments reports force.
        if (bundle != null && (forceValue = bundle.get("force")) instanceof Boolean) {
            force = (Boolean) forceValue;
        } else {
            force = null;
        }
        if (force == null) {
            throw new RuntimeException("'force' argument is mandatory, but was not present!");
        }
        boolean forceFlag = force;
        if (bundle != null) {
            url = (String) NavType.StringType.get(bundle, "url");
        }
        if (url == null) {
            throw new RuntimeException("'url' argument is mandatory, but was not present!");
        }
        return new UpdateArgs(forceFlag, url);
    }

    @Override
    public final void e(E3.a_2 $this$Screen, r_2 composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Screen, "<this>");
        composer.W(-500064);
        // Skip when the scope is unchanged and the composer allows skipping
        if ((((changed & 0xe) == 0 ? (composer.g($this$Screen) ? 4 : 2) | changed : changed) & 0xb) == 2 && composer.A()) {
            composer.P();
        } else {
            UpdateArgs args = (UpdateArgs) $this$Screen.a.getValue();
            UpdateScreenKt.UpdateScreen(args.force, args.url, composer, 0);
        }

        w0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new r0_2(changed, 9, this, $this$Screen);
        }
    }

    @Override
    public final F3.e_2 b() {
        return F3.b_2.b;
    }

    @Override
    public final String a() {
        return ROUTE;
    }

    @Override
    public final List f() {
        // The argument order follows the placeholders in ROUTE: force, then url.
        return CollectionsKt.listOf(
            new NamedNavArgument[] { NamedNavArgumentKt.navArgument("force", NavArgumentBuilder.BOOLEAN_TYPE), NamedNavArgumentKt.navArgument("url", NavArgumentBuilder.STRING_TYPE) }
        );
    }

    @Override
    public final String d() {
        return "update_screen";
    }
}
