package com.mivavik.pwc.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The launcher's run (not a test of its own: its name keeps surefire away). Script commands, one a line:
 * type ID TEXT | click ID-or-TEXT | longclick ID-or-TEXT | swipe ID-or-TEXT left|right|down | tap ID-or-TEXT X Y |
 * search ID TEXT | back | wait MS | network MS | shot FILE.png | # comment
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Device device = Device.start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class));
        System.out.print(device.describe());
        String script = System.getProperty("script", "");
        List<String> lines = script.isEmpty() ? List.of("wait 1500", "shot target/screen.png") : Files.readAllLines(Paths.get(script));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] p = line.split("\\s+", 3);
            switch (p[0]) {
                case "type": device.type(p[1], p.length > 2 ? p[2] : ""); break;
                case "click": device.click(line.substring(6).trim()); break;
                case "longclick": device.longClick(line.substring(10).trim()); break;
                case "swipe": device.swipe(line.substring(6, line.lastIndexOf(' ')).trim(), line.substring(line.lastIndexOf(' ') + 1)); break;
                case "tap": {
                    String[] w = line.split("\\s+");
                    device.tap(device.find(line.substring(4).replaceAll("\\s+\\S+\\s+\\S+$", "").trim()),
                            Float.parseFloat(w[w.length - 2]), Float.parseFloat(w[w.length - 1]));
                    break;
                }
                case "search": { // the search field of that id, or the one a view of that id is in
                    android.view.View field = device.find(p[1]);
                    while (!(field instanceof androidx.appcompat.widget.SearchView)) field = (android.view.View) field.getParent();
                    ((androidx.appcompat.widget.SearchView) field).setQuery(p.length > 2 ? p[2] : "", true);
                    device.settle(500);
                    break;
                }
                case "back": device.back(); break;
                case "wait": device.settle(Long.parseLong(p[1])); break;
                case "network": stubserver.StubServer.shared().delay = Long.parseLong(p[1]); break;
                case "shot": device.screenshot(p[1]); System.out.println("  saved " + p[1]); break;
                default: throw new IllegalArgumentException("unknown command: " + line);
            }
            System.out.print(device.describe());
        }
    }
}
