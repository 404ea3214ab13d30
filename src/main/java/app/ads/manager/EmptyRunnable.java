/*
 * Stateless shared no-op Runnable; AdManager.showAd passes it when no action is given.
 */
package app.ads.manager;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override // java.lang.Runnable
    public final void run() {
    }
}
