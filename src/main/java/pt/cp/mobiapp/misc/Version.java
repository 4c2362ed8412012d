package pt.cp.mobiapp.misc;

/**
 * A dotted version number such as "1.0.3.36", compared part by part as numbers. A missing part
 * counts as 0, so "1.2" equals "1.2.0".
 */
public class Version implements Comparable<Version> {

    private String version;

    /**
     * A string that is not made of numbers separated by dots gives a Version whose get() is null.
     */
    public Version(String version) {
        if (version != null && version.matches("[0-9]+(\\.[0-9]+)*")) {
            this.version = version;
        }
    }

    public final String get() {
        return version;
    }

    /**
     * A Version without a value is below every version with one.
     */
    @Override
    public int compareTo(Version that) {
        if (that == null || that.get() == null) {
            return version == null ? 0 : 1;
        }
        if (version == null) {
            return -1;
        }
        String[] thisParts = version.split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            long thisPart = i < thisParts.length ? Long.parseLong(thisParts[i]) : 0;
            long thatPart = i < thatParts.length ? Long.parseLong(thatParts[i]) : 0;
            if (thisPart != thatPart) {
                return thisPart < thatPart ? -1 : 1;
            }
        }
        return 0;
    }
}
