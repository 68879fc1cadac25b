// Build step run by Maven (exec-maven-plugin) before compiling: does the part of the Android Gradle plugin that
// plain Maven lacks. Unpacks the AARs (classes onto the class path, res for aapt), links the resources with
// Debian's aapt (R classes for the app and the packages that use R, resources.ap_), and writes the config
// Robolectric reads. Arguments: key=value (see main).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * Argument map filled once by main from key=value strings; a later duplicate key replaces the
     * earlier value. The keys read are basedir, framework (optional, with a default),
     * extraPackages and appPackage. If basedir or extraPackages is missing, main fails with a
     * NullPointerException.
     */
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=' only, so "extraPackages=a.b:c.d" gives key extraPackages and
        // value a.b:c.d, and a value may itself contain '='. An argument with no '=' makes
        // substring throw.
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        Path base = Paths.get(arg.get("basedir"));
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar");
        List<Path> main = readList(target.resolve("aar.classpath"));
        List<Path> test = readList(target.resolve("aar-test.classpath"));
        // An AAR on both lists stays only in the main list, so its jars go to target/classes once
        // and it still supplies resources. Only test-only AARs go to test-classes.
        test.removeAll(main);
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // TreeSet drops duplicate id names across AARs and sorts them, so ids.xml lists each name
        // once in a stable order.
        Set<String> ids = new TreeSet<>();
        for (Path aar : main) unpack(aar, aarDir, target.resolve("classes"), resDirs, packages, ids);
        // Passing null collectors makes unpack return right after copying jars, so test AARs add
        // no resources, packages or ids to the aapt run.
        for (Path aar : test) unpack(aar, aarDir, target.resolve("test-classes"), null, null, null);
        // Every id name found in the main AARs' R.txt files is declared in one generated values
        // file, and that res dir is appended last to the dirs handed to aapt.
        Path idsRes = aarDir.resolve("_ids/res/values");
        Files.createDirectories(idsRes);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("ids.xml"), sb.append("</resources>\n").toString());
        resDirs.add(aarDir.resolve("_ids/res"));

        Path genR = target.resolve("generated-sources/r");
        Files.createDirectories(genR);
        // -m with -J writes R.java into package directories under generated-sources/r, -F writes
        // the linked resource package, and --output-text-symbols writes an R.txt into target.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", arg.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"),
                "-J", genR.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString()));
        // AAR packages come first in unpack order, then the colon-separated extraPackages.
        // LinkedHashSet keeps that order and drops repeats, and appPackage is taken out. Example:
        // AAR packages a.x and b.y, with extraPackages=b.y:c.z and appPackage c.z, yield
        // "a.x:b.y".
        Set<String> extra = new LinkedHashSet<>(packages);
        extra.addAll(Arrays.asList(arg.get("extraPackages").split(":")));
        extra.remove(arg.get("appPackage"));
        cmd.add("--extra-packages");
        cmd.add(String.join(":", extra));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The app's own res comes first, then each main AAR's res in unpack order, then the
        // generated ids dir.
        cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString());
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // aapt output goes to this process's console. A non-zero exit ends the step with an
        // exception, so the properties file below is only written after a successful link.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Written under test-classes so it sits on the test class path. With no app assets it
        // points at aar/_assets, which the last line creates empty.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + (Files.isDirectory(assets) ? assets : aarDir.resolve("_assets")) + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + arg.get("appPackage") + "\n");
        Files.createDirectories(aarDir.resolve("_assets"));
    }

    /**
     * Reads a class-path style file: entries are split on the platform path separator, the whole
     * text is trimmed, and blank entries are dropped. A missing file gives an empty list. The
     * result is mutable because main calls removeAll on it.
     */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static void unpack(Path aar, Path aarDir, Path classes, List<Path> resDirs, List<String> packages, Set<String> ids)
            throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarDir.resolve(name);
        Path done = dir.resolve(".done");
        // .done is created only after unzip and fixRes finish, so an extraction cut short is
        // redone on the next run. A present .done skips both steps even if the AAR file has
        // changed.
        if (!Files.exists(done)) {
            unzip(aar, dir, e -> true);
            fixRes(dir.resolve("res"));
            Files.createFile(done);
        }
        Path classesJar = dir.resolve("classes.jar");
        List<Path> jars = new ArrayList<>();
        if (Files.exists(classesJar)) jars.add(classesJar);
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) {
            // One marker per AAR and jar, such as .aar-foo-1.0-classes.jar, kept inside the
            // classes dir. Deleting that dir makes the copy happen again.
            Path mark = classes.resolve(".aar-" + name + "-" + jar.getFileName());
            if (Files.exists(mark)) continue;
            // Keeps every entry outside META-INF, plus META-INF/services files and .kotlin_module
            // files.
            unzip(jar, classes, e -> !e.startsWith("META-INF/") || e.startsWith("META-INF/services/") || e.endsWith(".kotlin_module"));
            Files.createDirectories(classes);
            Files.writeString(mark, "");
        }
        if (resDirs == null) return;
        Path rtxt = dir.resolve("R.txt");
        // Package and ids come only from AARs with a non-empty R.txt. Such an AAR must also
        // contain AndroidManifest.xml, or readString throws. The first package="..." match in the
        // manifest is used.
        if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
            String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (m.find()) packages.add(m.group(1));
            for (String line : Files.readAllLines(rtxt)) {
                // R.txt lines are space-separated fields, with the resource type second and the
                // name third. For "int id toolbar 0" the name toolbar is added; other resource
                // types are ignored.
                String[] f = line.split(" ");
                if (f.length >= 3 && f[1].equals("id")) ids.add(f[2]);
            }
        }
        // Any AAR with a res dir contributes it to aapt, whether or not it had an R.txt.
        if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
    }

    interface Filter { boolean keep(String entry); }

    static void unzip(Path zip, Path to, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries the filter rejects, and any name containing "..", are skipped. Kept
                // files overwrite what is already on disk.
                if (!filter.keep(e.getName()) || e.getName().contains("..")) continue;
                Path out = to.resolve(e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** What aapt 1 can't read in newer AAR resources. */
    static void fixRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        // Matches a -vN suffix at the very end of a res dir name. values-v31 and
        // drawable-night-v30 are deleted whole, while values-v29 stays.
        Pattern v = Pattern.compile("-v(\\d+)$");
        for (Path d : dirs) {
            Matcher m = v.matcher(d.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
        }
        // In each XML under res, <id name= becomes <item type="id" name=. A format attribute is
        // dropped from any <attr naming an android: attribute, in either attribute order: <attr
        // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>. A
        // file is rewritten only when something changed.
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = Files.readString(f), y = x.replaceAll("<id name=", "<item type=\"id\" name=")
                        .replaceAll("(<attr[^>]*name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                if (!x.equals(y)) Files.writeString(f, y);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse path order puts children before their parents, so each directory is already
            // empty when Files.delete reaches it.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
