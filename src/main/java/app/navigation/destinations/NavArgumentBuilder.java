/*
 * Single-argument Kotlin lambda passed to navArgument that sets the nav type on an androidx
 * NavArgumentBuilder. The three shared instances differ only in index, which invoke switches on to
 * pick the type. The destinations use OBJECT_TYPE for the dialog data, and BOOLEAN_TYPE and
 * STRING_TYPE for the update screen's force and url arguments.
 */
package app.navigation.destinations;

import app.navtype.CustomMessageDialogDataNavTypeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavArgumentBuilder extends Lambda implements Function1 {

    public static final NavArgumentBuilder OBJECT_TYPE = new NavArgumentBuilder(1, 0);
    public static final NavArgumentBuilder BOOLEAN_TYPE = new NavArgumentBuilder(1, 1);
    public static final NavArgumentBuilder STRING_TYPE = new NavArgumentBuilder(1, 2);

    // Selects which nav type this lambda sets on the argument builder
    public final int index;

    public NavArgumentBuilder(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.navigation.NavArgumentBuilder builder = (androidx.navigation.NavArgumentBuilder) obj;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.setType(CustomMessageDialogDataNavTypeKt.customMessageDialogDataNavType);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.setType(C3.a_2.l);
                return Unit.INSTANCE;
            // Every index other than 0 and 1 lands here, so a new index without its own case
            // silently gets this type.
            default:
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.setType(C3.a_2.m);
                return Unit.INSTANCE;
        }
    }
}
