/*
 * Checks where the app's launcher start leads under each saved-login state. The launch intent is
 * resolved through the package manager as the host would, built with Robolectric, and the intent
 * it hands on is captured with waitForStarted. The shared setup (loginAs, server) and the "user"
 * JSON under the "config" preferences decide the branch: no saved user, an accepted token, a
 * refused token, or an unreachable server. Two cases also open the reached screen and print its
 * visible texts.
 */
package com.talvolor.goodreadingparents.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.activity.NewHomePageActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher start, as the host starts the app, printing the screen the user reaches. */
public class StartTest extends AppTestCase {

    /**
     * Fails at once if the manifest's launcher entry is not LoadingActivity; setup() then runs the
     * activity through create, start and resume, which begins its start logic.
     */
    private LoadingActivity launch() {
        ParentsApplication app = ParentsApplication.getInstance();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
    }

    /** Opens the screen the start handed on to and prints its visible texts. */
    private Activity follow(Intent next) throws Exception {
        // An intent carries the target only as a class name, so the class is loaded by that name
        // to build the same screen the start asked for.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + type.getSimpleName() + "\n" + texts);
        return screen;
    }

    /**
     * Depth-first walk: an INVISIBLE or GONE view returns before its children are visited, so a
     * hidden layout holding a "Retry" label adds nothing, and empty TextViews are skipped.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void withoutSavedUserTheStartOpensLogin() throws Exception {
        LoadingActivity loading = launch();
        Intent next = waitForStarted(loading);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Confirms the loading screen finishes itself after handing on rather than staying open
        // beneath Login.
        assertTrue(loading.isFinishing());
        follow(next);
    }

    @Test
    public void savedUserWithAcceptedTokenOpensHome() throws Exception {
        loginAs(PARENT_PHONE);
        LoadingActivity loading = launch();
        Intent next = waitForStarted(loading);
        assertEquals(NewHomePageActivity.class.getName(), next.getComponent().getClassName());
        follow(next);
    }

    @Test
    public void refusedTokenIsClearedAndLoginOpens() {
        ParentLoginEntity user = loginAs(PARENT_PHONE);
        // The saved JSON is rewritten with a token the server will not recognise; afterwards the
        // user entry must still parse, with its token now null.
        user.setToken("no-such-token");
        SharedPrefs.getInstance("config").putString("user", new Gson().toJson(user));
        LoadingActivity loading = launch();
        Intent next = waitForStarted(loading);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        String saved = SharedPrefs.getInstance("config").getString("user");
        assertNull(new Gson().fromJson(saved, ParentLoginEntity.class).getToken());
    }

    @Test
    public void unreachableServerLeavesTheStartForLogin() {
        loginAs(PARENT_PHONE);
        // The server stops after the user is saved, so the start has a user to check but no reply;
        // it must still end on Login and finish.
        server.stop();
        LoadingActivity loading = launch();
        Intent next = waitForStarted(loading);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }
}
