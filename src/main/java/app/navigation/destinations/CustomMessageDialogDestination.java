/*
 * Navigation destination for the custom message dialog. It declares a route with one placeholder
 * and the matching typed argument, turns a Bundle back into CustomMessageDialogArgs, and renders
 * CustomMessageDialog with the stored data. The key customMessageDialogData must match across
 * ROUTE, c and f, and d returns the route prefix without the placeholder.
 */
package app.navigation.destinations;

import D.r0_2;

import F.r_2;
import F.w0_2;

import android.os.Bundle;

import androidx.navigation.NamedNavArgumentKt;

import app.dialog.CustomMessageDialogKt;
import app.model.CustomMessageDialogData;
import app.navtype.CustomMessageDialogDataNavType;
import app.navtype.CustomMessageDialogDataNavTypeKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CustomMessageDialogDestination implements ScreenDestination {
    public static final String ROUTE;
    public static final CustomMessageDialogDestination INSTANCE;
    public static final F3.c_2 STYLE;

    static {
        ROUTE = "custom_message_dialog_screen/{customMessageDialogData}";
        INSTANCE = new CustomMessageDialogDestination();
        STYLE = F3.d_2.a;
    }

    /**
     * A null bundle and a bundle without the key both end in the same RuntimeException; the value
     * read through the custom nav type is cast, so a value of another type raises
     * ClassCastException.
     */
    @Override
    public final Object c(Bundle bundle) {
        CustomMessageDialogDataNavType navType = CustomMessageDialogDataNavTypeKt.customMessageDialogDataNavType;
        Object value;
        if (bundle != null) {
            value = navType.get(bundle, "customMessageDialogData");
        } else {
            value = null;
        }
        CustomMessageDialogData data = (CustomMessageDialogData) value;
        if (data == null) {
            throw new RuntimeException("'customMessageDialogData' argument is mandatory, but was not present!");
        }
        return new CustomMessageDialogArgs(data);
    }

    @Override
    public final void e(E3.a_2 $this$Screen, r_2 composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Screen, "<this>");
        composer.W(1331460732);
        // Skip when the scope is unchanged and the composer allows skipping
        if ((((changed & 0xe) == 0 ? (composer.g($this$Screen) ? 4 : 2) | changed : changed) & 0xb) == 2 && composer.A()) {
            composer.P();
        } else {
            // The cast throws ClassCastException if the held value is not a
            // CustomMessageDialogArgs.
            CustomMessageDialogKt.CustomMessageDialog(((CustomMessageDialogArgs) $this$Screen.a.getValue()).customMessageDialogData, composer, 8);
        }

        w0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new r0_2(changed, 6, this, $this$Screen);
        }
    }

    @Override
    public final F3.e_2 b() {
        return STYLE;
    }

    @Override
    public final String a() {
        return ROUTE;
    }

    @Override
    public final List f() {
        return CollectionsKt.listOf(NamedNavArgumentKt.navArgument("customMessageDialogData", NavArgumentBuilder.OBJECT_TYPE));
    }

    @Override
    public final String d() {
        return "custom_message_dialog_screen";
    }
}
