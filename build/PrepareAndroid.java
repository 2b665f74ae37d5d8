/*
 * Reads the class-path file, and for each AAR entry unzips the archive into its own folder under
 * target/aar. It copies the class files of that AAR's jars into target/classes, records the
 * package named in its manifest and patches its res folder with fixResources. main then runs aapt
 * once over the app's res and every library res, which writes an R for each collected package into
 * generated-sources/r and the packed resources into resources.ap_. The properties file is written
 * only after aapt exits with 0, since a non-zero exit throws first.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources: Maven puts no AAR on a class path, so this unpacks
 * each AAR listed in the given class-path file, puts its classes into the output folder, and runs
 * Debian's aapt once over the app's and the libraries' resources. It writes R for every package,
 * the resource .ap_ and the config Robolectric reads.
 *
 * Arguments: aarList projectDir targetDir frameworkRes
 */
public class PrepareAndroid {
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    private static final Pattern ID_USE = Pattern.compile("\"@id/([A-Za-z0-9_]+)\"");

    public static void main(String[] args) throws Exception {
        final Path project = Paths.get(args[1]).toAbsolutePath();
        final Path target = Paths.get(args[2]).toAbsolutePath();
        final String frameworkRes = args[3];
        final Path unpacked = target.resolve("aar");
        final Path classes = target.resolve("classes");
        final Set<String> packages = new LinkedHashSet<>();
        final List<String> resDirs = new ArrayList<>();
        Files.createDirectories(classes);
        // Paths are joined by the platform's path separator and trim drops the trailing newline;
        // jars, folders and an empty file, which splits into one empty entry, all fail the .aar
        // test.
        for (String entry : Files.readString(Paths.get(args[0])).trim().split(java.io.File.pathSeparator)) {
            if (!entry.endsWith(".aar")) {
                continue;
            }
            final Path aar = Paths.get(entry);
            // Group folder plus file name, so that androidx.core:core and androidx.test:core differ.
            final String name = aar.getParent().getParent().getParent().getFileName() + "-" + aar.getFileName();
            // An AAR in a Maven repository sits in group/artifact/version, so for
            // androidx/test/core/<version>/core-<version>.aar the folder becomes
            // test-core-<version>.
            final Path dir = unpacked.resolve(name.replace(".aar", ""));
            unzip(aar, dir);
            for (Path jar : jars(dir)) {
                unzip(jar, classes);
            }
            final Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                final Matcher m = PACKAGE.matcher(Files.readString(manifest));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
            final Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                fixResources(res);
                resDirs.add(res.toString());
            }
        }
        // The app's own package is dropped because aapt already writes its R from the -M manifest,
        // so --extra-packages lists only library packages.
        packages.remove("chameleon.app");
        final Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        final List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", project.resolve("src/main/res").toString()));
        // aapt gives the leftmost -S folder precedence, so the app's res wins over a library
        // resource of the same name.
        for (String res : resDirs) {
            command.add("-S");
            command.add(res);
        }
        // -0 tflite stores files ending in tflite uncompressed in the .ap_. --extra-packages joins
        // the packages with colons, so an empty set gives an empty value.
        command.addAll(List.of("-A", project.resolve("src/main/assets").toString(), "-0", "tflite",
                "--extra-packages", String.join(":", packages)));
        final Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        final Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Robolectric reads test_config.properties from the class path under com/android/tools,
        // and these keys point it at the .ap_ just built, the app manifest and the package of its
        // R.
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=chameleon.app\n");
    }

    private static List<Path> jars(Path dir) throws IOException {
        final List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    /**
     * Rewrites the two value forms that aapt 1 rejects, and declares the ids that layouts use
     * before they define them.
     */
    private static void fixResources(Path res) throws IOException {
        final Set<String> ids = new LinkedHashSet<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                final String text = Files.readString(file, StandardCharsets.UTF_8);
                // For example <id name="title"/> becomes <item type="id" name="title"/>, and <attr
                // format="color" name="android:textColor" becomes <attr name="android:textColor".
                // An attr whose format comes after its name is left as it is.
                final String fixed = text
                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                if (!fixed.equals(text)) {
                    Files.writeString(file, fixed, StandardCharsets.UTF_8);
                }
                // The rewrites never touch "@id/" references, so scanning the text as read finds
                // the same ids as scanning fixed.
                final Matcher m = ID_USE.matcher(text);
                while (m.find()) {
                    ids.add(m.group(1));
                }
            }
        }
        // prepare_ids.xml declares each id once and is written only when some id was found. Its
        // entries have no "@id/" form, so a later scan adds nothing from it.
        if (!ids.isEmpty()) {
            final StringBuilder xml = new StringBuilder("<resources>\n");
            for (String id : ids) {
                xml.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
            }
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values/prepare_ids.xml"), xml.append("</resources>\n"));
        }
    }

    private static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Names are resolved under dir and normalized. Any entry that lands outside dir is
                // skipped, and so is any directory entry, because folders are made from each
                // file's parent.
                final Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir) || e.isDirectory()) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
