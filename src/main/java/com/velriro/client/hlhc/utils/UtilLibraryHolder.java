package com.velriro.client.hlhc.utils;

public class UtilLibraryHolder {

    /**
     * Volatile, so the double-checked lazy init publishes a fully built instance to other threads.
     */
    private static volatile UtilsLibrary instance = null;

    public static UtilsLibrary getInstance() {

        if (instance == null) {
            synchronized (UtilLibraryHolder.class) {
                if (instance == null) {
                    instance = new UtilsLibrary();
                }
            }
        }

        // The tag is set on every call, not only when the instance is created.
        instance.setTag("Util-library");
        return instance;
    }
}
