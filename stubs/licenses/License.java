package licenses;

import java.io.Serializable;

/**
 * Stand-in for play-services-oss-licenses' License (not served): one entry of the licence
 * metadata, naming where its text lies in the raw third_party_licenses resource (path empty) or
 * in that entry of the jar at path.
 */
public class License implements Serializable {
    public final String name;
    public final long offset;
    public final int length;
    public final String path;

    public License(String name, long offset, int length, String path) {
        this.name = name;
        this.offset = offset;
        this.length = length;
        this.path = path;
    }

    @Override
    public String toString() {
        return name;
    }
}
