/*
 * Immutable pair of the update screen's force flag and url, with value equality over both fields.
 */
package app.navigation.destinations;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateArgs {
    public final boolean force;
    public final String url;

    public UpdateArgs(boolean force, String url) {
        this.force = force;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateArgs)) {
            return false;
        }

        UpdateArgs other = (UpdateArgs) o;
        if (this.force != other.force) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 1231 for true or 1237 for false, then computes 31 times that plus the url
        // hash; a null url throws here, although equals accepts it.
        int result = Boolean.hashCode(this.force);
        result = 31 * result + this.url.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "NavArgs(force=" + this.force + ", url=" + this.url + ")";
    }
}
