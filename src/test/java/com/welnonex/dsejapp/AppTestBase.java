package com.welnonex.dsejapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Serves a test's own rows from the backend stand-in and walks the app's screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private BackendStub backend;

    /** Starts the stand-in on these tables and points the JVM's HTTP proxy at it. */
    void serve(String tables) throws Exception {
        stopBackend();
        File data = File.createTempFile("backend", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), tables.getBytes(StandardCharsets.UTF_8));
        backend = new BackendStub(data, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(screen, intent);
    }

    /** Opens the screen that the last tap started, as the phone does. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, started(from, screen.getName()));
    }

    /** Taps a Dashboard tile and opens the screen it starts. */
    static <T extends Activity> T fromTile(int tile, Class<T> screen) {
        Dashboard dashboard = open(Dashboard.class);
        tap(dashboard, tile);
        return next(dashboard, screen);
    }

    static Intent started(Activity from, String screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper, at least twice, until no request's progress dialog shows. */
    static void settle() {
        for (long end = System.currentTimeMillis() + 10000, turn = 0; System.currentTimeMillis() < end; turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean waiting = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                waiting |= dialog instanceof ProgressDialog && dialog.isShowing();
            }
            if (turn > 0 && !waiting) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the request got no answer");
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    static void select(Activity activity, int spinnerId, String value) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (value.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        fail(value + " is not offered");
    }

    /** The rows that the screen's list shows. */
    static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** One text of each row. */
    static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
