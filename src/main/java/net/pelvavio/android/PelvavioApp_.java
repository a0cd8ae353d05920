/*
 * Keeps the created application in a static field; getInstance returns null until onCreate has
 * run.
 */
package net.pelvavio.android;

public final class PelvavioApp_ extends PelvavioApp {
    private static PelvavioApp instance;

    public static PelvavioApp getInstance() {
        return instance;
    }

    @Override
    public final void onCreate() {
        instance = this;
        super.onCreate();
    }
}
