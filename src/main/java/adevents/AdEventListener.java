/*
 * Receiver of AdEvent notifications, one call per delivered event.
 */
package adevents;

public interface AdEventListener {
    void onAdEvent(AdEvent adEvent);
}
