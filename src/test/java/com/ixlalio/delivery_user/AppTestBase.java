package com.ixlalio.delivery_user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixlalio.delivery_user.mactivity.LoginActivity;
import com.ixlalio.delivery_user.mactivity.MainActivity;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric against a local server at the delivery.server setting: answers
 * maps the last path segment (such as "historicallist.do"), or a segment and a part of the form
 * ("findadminExpress.do?eflag=1"), to the JSON it returns; calls records each request as
 * "segment?form body".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Map<String, String> answers = new ConcurrentHashMap<>();
    protected final List<String> calls = new CopyOnWriteArrayList<>();
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().replaceAll("\\?.*", "");
                String segment = path.substring(path.lastIndexOf('/') + 1);
                String form = request.getBody().readUtf8();
                calls.add(segment + "?" + form);
                String body = answers.get(segment);
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    String[] key = answer.getKey().split("\\?");
                    if (key.length == 2 && key[0].equals(segment) && form.contains(key[1])) {
                        body = answer.getValue();
                    }
                }
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        URI uri = URI.create(System.getProperty("delivery.server"));
        server.start(InetAddress.getByName(uri.getHost()), uri.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // a fresh EventBus: the activities of earlier tests stay registered on the old one
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** The form body of the last call to that path segment, or null. */
    protected String lastCall(String segment) {
        String found = null;
        for (String call : calls) {
            if (call.startsWith(segment + "?")) {
                found = call.substring(segment.length() + 1);
            }
        }
        return found;
    }

    /** The next activity that this one starts, once it has started one. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A user who logged in before (prefs and marker saved) starts the app: LoginActivity opens MainActivity. */
    protected MainActivity startLoggedIn(int statenum) {
        prefs("state").edit().putString("phone", "13800000001").putInt("aid", 7)
                .putString("apassword", "123456").putInt("statenum", statenum).commit();
        prefs("isFirst").edit().putBoolean("isFirst", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Clicks and lets the main looper run (ButterKnife drops a click until the one before is done). */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
