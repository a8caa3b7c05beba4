package com.welnonex.dsejapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: each static screen opens with its layout. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {
    @Test
    public void eachStaticScreenShowsItsLayout() {
        for (Class<? extends Activity> screen : java.util.List.of(ComingSoon.class, DigitalLibraryActivity.class,
                MhrdInitiativeSummary.class, StatDashboard.class, selectclass.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals(screen.getSimpleName(), 1, content.getChildCount());
        }
    }
}
