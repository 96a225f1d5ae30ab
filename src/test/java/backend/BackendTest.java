/*
 * Base for tests that talk to the backend replacement: before each test it starts a server on a
 * free port, routes RequestManager to it and reloads ThemeManager, and after each it stops the
 * server.
 */
package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralerix.request.RequestManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import theme.ThemeManager;

/**
 * Runs each test against the backend replacement on a free loopback port.
 */
public abstract class BackendTest {
    protected final BackendServer server = new BackendServer();
    protected String base;

    @Before
    public void startBackend() throws IOException {
        base = server.start(0);
        RequestManager.setBaseUrl(base);
        ThemeManager.Holder.INSTANCE.reload();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 checks 20 ms apart, about ten seconds, idling the main looper each time; the
        // last idle runs work queued by the step that met the condition.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
