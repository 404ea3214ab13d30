// Stand-in for the measurement SDK's internal event listener type: called once for each logged event.
package app.share;

import android.os.Bundle;

public interface x3_2 {
    void onEvent(String origin, String name, Bundle params, long timestampInMillis);
}
