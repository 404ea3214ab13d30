// Stand-in for the ads SDK's internal flag registry: a flag reads its system property, else its default.
package ads;

public final class AdsFlags {
    public static final AdsFlags ENABLED = new AdsFlags("ads.listeners.enabled", true);

    public final String key;
    public final boolean defaultValue;

    public AdsFlags(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        String value = System.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
