/*
 * Build step for Maven, which knows nothing of Android libraries (AARs). Run in generate-sources:
 *   java build/AndroidBuild.java <basedir> <runtime AARs> <test AARs> <android-all jar>
 * It unzips each AAR's classes into target/classes (test-only AARs into target/test-classes),
 * copies its resources, runs Debian's aapt once over the app's and the libraries' resources, and
 * writes the R classes (the app's from aapt, each library's from its R.txt with the final values)
 * and the resource apk with the properties file that Robolectric reads.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Prepares a Maven build for AAR libraries: unpacks their classes, copies and rewrites their
 * resources, runs aapt once, and writes the R classes, the resource apk and Robolectric's
 * properties file.
 */
public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Framework attributes newer than Debian's framework-res.apk (API 29) that libraries use. */
    static final String[] NEWER_ATTRS = {"lStar"};

    public static void main(String[] args) throws Exception {
        // Arguments are the project directory, the runtime and test AAR lists (each split on the
        // platform path separator) and the android-all jar.
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        List<Path> runtime = paths(args[1]);
        List<Path> test = paths(args[2]);
        // An AAR on both lists is handled only as runtime, so its classes go once to
        // target/classes and not also to target/test-classes.
        test.removeAll(runtime);
        Path res = target.resolve("aar-res");
        // Both output trees are rebuilt each run, so resources or R classes of an AAR dropped from
        // the lists cannot linger and reach aapt or the compiler.
        deleteTree(res);
        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);

        // Each entry pairs a library's manifest package with the text of its R.txt; writeR turns
        // them into R classes once aapt has fixed the final ids.
        List<String[]> libraries = new ArrayList<>(); // {package, R.txt}
        // aapt takes the first match among -S directories, left to right, so the app's own res
        // overrides every library and earlier AARs override later ones; -m places R.java under
        // package directories in the -J folder.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-I", newerAttrsApk(target, args[3]).toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Every id name referenced by a library XML, sorted so the generated ids.xml is the same
        // from run to run.
        Set<String> ids = new TreeSet<>();
        for (Path aar : runtime) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                // Classes are unpacked whether or not the AAR has resources.
                unzipClasses(zip, target.resolve("classes"));
                // Example: core-1.0.aar gives target/aar-res/core-1.0, whose res copy becomes one
                // -S directory.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = res.resolve(name);
                boolean hasRes = false;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().startsWith("res/") && !e.isDirectory()) {
                        Path out = dir.resolve(e.getName());
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML goes through rewrite; images and other files are copied byte
                        // for byte.
                        if (e.getName().endsWith(".xml")) {
                            data = rewrite(new String(data, StandardCharsets.UTF_8), out, ids).getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(out, data);
                        hasRes = true;
                    }
                }
                ZipEntry rtxt = zip.getEntry("R.txt");
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                // getSize is -1 when the zip records no size, so only an R.txt known to be empty
                // is skipped; an AAR without R.txt, a manifest or a package attribute gets no R
                // class.
                if (rtxt != null && manifest != null && rtxt.getSize() != 0) {
                    String m = new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                    if (pm.find()) {
                        libraries.add(new String[]{pm.group(1),
                                new String(zip.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8)});
                    }
                }
                // An AAR with classes only adds no -S directory.
                if (hasRes) {
                    command.add("-S");
                    command.add(dir.resolve("res").toString());
                }
            }
        }
        // Test AARs give classes only; their resources never reach aapt or the ids set.
        for (Path aar : test) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                unzipClasses(zip, target.resolve("test-classes"));
            }
        }
        // aapt v1 wants every id declared before a layout names it with @id/.
        Path idsDir = res.resolve("_ids/res/values");
        // This runs after all AARs because only now does ids hold the names from every one of
        // them; as the last -S it has the lowest priority.
        Files.createDirectories(idsDir);
        StringBuilder sb = new StringBuilder("<resources>\n");
        for (String id : ids) sb.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsDir.resolve("ids.xml"), sb.append("</resources>\n"));
        command.add("-S");
        // getParent is the res directory above values, the layout aapt expects for -S.
        command.add(idsDir.getParent().toString());
        Path assets = base.resolve("src/main/assets");
        // Assets are optional; without src/main/assets no -A is passed.
        if (Files.isDirectory(assets)) {
            command.add("-A");
            command.add(assets.toString());
        }
        Path symbols = target.resolve("aapt-symbols");
        Files.createDirectories(symbols);
        Path apk = target.resolve("resources.ap_");
        // -J receives the app's R.java, -F the packed resources that Robolectric loads, and
        // --output-text-symbols writes R.txt with the final ids into aapt-symbols.
        command.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", symbols.toString()));
        // A failure throws with aapt's output and stops the build before any library R class or
        // properties file is written.
        run(command);

        Map<String, String> values = new HashMap<>();
        // Each line is type, resource type, name and value; the limit of 4 keeps an int[] value
        // such as { 0x..., 0x... } whole. The key joins resource type and name, as in "string
        // title".
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            values.put(p[1] + " " + p[2], p[3]);
        }
        // x.xx.xxx is seeded so no library R class is written for that package, and a package
        // shared by several AARs gets one R class, from the first AAR in the runtime list.
        Set<String> done = new HashSet<>(Set.of("x.xx.xxx"));
        for (String[] lib : libraries) {
            if (done.add(lib[0])) writeR(gen, lib[0], lib[1], values);
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The manifest path is the app's own manifest as is, and the apk is the one aapt just
        // wrote.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=x.xx.xxx\n");
    }

    /** A library's R class: the symbols of its R.txt with the values of the final table. */
    static void writeR(Path gen, String pkg, String rtxt, Map<String, String> values) throws IOException {
        // The TreeMap keeps one nested class per resource type, in name order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : rtxt.split("\n")) {
            // trim drops the carriage return of CRLF files; lines with fewer than four fields,
            // such as blank ones, are skipped.
            String[] p = line.trim().split(" ", 4);
            if (p.length < 4) continue;
            // Only the symbol name is taken from the library, and its own value is replaced by
            // aapt's final one; a symbol missing from the final table gets no field. Example: "int
            // string title 0x7f0b0001" with "string title" mapped to 0x7f0c0005 gives public
            // static int title = 0x7f0c0005; in class string.
            String value = values.get(p[1] + " " + p[2]);
            if (value == null) continue;
            String type = p[0].equals("int[]") ? "int[] " : "int ";
            // A final int[] value is a brace list, so the new int[] prefix makes it a Java array
            // expression.
            if (type.equals("int[] ")) value = "new int[] " + value;
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static ").append(type).append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        // Package dots become directories under generated-sources/aapt, next to the app's R.java
        // from aapt.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.append("}\n"));
    }

    /**
     * A tiny framework extension that declares the newer attributes with their real ids, read from
     * the android-all jar, so that aapt can link library resources that use them.
     */
    static Path newerAttrsApk(Path target, String androidAll) throws Exception {
        Path dir = target.resolve("newer-attrs");
        Path apk = dir.resolve("newer-attrs.apk");
        // Rebuilt every run so the apk matches NEWER_ATTRS.
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder values = new StringBuilder("<resources>\n");
        // The null parent keeps the lookup inside the android-all jar, so android.R$attr comes
        // from it and not from the build's own class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, loader);
            for (String name : NEWER_ATTRS) {
                // A name missing from the jar throws NoSuchFieldException and fails the build.
                Field f = attr.getField(name);
                // The public entry pins each attribute to the framework's id, printed as 0x and
                // eight hex digits, so library resources link against the ids the runtime uses.
                values.append(String.format("<attr name=\"%s\" format=\"float\"/>\n<public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n",
                        name, name, f.getInt(null)));
            }
        }
        Files.writeString(dir.resolve("res/values/attrs.xml"), values.append("</resources>\n"));
        // With package "android" and -x below, aapt builds this apk with extending resource ids
        // rather than app ids.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** Rewrites aapt2-era syntax of library resources that aapt v1 rejects. */
    static String rewrite(String xml, Path out, Set<String> ids) throws IOException {
        // Example: <id name="bar"/> becomes <item type="id" name="bar"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Both @id/ and @+id/ names are gathered, including those inside inline drawables, before
        // those are split out.
        Matcher m = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)").matcher(xml);
        while (m.find()) ids.add(m.group(1));
        // Framework attributes referenced in a styleable lose their format in either attribute
        // order; the replacement runs on the whole file, not only inside declare-styleable.
        if (xml.contains("<declare-styleable")) {
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        }
        // Inline <aapt:attr> drawables go to files of their own.
        Matcher a = Pattern.compile("<aapt:attr name=\"([^\"]+)\">\\s*(.*?)\\s*</aapt:attr>", Pattern.DOTALL).matcher(xml);
        StringBuilder sb = new StringBuilder();
        // n numbers the inline drawables of one file: ic.xml with two of them gives
        // ic__inline0.xml and ic__inline1.xml.
        int n = 0;
        String stem = out.getFileName().toString().replace(".xml", "");
        while (a.find()) {
            String name = stem + "__inline" + n++;
            String body = a.group(2);
            // The extracted body no longer sits under the root that declared the android
            // namespace, so its first element gets the declaration when the body lacks it.
            if (!body.contains("xmlns:android")) {
                body = body.replaceFirst("^<([A-Za-z-]+)", "<$1 xmlns:android=\"http://schemas.android.com/apk/res/android\"");
            }
            Path dir = out.getParent().getParent().resolve("drawable");
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(name + ".xml"), body);
            String attr = a.group(1);
            // The empty replacement copies the text before the match into sb and drops the
            // aapt:attr element.
            a.appendReplacement(sb, "");
            // the attribute goes onto the enclosing element's start tag
            int tagEnd = sb.lastIndexOf(">");
            // The attribute is inserted before the last '>' written so far, taken as the end of
            // the enclosing start tag. Example: android:drawable becomes
            // android:drawable="@drawable/ic__inline0".
            sb.insert(tagEnd, " " + attr + "=\"@drawable/" + name + "\"");
        }
        // appendTail adds the text after the last match; with no inline drawables sb becomes the
        // whole xml.
        a.appendTail(sb);
        return sb.toString();
    }

    static void unzipClasses(ZipFile aar, Path dest) throws IOException {
        for (ZipEntry e : Collections.list(aar.entries())) {
            String n = e.getName();
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(e))) {
                    for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                        // && binds tighter than ||: directories are skipped, and so are META-INF
                        // entries other than service registrations and .kotlin_module files.
                        if (c.isDirectory() || c.getName().startsWith("META-INF/") && !c.getName().startsWith("META-INF/services/")
                                && !c.getName().endsWith(".kotlin_module")) continue;
                        Path out = dest.resolve(c.getName());
                        Files.createDirectories(out.getParent());
                        // REPLACE_EXISTING lets a later jar or a rerun overwrite a file of the
                        // same name; the copy reads only the current inner entry.
                        Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * Blank parts are dropped, so an empty argument gives an empty list and a.aar::b.aar gives two
     * paths.
     */
    static List<Path> paths(String list) {
        List<Path> out = new ArrayList<>();
        for (String p : list.split(File.pathSeparator)) if (!p.isBlank()) out.add(Paths.get(p));
        return out;
    }

    static void run(List<String> command) throws Exception {
        // stderr is merged into stdout and read to the end before waitFor, so the process cannot
        // block on a full pipe.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is used only in the error message and is discarded on success.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed:\n" + output);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            // Reverse order puts each child before its directory, so directories are empty when
            // deleted; a failed delete returns false and is ignored.
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
