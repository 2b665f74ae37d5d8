package licensing;

import android.content.res.Resources;

/**
 * Stand-in for play-services-oss-licenses' holder of the resources the licence screen is built
 * from, with the package their names are looked up in.
 */
public class PackageResources {
    public final Resources resources;
    public final String packageName;

    public PackageResources(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }
}
