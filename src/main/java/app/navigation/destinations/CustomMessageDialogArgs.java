/*
 * Immutable holder for the single argument of the custom message dialog screen, compared and
 * hashed by that one value.
 */
package app.navigation.destinations;

import app.model.CustomMessageDialogData;

import kotlin.jvm.internal.Intrinsics;

public final class CustomMessageDialogArgs {
    public final CustomMessageDialogData customMessageDialogData;

    public CustomMessageDialogArgs(CustomMessageDialogData customMessageDialogData) {
        this.customMessageDialogData = customMessageDialogData;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomMessageDialogArgs)) {
            return false;
        }

        CustomMessageDialogArgs other = (CustomMessageDialogArgs) o;
        if (!Intrinsics.areEqual(this.customMessageDialogData, other.customMessageDialogData)) {
            return false;
        }
        return true;
    }

    /**
     * Throws NullPointerException if built with null data, while equals uses the null-safe
     * Intrinsics.areEqual, so callers must pass a non-null value.
     */
    @Override
    public final int hashCode() {
        return this.customMessageDialogData.hashCode();
    }

    @Override
    public final String toString() {
        return "NavArgs(customMessageDialogData=" + this.customMessageDialogData + ")";
    }
}
