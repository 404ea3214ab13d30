// Stand-in for the measurement SDK's internal primary flag holder: current() gives the values in force, read again on each call.
package measurement;

public final class PrimaryFlags {
    public static final PrimaryFlags INSTANCE = new PrimaryFlags();
    public volatile Values values = new Values(true, true);

    public Values current() {
        return values;
    }

    public static final class Values {
        public final boolean flag;
        public final boolean releaseFlag;

        public Values(boolean flag, boolean releaseFlag) {
            this.flag = flag;
            this.releaseFlag = releaseFlag;
        }

        public Boolean readFlag() {
            return flag;
        }

        public Boolean readReleaseFlag() {
            return releaseFlag;
        }
    }
}
