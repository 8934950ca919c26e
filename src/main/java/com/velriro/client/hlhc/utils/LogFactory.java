/*
 * Hands out one shared CommonLog, created lazily with double-checked locking on a volatile field.
 */
package com.velriro.client.hlhc.utils;

public class LogFactory {

    private static volatile CommonLog instance = null;

    public static CommonLog createLog() {

        if (instance == null) {
            synchronized (LogFactory.class) {
                if (instance == null) {
                    instance = new CommonLog();
                }
            }
        }

        // Runs on every call, resetting the shared log's tag.
        instance.setTag("Util-library");
        return instance;
    }
}
