package com.bralerix.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private final BackendServer server = new BackendServer();
    private final List<Object> outcomes = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        RequestManager.setBaseUrl(server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> RequestManager.Callback<T> recorder() {
        return new RequestManager.Callback<T>() {
            public void onSuccess(Response<T> response, Object result) { outcomes.add(result); }
            public void onServerError(Response<T> response, String message) { outcomes.add("server " + message); }
            public void onFailure(IOException e) { outcomes.add(e); }
            public void onError(RequestManager.Error error, String message) { outcomes.add(error); }
        };
    }

    private Object awaitOutcome() throws InterruptedException {
        for (int i = 0; i < 250 && outcomes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcomes.remove(0);
    }

    @Test
    public void themeByKeyAndUnknownKeyReachesErrorPath() throws Exception {
        RequestManager.getInstance().getThemeApi().getTheme("t3").enqueue(recorder());
        assertEquals("Indigo Night", ((Theme) awaitOutcome()).name);
        RequestManager.getInstance().getThemeApi().getTheme("no-such-key").enqueue(recorder());
        assertTrue(awaitOutcome().toString().startsWith("server 404"));
    }

    @Test
    public void stoppedServerReachesFailure() throws Exception {
        server.stop();
        RequestManager.getInstance().getThemeApi().getThemeList("").enqueue(recorder());
        assertTrue(awaitOutcome() instanceof IOException);
    }
}
