// Stand-in for the tag manager's internal argument checks of script operations.
package measurement;

import java.util.List;

public final class ScriptArgs {
    public static void checkCount(String operation, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", operation, count, args.size()));
        }
    }
}
