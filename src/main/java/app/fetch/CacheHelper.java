/*
 * Wraps one source object and, depending on which method is called, treats it as a list of
 * keyframes for a Lottie animation, as a context holder for writing streamed data into a cache
 * directory, or as a license activity whose screen it builds and fills with license text. The
 * methods share no state other than source. writeCacheFile calls getCacheDirectory and
 * cacheFileName itself, so a caller passes only a key, a stream and a file type. loadLicenses sets
 * the activity's fields in a fixed order: package resources, content view, scroll and text views,
 * licenseContent, then the shown text.
 */
package app.fetch;

import app.animation.AnimatableValue;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import chameleon.app.R;

import com.google.android.gms.oss.licenses.OssLicensesActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import licenses.License;

import licensing.PackageResources;
import licensing.ResourceLoader;
import licensing.ScrollTask;

import providers.ContextHolder;

import tasks.LicenseCallback;
import tasks.LicenseLoader;

/**
 * source is cast to a different type in each method: List in createAnimation, getKeyframes and
 * isStatic, ContextHolder for the cache files, and OssLicensesActivity in loadLicenses. A
 * mismatched source throws ClassCastException.
 */
public class CacheHelper implements AnimatableValue, LicenseLoader {
    public final Object source;

    /**
     * PointKeyframeAnimation is chosen when the first keyframe is static, and
     * PathKeyframeAnimation otherwise; each getKeyframes call casts source again.
     */
    @Override
    public BaseKeyframeAnimation createAnimation() {
        // get(0) needs a non-empty list. An empty one throws IndexOutOfBoundsException, and
        // isStatic also reads get(0) once the size check passes.
        return ((Keyframe) this.getKeyframes().get(0)).isStatic() ? new PointKeyframeAnimation(this.getKeyframes()) : new PathKeyframeAnimation(this.getKeyframes());
    }

    @Override
    public List getKeyframes() {
        return (List) this.source;
    }

    /**
     * True only for exactly one keyframe that is itself static. An empty list gives false without
     * reaching get(0), and two static keyframes also give false.
     */
    @Override
    public boolean isStatic() {
        return this.getKeyframes().size() == 1 && ((Keyframe) this.getKeyframes().get(0)).isStatic();
    }

    /**
     * Ensures the directory lottie_network_cache exists under the context's cache directory on
     * each call. A plain file with that name is deleted first, so that mkdirs can create the
     * directory in its place.
     */
    public File getCacheDirectory() {
        ContextHolder holder = (ContextHolder) this.source;
        File cacheDirectory = new File(holder.context.getCacheDir(), "lottie_network_cache");
        if (cacheDirectory.isFile()) {
            cacheDirectory.delete();
        }

        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }

        return cacheDirectory;
    }

    /**
     * Copies the whole stream into a file whose name is built with isTemp true, so key "a/b" with
     * JSON gives lottie_cache_ab.temp.json. An existing file with that name is overwritten. The
     * input stream is closed in every case, even when opening or writing the file throws, and the
     * output is closed whenever it was opened.
     */
    public File writeCacheFile(String cacheKey, InputStream inputStream, FileType fileType) throws IOException {
        String fileName = cacheFileName(cacheKey, fileType, true);
        File temporaryFile = new File(this.getCacheDirectory(), fileName);

        File result;
        try {
            FileOutputStream output = new FileOutputStream(temporaryFile);

            try {
                byte[] buffer = new byte[1024];

                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        output.flush();
                        break;
                    }

                    // Only the bytes actually read are written, because the last chunk is usually
                    // shorter than the 1024-byte buffer.
                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
            }

            result = temporaryFile;
        } finally {
            inputStream.close();
        }

        return result;
    }

    /**
     * \W+ removes every run of non-word characters, so keys that differ only in punctuation share
     * a name: "a-b" and "ab" both give lottie_cache_ab. A temp name puts .temp before the
     * extension, as in lottie_cache_ab.temp.zip against lottie_cache_ab.zip.
     */
    public static String cacheFileName(String cacheKey, FileType fileType, boolean isTemp) {
        StringBuilder builder = new StringBuilder("lottie_cache_");
        builder.append(cacheKey.replaceAll("\\W+", ""));
        if (isTemp) {
            builder.append(".temp");
            builder.append(fileType.toString());
        } else {
            builder.append(fileType.toString());
        }

        return builder.toString();
    }

    @Override
    public void loadLicenses(LicenseCallback callback) {
        OssLicensesActivity activity = (OssLicensesActivity) this.source;
        // Returns without touching any view once the activity is finishing or destroyed.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        String packageName = activity.getPackageName();
        // Resources come from resourcesPackage when it is set, otherwise from the app's own
        // package.
        String resourcePackage = activity.resourcesPackage != null ? activity.resourcesPackage : packageName;
        activity.packageResources = ResourceLoader.load(activity, resourcePackage);

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        PackageResources layoutResources = activity.packageResources;
        Resources resources = layoutResources.resources;
        // The layout and the ids below are looked up by name in the loaded package's resources, so
        // they resolve in that package rather than through R.
        XmlResourceParser layout = resources.getXml(resources.getIdentifier("libraries_social_licenses_license_activity",
                "layout", layoutResources.packageName));
        activity.setContentView(layoutInflater.inflate(layout, null, false));

        PackageResources scrollResources = activity.packageResources;
        activity.scrollView = (ScrollView) activity.findViewById(
                scrollResources.resources.getIdentifier("license_activity_scrollview", "id", scrollResources.packageName));
        PackageResources textResources = activity.packageResources;
        activity.textView = (TextView) activity.findViewById(
                textResources.resources.getIdentifier("license_activity_textview", "id", textResources.packageName));

        // Text from providedContent takes priority over loading it again.
        if (activity.providedContent != null) {
            activity.licenseContent = activity.providedContent;
        }

        String licenseText = activity.licenseContent;
        if (licenseText == null || licenseText.isEmpty()) {
            License license = activity.currentLicense;
            long offset = license.offset;
            int length = license.length;
            String path = license.path;
            String text = null;
            // An empty path means the text is read from the app's own raw resource. Any other path
            // names a jar, and the license's offset and length select the text inside its
            // res/raw/third_party_licenses entry.
            if (path.isEmpty()) {
                text = ResourceLoader.readRawResource(activity, "third_party_licenses", offset, length);
            } else {
                JarFile file = null;
                try {
                    file = new JarFile(path);
                    JarEntry jarEntry = file.getJarEntry("res/raw/third_party_licenses");
                    if (jarEntry != null) {
                        text = ResourceLoader.readText(file.getInputStream(jarEntry), offset, length);
                    }
                } catch (IOException e) {
                    // The jar is still closed by the finally block before this unchecked exception
                    // leaves the method.
                    throw new RuntimeException("Failed to read license text.", e);
                } finally {
                    if (file != null) {
                        try {
                            file.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                // A jar without the entry is an error here; it does not fall back to the error
                // string.
                if (text == null) {
                    throw new RuntimeException(path + " does not contain res/raw/third_party_licenses");
                }
            }
            activity.licenseContent = text;
        }

        // Null reaches this point only on the raw-resource branch, because the jar branch throws
        // when it finds no text.
        if (activity.licenseContent == null) {
            activity.licenseContent = activity.getString(R.string.license_content_error);
        }
        activity.textView.setText(activity.licenseContent);

        // The scroll is posted only when scrollPosition is non-zero. It runs later on the UI
        // thread, after the new text has been set.
        if (activity.scrollPosition == 0) {
            return;
        }
        activity.scrollView.post(new ScrollTask(this, 0));
    }

    public CacheHelper(Object source) {
        this.source = source;
    }
}
