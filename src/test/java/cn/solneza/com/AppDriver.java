package cn.solneza.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import cn.solneza.com.version3.MainActivityDev;

/**
 * Drives the app on the host as a user would: starts it from its launcher or a screen by route,
 * follows the screens it opens, clicks views by their text and reads what is shown.
 */
public class AppDriver {

    private final List<Activity> stack = new ArrayList<>();

    /** Starts the launcher activity, as the home screen's icon does. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivityDev.class);
        return start(intent);
    }

    /**
     * Opens the screen registered under an ARouter path, with string extras. A fragment route's
     * fragment, the one ARouter returns, is hosted in a plain activity.
     */
    public Activity route(String path, String... keyValues) {
        Postcard postcard = ARouter.getInstance().build(path);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            postcard.withString(keyValues[i], keyValues[i + 1]);
        }
        LogisticsCenter.completion(postcard);
        if (postcard.getType() == RouteType.FRAGMENT) {
            FragmentActivity host = (FragmentActivity) start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) postcard.navigation()).commitNow();
            settle();
            return host;
        }
        return start(new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras()));
    }

    public Activity start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) toClass(intent);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        stack.add(activity);
        settle();
        return top();
    }

    /** The screen on top: the newest one that is not finishing. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Clicks the shown view with this text (or its nearest clickable parent); false if none. */
    public boolean click(String text) {
        return click(text, null);
    }

    /** Clicks the shown view with this text and, unless null, this id name (e.g. a bottom tab). */
    public boolean click(String text, String idName) {
        View target = null;
        for (View root : roots()) {
            int id = idName == null ? View.NO_ID : root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            target = target != null ? target : find(root, text, id);
        }
        if (target == null) {
            return false;
        }
        View clickable = target;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        (clickable.isClickable() ? clickable : target).performClick();
        settle();
        return true;
    }

    /** Clicks the shown view with this id name (e.g. "sendcode_fb"); false if none. */
    public boolean tap(String idName) {
        for (View root : roots()) {
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null && view.isShown()) {
                view.performClick();
                settle();
                return true;
            }
        }
        return false;
    }

    /** Types into the shown text field with this id name (e.g. "phone"); false if none. */
    public boolean type(String idName, String text) {
        for (View root : roots()) {
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            View field = id == 0 ? null : root.findViewById(id);
            if (field instanceof TextView && field.isShown()) {
                ((TextView) field).setText(text);
                settle();
                return true;
            }
        }
        return false;
    }

    /** Swipes the shown pager (the first one on screen) to its next page; false if none can move. */
    public boolean swipe() {
        ViewPager pager = findPager(top().getWindow().getDecorView());
        if (pager == null || pager.getAdapter() == null || pager.getCurrentItem() + 1 >= pager.getAdapter().getCount()) {
            return false;
        }
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        settle();
        return true;
    }

    /**
     * Lets the main looper and the app's background work (network) run until quiet, then opens
     * any screen that was started meanwhile.
     */
    public void settle() {
        for (int round = 0; round < 40; round++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && toClass(next) != null) {
                start(next);
                return;
            }
            long ms = round < 10 ? 20 : 50;
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            // the app's clock follows the real time that passed
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        }
    }

    /** The texts shown on the top screen, in view order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, 0, out, false);
        }
        return out;
    }

    /** The texts shown in views with this id name (e.g. "title"), in view order. */
    public List<String> texts(String idName) {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collectById(root, root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()), out);
        }
        return out;
    }

    private static void collectById(View v, int id, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectById(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** One line per shown text, indented by view depth, with the view's class and id. */
    public String dump() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, 0, out, true);
        }
        StringBuilder sb = new StringBuilder("===== " + top().getClass().getName() + " =====\n");
        for (String line : out) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    public File screenshot(String path) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File f = new File(path);
        try (OutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }

    /** What is on screen, topmost first: a shown popup, a shown dialog, then the top screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) {
            roots.add(popup.getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private static Class<?> toClass(Intent intent) {
        try {
            return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void collect(View v, int depth, List<String> out, boolean detailed) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                if (!detailed) {
                    out.add(t.toString());
                } else {
                    String id = "";
                    try {
                        id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
                    } catch (Exception ignored) {
                        // an id without a resource name
                    }
                    out.add(new String(new char[depth]).replace("\0", " ") + v.getClass().getSimpleName() + id + ": " + t);
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), depth + 1, out, detailed);
            }
        }
    }

    private static ViewPager findPager(View v) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager r = findPager(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static View find(View v, String text, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && (id == View.NO_ID || v.getId() == id)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), text, id);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** What the stand-in backend answers to a form POST on a REST path, as the app sends it. */
    public static String api(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HostCloudApplication.server.baseUrl() + "/api/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text of the last toast (the app's ToastUtils puts it into a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return firstText(toast.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The first view of this class under root, shown or not. */
    public static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T hit = find(((ViewGroup) root).getChildAt(i), cls);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
