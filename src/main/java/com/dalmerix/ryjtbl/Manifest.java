/*
 * Holds the custom permission name string the ad SDK uses.
 */
package com.dalmerix.ryjtbl;

public final class Manifest {

    public static final class permission {
        public static final String TT_PANGOLIN = "com.dalmerix.ryjtbl.openadsdk.permission.TT_PANGOLIN";
    }
}
