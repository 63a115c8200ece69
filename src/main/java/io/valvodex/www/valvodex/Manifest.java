/*
 * Exposes this app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package io.valvodex.www.valvodex;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "io.valvodex.www.valvodex.permission.C2D_MESSAGE";
    }
}
