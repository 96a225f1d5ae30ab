/*
 * Drives the app end to end as a Robolectric test: it starts the local backend, points
 * RequestManager at it, launches HomeActivity, then creates the keyboard service and starts input
 * on it. Between steps settle lets queued main-thread work and network replies finish; show lays
 * each screen out at phone width, saves it as a PNG and prints every visible text. The backend is
 * stopped in finally, so a failing step still frees the port.
 */
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.request.RequestManager;

import home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

/**
 * The start: runs the app under Robolectric as the phone would, with the backend replacement on a
 * free loopback port. Writes target/screens/*.png (native graphics where the machine has them) and
 * prints the texts shown. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(StartApp.Runner.class)
public class StartApp {

    public static class Runner extends RobolectricTestRunner {
        static {
            // Robolectric's native graphics exist for x86 only in the pinned runtime.
            if (System.getProperty("os.arch").matches("amd64|x86_64")) {
                // The static block runs when the runner class loads, before any runner is built;
                // other architectures keep the default graphics mode.
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        // Port 0 lets the system pick a free port; start returns the base URL that every request
        // must use.
        RequestManager.setBaseUrl(server.start(0));
        try {
            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            settle();
            show("home", home.getWindow().getDecorView());

            EditText editor = new EditText(home);
            ServiceController<LatinIME> ime = Robolectric.buildService(LatinIME.class).create();
            View input = ime.get().onCreateInputView();
            ime.get().setInputView(input);
            EditorInfo info = new EditorInfo();
            // The editor info names this app's package as the target of input.
            info.packageName = home.getPackageName();
            ime.get().onStartInputView(info, false);
            settle();
            show("keyboard", input);
        } finally {
            server.stop();
        }
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of idling with 50 ms sleeps, about one second in all, give replies from
        // background threads time to be posted and run.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void show(String name, View root) throws Exception {
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        // Width is fixed at 1080 and height measured up to 1920; the floor of 1 keeps layout and
        // createBitmap valid when the view measures zero high.
        root.layout(0, 0, width, Math.max(1, root.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (target/screens/" + name + ".png)");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Invisible or gone views are skipped with their whole subtree, so only what a user could
        // see is printed, depth first.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
