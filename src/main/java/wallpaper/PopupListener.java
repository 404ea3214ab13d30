/*
 * A single-method callback taking an untyped value, so callers cast the result themselves.
 */
package wallpaper;

/**
 * Receives the choice a popup was closed with.
 */
public interface PopupListener {
    void onResult(Object data);
}
