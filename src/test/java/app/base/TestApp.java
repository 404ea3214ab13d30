/*
 * Keeps the app's process-wide state alive from one Robolectric test to the next by ignoring
 * onTerminate.
 */
package app.base;

/** The app under Robolectric, which calls onTerminate after each test: the process stays. */
public class TestApp extends App {
    @Override
    public void onTerminate() {
    }
}
