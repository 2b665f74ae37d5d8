/*
 * Gets a package's Resources, from the context for its own package and from PackageManager
 * otherwise, throwing IllegalStateException if the package is not found. It also reads length
 * characters, not bytes, of UTF-8 text after skipping offset characters, throwing IOException if
 * the data ends early; readRawResource returns null instead.
 */
package licensing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for play-services-oss-licenses' resource helpers (not served): finds a package's
 * resources and reads a licence text out of the licence data.
 */
public final class ResourceLoader {
    private ResourceLoader() {}

    public static PackageResources load(Context context, String packageName) {
        if (packageName.equals(context.getPackageName())) {
            return new PackageResources(context.getResources(), packageName);
        }
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            return new PackageResources(resources, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Unable to load resources of " + packageName, e);
        }
    }

    /** The length characters at offset of the app's raw resource name, or null when unreadable. */
    public static String readRawResource(Context context, String name, long offset, int length) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "raw", context.getPackageName());
        try {
            return readText(resources.openRawResource(id), offset, length);
        } catch (IOException | Resources.NotFoundException e) {
            return null;
        }
    }

    /** The length characters at offset of stream, which is closed afterwards. */
    public static String readText(InputStream stream, long offset, int length) throws IOException {
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            long skipped = 0;
            while (skipped < offset) {
                long step = reader.skip(offset - skipped);
                if (step <= 0) {
                    throw new IOException("Licence data ends before offset " + offset);
                }
                skipped += step;
            }
            char[] text = new char[length];
            int read = 0;
            while (read < length) {
                int count = reader.read(text, read, length - read);
                if (count < 0) {
                    throw new IOException("Licence data ends before offset " + offset + " + " + length);
                }
                read += count;
            }
            return new String(text);
        }
    }
}
