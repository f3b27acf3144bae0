/*
 * Holds the custom permission name string used for JPush messages.
 */
package com.zenvatra.app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zenvatra.app.permission.JPUSH_MESSAGE";
    }
}
