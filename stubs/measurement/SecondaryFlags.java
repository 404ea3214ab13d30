// Stand-in for the measurement SDK's internal secondary flag holder: current() gives the values in force, read again on each call.
package measurement;

public final class SecondaryFlags {
    public static final SecondaryFlags INSTANCE = new SecondaryFlags();
    public volatile Values values = new Values(true);

    public Values current() {
        return values;
    }

    public static final class Values {
        public final boolean codecFlag;

        public Values(boolean codecFlag) {
            this.codecFlag = codecFlag;
        }

        public Boolean readCodecFlag() {
            return codecFlag;
        }
    }
}
