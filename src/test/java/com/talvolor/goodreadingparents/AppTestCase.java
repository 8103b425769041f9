/*
 * Shared setup and helpers for the Robolectric tests. Before each test it clears the SharedPrefs
 * wrapper cache, starts a ParentApiServer on one port kept for the whole run, and points external
 * storage and FileProvider back at the folder AppConfig chose; after each test it stops the
 * server. Tests log in with loginAs, open screens with open, act with click and read with text.
 * They use waitUntil or settle so that the callbacks the app posts to the main looper actually
 * run, and post talks to the server directly for checks the screens do not show.
 */
package com.talvolor.goodreadingparents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.talvolor.goodreadingparents.utils.storage.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import parentapi.ParentApiServer;

/**
 * Base of the app's tests: a fresh server stand-in (seed data) on one local port for each test,
 * the app's base URL pointed at it, and helpers to wait for the app's asynchronous calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Parent p01 of the seed: children s01 (current) and s02. */
    protected static final String PARENT_PHONE = "13800000001";

    /**
     * Static, so it outlives a single test: it stays 0 until the first server picks a free port,
     * which is then reused.
     */
    private static int port;
    /**
     * The server of the current test; stopServer stops it.
     */
    protected ParentApiServer server;

    @Before
    public void startServer() throws Exception {
        // SharedPrefs keeps its wrappers for the life of the process; each test is a new process.
        java.lang.reflect.Field prefs = SharedPrefs.class.getDeclaredField("instances");
        prefs.setAccessible(true);
        ((android.support.v4.util.SimpleArrayMap<?, ?>) prefs.get(null)).clear();
        // Only the first test sets parents.baseUrl; later servers bind the same port, so that URL
        // stays right.
        if (port == 0) {
            server = ParentApiServer.start(0);
            port = server.getPort();
            System.setProperty("parents.baseUrl", server.baseUrl());
        } else {
            server = ParentApiServer.start(port);
        }
        // AppConfig fixed its storage root when it was first loaded (an earlier test): the host's
        // external storage is put back there, with its public folders (Pictures) inside it as on a
        // device, and FileProvider forgets its roots.
        File external = new File(AppConfig.rootDir).getParentFile();
        // The folder may not exist yet on the host.
        external.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        // The public directory is the same root, so Pictures and the other public folders end up
        // under it.
        ShadowEnvironment.setExternalStoragePublicDirectory(external.toPath());
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's calls come back on it). */
    protected static void waitUntil(BooleanSupplier condition) {
        // The 15-second deadline turns a condition that never holds into a failed test instead of
        // a hang.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs what the app posted to the main looper, and the short sleep gives the
            // app's background threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever was posted together with the state that satisfied the
        // condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's pending calls finish for a moment, for checks that nothing happened. */
    protected static void settle() {
        // Idles for a fixed 600 ms, because there is no condition to wait for.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts, so a toast covered by a later one is not found.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one, and returns its intent. */
    protected static Intent waitForStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start;
        // the array lets the lambda hand the intent out.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(ParentsApplication.getInstance(), type));
    }

    protected static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick runs the click listener at once, on this thread.
        view.performClick();
    }

    /** Posts to the server stand-in as the app does (JSON body) and returns the envelope. */
    protected JsonObject post(String path, Map<String, Object> body) {
        try {
            Request request = new Request.Builder().url(server.baseUrl() + path)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            new Gson().toJson(body))).build();
            // The try-with-resources block closes the response and its body.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return new Gson().fromJson(response.body().string(), JsonObject.class);
            }
        } catch (java.io.IOException e) {
            // A network failure fails the test at once.
            throw new AssertionError(e);
        }
    }

    /**
     * Logs the parent in through the server's SMS code and login, and saves the session where the
     * app keeps it (prefs config/user and the application), as the login screen does.
     */
    protected ParentLoginEntity loginAs(String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("DeviceId", "test-device");
        body.put("Mobile", phone);
        body.put("Type", 1);
        // The map is reused, so the login request also carries DeviceId, Mobile and Type alongside
        // Code.
        post("Parent/SendSmsCode", body);
        body.put("Code", server.lastSmsCode(phone));
        JsonObject answer = post("Parent/Login", body);
        // Data is the payload of the envelope, turned into the same entity the app stores.
        ParentLoginEntity user = new Gson().fromJson(answer.get("Data"), ParentLoginEntity.class);
        ParentsApplication.getInstance().setLoginEntity(user);
        SharedPrefs.getInstance("config").putString("user", new Gson().toJson(user));
        return user;
    }
}
