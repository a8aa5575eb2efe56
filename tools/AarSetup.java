/*
 * Reads key=value arguments, unpacks each listed AAR and merges its jar classes into the main or
 * test output folder, then runs a single aapt pass over the app's resources. The main AAR loop
 * also records which resource folders and manifest packages aapt should receive. Test AARs
 * contribute classes only. The properties file for Robolectric is written only after aapt exits
 * with 0.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Puts AARs on the class path and runs aapt (run by exec-maven-plugin in generate-sources):
 *   java tools/AarSetup.java main=target/aar-main.txt test=target/aar-test.txt target=target package=com.bean.littleearn
 * main/test: dependency:build-classpath outputs (includeTypes=aar) for the runtime AARs and the test-only AARs.
 * Each AAR is unzipped into target/aars/NAME; its classes.jar and libs/*.jar are expanded into
 * target/classes (main) or target/test-classes (test-only). Then aapt runs once over src/main/res plus each
 * main AAR's res, and target/test-classes/com/android/tools/test_config.properties is written for Robolectric.
 */
public class AarSetup {
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so a value may itself contain '='. A later
        // duplicate key replaces an earlier one, and an argument without '=' throws
        // StringIndexOutOfBoundsException.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path target = Paths.get(a.getOrDefault("target", "target")).toAbsolutePath();
        String pkg = a.getOrDefault("package", "com.bean.littleearn");
        Path manifest = Paths.get(a.getOrDefault("manifest", "src/main/AndroidManifest.xml")).toAbsolutePath();
        Path res = Paths.get(a.getOrDefault("res", "src/main/res")).toAbsolutePath();
        Path assets = Paths.get(a.getOrDefault("assets", "src/main/assets")).toAbsolutePath();
        String framework = a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        String aapt = a.getOrDefault("aapt", "aapt");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path rDir = target.resolve("generated-sources/r"), apk = target.resolve("littleearn.ap_");

        List<String> resDirs = new ArrayList<>();
        // Insertion order is kept and duplicates are dropped, so each package appears once in the
        // --extra-packages list, in the order the AARs were listed.
        Set<String> extraPkgs = new LinkedHashSet<>();
        for (Path aar : readList(a.get("main"))) {
            Path dir = unpackAar(aar, target, classes);
            Path aarRes = dir.resolve("res");
            boolean hasRes = nonEmptyDir(aarRes);
            if (hasRes) resDirs.add(aarRes.toString());
            Path rTxt = dir.resolve("R.txt");
            boolean hasR = Files.isRegularFile(rTxt) && Files.size(rTxt) > 0;
            String p = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A package is added only when the AAR has resources or a non-empty R.txt, its
            // manifest names a package, and that package differs from the app's. The app's own
            // package is already the main R target.
            if ((hasRes || hasR) && p != null && !p.equals(pkg)) extraPkgs.add(p);
        }
        for (Path aar : readList(a.get("test"))) unpackAar(aar, target, testClasses);

        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "--auto-add-overlay", "-m",
                "-J", rDir.toString(), "-M", manifest.toString(), "-I", framework, "-F", apk.toString(),
                "-S", res.toString()));
        // Each non-empty AAR res folder gets its own -S flag, following the app's res folder.
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // Packages are joined with ':'; for example, two libraries give "a.b:c.d".
        if (!extraPkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPkgs)); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process proc = new ProcessBuilder(cmd).inheritIO().start();
        int rc = proc.waitFor();
        // A non-zero exit prints the whole command line and stops the JVM with aapt's code, so no
        // test_config.properties is written.
        if (rc != 0) { System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd)); System.exit(rc); }

        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_custom_package", pkg);
        try (OutputStream out = Files.newOutputStream(cfg)) { props.store(out, "written by tools/AarSetup.java"); }
        System.out.println("AarSetup: " + resDirs.size() + " AAR res dirs, extra packages " + extraPkgs);
    }

    static List<Path> readList(String file) throws IOException {
        List<Path> out = new ArrayList<>();
        // A missing key or a missing file yields an empty list, which skips that loop in main.
        if (file == null || !Files.isRegularFile(Paths.get(file))) return out;
        String text = new String(Files.readAllBytes(Paths.get(file)), "UTF-8").trim();
        // The text is split on the platform path separator, ':' on Unix and ';' on Windows,
        // matching a class path string. Blank pieces, such as one left by a trailing newline, are
        // skipped.
        for (String s : text.split(Pattern.quote(File.pathSeparator))) if (!s.trim().isEmpty()) out.add(Paths.get(s.trim()));
        return out;
    }

    /** Unzips the AAR into target/aars/NAME and expands its jars into classesDir; returns the unzipped dir. */
    static Path unpackAar(Path aar, Path target, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // The hex hash of the absolute path keeps two AARs with the same file name from sharing a
        // folder.
        Path dir = target.resolve("aars").resolve(name + "-" + Integer.toHexString(aar.toAbsolutePath().toString().hashCode()));
        unzip(Files.newInputStream(aar), dir);
        List<Path> jars = new ArrayList<>();
        if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { for (Path j : ds) jars.add(j); }
        // Jars unzip in list order with REPLACE_EXISTING, so a later jar's same-named class
        // overwrites an earlier one. The order within libs follows the directory stream.
        for (Path j : jars) unzip(Files.newInputStream(j), classesDir);
        return dir;
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Manifests are skipped so that the merged jars do not overwrite each other's
                // MANIFEST.MF in the classes folder.
                if (e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // After normalize, an entry name such as "../x" resolves outside dest and is
                // rejected before anything is written.
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean nonEmptyDir(Path d) throws IOException {
        if (!Files.isDirectory(d)) return false;
        // Returns true as soon as one entry exists, hidden files included.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(d)) { return ds.iterator().hasNext(); }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) return null;
        // Takes the first package="..." found anywhere in the raw manifest text, or null if there
        // is none.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        return m.find() ? m.group(1) : null;
    }
}
