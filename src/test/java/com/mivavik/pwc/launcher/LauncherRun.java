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
 * doubletap ID-or-TEXT X Y | drag ID-or-TEXT X1 Y1 X2 Y2 | search ID TEXT (typed, then the keyboard's action key) |
 * back | wait MS | network MS | shot FILE.png | # comment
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
                case "drag": { // drag ID-or-TEXT X1 Y1 X2 Y2
                    String[] w = line.split("\\s+");
                    int n = w.length;
                    device.drag(device.find(line.substring(5).replaceAll("(\\s+\\S+){4}$", "").trim()), Float.parseFloat(w[n - 4]),
                            Float.parseFloat(w[n - 3]), Float.parseFloat(w[n - 2]), Float.parseFloat(w[n - 1]));
                    break;
                }
                case "doubletap": {
                    String[] w = line.split("\\s+");
                    device.doubleTap(device.find(line.substring(10).replaceAll("\\s+\\S+\\s+\\S+$", "").trim()),
                            Float.parseFloat(w[w.length - 2]), Float.parseFloat(w[w.length - 1]));
                    break;
                }
                case "search": device.search(p[1], p.length > 2 ? p[2] : ""); break;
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
