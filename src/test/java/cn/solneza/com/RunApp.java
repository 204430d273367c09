/*
 * Runs the app under Robolectric with native graphics and prints what each screen shows, steered
 * by system properties: app.qualifiers sets the screen, app.route with app.extras picks the first
 * screen (else a normal launch), app.click lists the steps, and app.screenshot names an image to
 * write.
 */
package cn.solneza.com;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app on the host (Robolectric) against the stand-in backend and prints
 * what each screen shows. Its name matches none of Surefire's default includes, so a plain
 * `mvn test` skips it. See README for the options.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("app.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        AppDriver app = new AppDriver();
        String route = System.getProperty("app.route", "");
        if (route.isEmpty()) {
            app.launch();
        } else {
            // app.extras is split on both = and commas, so a=1,b=2 becomes the flat array a, 1, b,
            // 2 of alternating keys and values that route takes.
            app.route(route, System.getProperty("app.extras", "").isEmpty()
                    ? new String[0] : System.getProperty("app.extras").split("[=,]"));
        }
        System.out.print(app.dump());
        // Steps are split on semicolons, and empty steps are skipped, including the single empty
        // one an unset property yields. A screen dump is printed after every step.
        for (String step : System.getProperty("app.click", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            if ("<restart>".equals(step)) {
                app.launch();
            } else if ("<swipe>".equals(step)) {
                app.swipe();
            } else if (step.startsWith("@")) {
                app.tap(step.substring(1));
            } else if (step.startsWith("#") && step.contains("=")) {
                // Splits at the first =, so #nick_ed=a=b types a=b; a # step without = falls
                // through to a click by its text.
                app.type(step.substring(1, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            } else if (!app.click(step)) {
                System.out.println("[RunApp] nothing shown with text '" + step + "'");
            }
            System.out.println("[RunApp] after '" + step + "':");
            System.out.print(app.dump());
        }
        String shot = System.getProperty("app.screenshot", "");
        // The screenshot is written only when a name is given, and its absolute path is printed.
        if (!shot.isEmpty()) {
            System.out.println("[RunApp] screenshot written to " + app.screenshot(shot).getAbsolutePath());
        }
    }
}
