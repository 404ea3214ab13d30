// Stand-in for the measurement SDK's internal event listener type: called once for each logged event.
package measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestampInMillis);
}
