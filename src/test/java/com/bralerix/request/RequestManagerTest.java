/*
 * Checks which RequestManager callback path a call ends in: a 404 from the backend replacement
 * must reach onServerError with the status at the start of its message, and a stopped server must
 * reach onFailure with an IOException.
 */
package com.bralerix.request;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendTest;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest extends BackendTest {
    private final List<Object> outcomes = new ArrayList<>();

    private Object outcomeOf(retrofit2.Call<?> call) throws InterruptedException {
        // A raw callback records whatever arrives on any of the four paths; outcomeOf waits until
        // something arrives and returns the first recorded.
        call.enqueue(new RequestManager.Callback() {
            public void onSuccess(Response response, Object result) { outcomes.add(result); }
            public void onServerError(Response response, String message) { outcomes.add("server " + message); }
            public void onFailure(IOException e) { outcomes.add(e); }
            public void onError(RequestManager.Error error, String message) { outcomes.add(error); }
        });
        waitFor(() -> !outcomes.isEmpty());
        return outcomes.remove(0);
    }

    @Test
    public void unknownKeyReachesServerError() throws Exception {
        assertTrue(outcomeOf(RequestManager.getInstance().getThemeApi().getTheme("no-such-key")).toString().startsWith("server 404"));
    }

    @Test
    public void stoppedServerReachesFailure() throws Exception {
        // The server is stopped before the call, so it cannot connect and the failure path runs.
        server.stop();
        assertTrue(outcomeOf(RequestManager.getInstance().getThemeApi().getThemeList("")) instanceof IOException);
    }
}
