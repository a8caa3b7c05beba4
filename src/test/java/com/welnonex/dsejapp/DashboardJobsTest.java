package com.welnonex.dsejapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welnonex.dsejapp.adapter.ActivityAdapter;
import com.welnonex.dsejapp.beanclass.ActivityItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 to 12 of the app, tap by tap from the Dashboard against the backend stand-in. */
public class DashboardJobsTest extends AppTestBase {
    private static final String LIVE = "liveclasses:[{class:6,district:Jammu,zone:'R.S. Pura',date:'2026-12-18',subject:science,"
            + "starttime:'10:00:00',endtime:'10:40:00',link:'https://meet.example/s6',class_in_progress:'true',"
            + "teacher_name:'R. Sharma',school_name:'GHS Akhnoor'},"
            + "{class:6,district:Jammu,zone:Marh,date:'2026-12-18',subject:maths,starttime:'11:00:00',endtime:'11:40:00',"
            + "link:'https://meet.example/m6',class_in_progress:'false',teacher_name:'S. Gupta',school_name:'GHS Marh'}]";

    @Test
    public void job1_updateSheetOpensTheStore() throws Exception {
        serve("{versions:[{version_code:5},{version_code:7}]}");
        Dashboard dashboard = open(Dashboard.class);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("latest version : 6.1", ((TextView) sheet.findViewById(R.id.txt_latest_version)).getText().toString());
        sheet.findViewById(R.id.btn_open_play_store).performClick();
        assertTrue(dashboard.isFinishing());
        Intent store = started(dashboard, Intent.ACTION_VIEW);
        assertEquals("https://play.google.com/store/apps/details?id=com.welnonex.dsejapp", store.getDataString());
    }

    @Test
    public void job2_aboutUsShowsTheVersion() throws Exception {
        serve("{}");
        Dashboard dashboard = open(Dashboard.class);
        tap(dashboard, R.id.contactus);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Version : 6.1", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
        about.findViewById(R.id.iv_close).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void job3_mhrdInitiativesListTheirApps() throws Exception {
        serve("{mhrdinitiatives:[{app_name:Hub,app_link:'http://learning-portal.example/hub/a'},{app_name:Courses,app_link:'https://c.example/'}]}");
        LibrarySummary list = fromTile(R.id.mhrdinitative, LibrarySummary.class);
        assertEquals("MHRD INITIATIVES", text(list, R.id.textView));
        assertEquals(Arrays.asList("Hub", "Courses"), texts(list, R.id.item_name));
        rows(list).get(0).findViewById(R.id.item_name).performClick();
        assertEquals("http://learning-portal.example/hub/a", started(list, WebViewActivity.class.getName()).getStringExtra("url"));
    }

    @Test
    public void job4_importantLinksListTheirApps() throws Exception {
        serve("{dirschool:[{app_name:Notices,app_link:'https://notices.example/'}]}");
        LibrarySummary list = fromTile(R.id.dirschool, LibrarySummary.class);
        assertEquals("Important Links", text(list, R.id.textView));
        rows(list).get(0).findViewById(R.id.item_name).performClick();
        assertEquals("https://notices.example/", started(list, Intent.ACTION_VIEW).getDataString());
    }

    /** Jobs 5 to 7: a class, then one of its subjects, then that subject's lessons. */
    private LessonSummary lessons(int tile, String heading, String itemtype, String itemsubtype) throws Exception {
        serve("{subjects:[{class:6,subject:science},{class:6,subject:maths},{class:7,subject:english}],content:["
                + "{class:6,subject:maths,itemtype:" + itemtype + ",itemsubtype:'" + itemsubtype + "',Topic:Numbers,link:'https://v.example/n',item_type:x},"
                + "{class:6,subject:maths,itemtype:" + itemtype + ",itemsubtype:'" + itemsubtype + "',Topic:Shapes,link:'https://docs.example/forms/s',item_type:x},"
                + "{class:6,subject:science,itemtype:" + itemtype + ",itemsubtype:'" + itemsubtype + "',Topic:Food,link:'https://v.example/f',item_type:x}]}");
        Chooseclass choose = fromTile(tile, Chooseclass.class);
        assertEquals(heading, text(choose, R.id.txtType));
        select(choose, R.id.clazz, "6");
        select(choose, R.id.subject, "maths");
        tap(choose, R.id.submitbutton);
        LessonSummary lessons = next(choose, LessonSummary.class);
        assertEquals(Arrays.asList("Numbers", "Shapes"), texts(lessons, R.id.lesson_name));
        return lessons;
    }

    @Test
    public void job5_onlineClassListsLectureVideos() throws Exception {
        LessonSummary lessons = lessons(R.id.patnalive, "Select Online Class", "Lecture", "Lecture Video");
        assertEquals("Online Class", text(lessons, R.id.textView));
        rows(lessons).get(0).findViewById(R.id.lesson_name).performClick();
        assertEquals("https://v.example/n", started(lessons, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void job6_homeAssignmentOpensFormsInTheApp() throws Exception {
        LessonSummary lessons = lessons(R.id.homeassignment, "Select Home Assignment", "Assignment", "Assignment_doc");
        assertEquals("Home Assignment", text(lessons, R.id.textView));
        rows(lessons).get(1).findViewById(R.id.lesson_name).performClick();
        assertEquals("https://docs.example/forms/s", started(lessons, WebViewActivity.class.getName()).getStringExtra("url"));
    }

    @Test
    public void job7_activitiesListTheirDocuments() throws Exception {
        LessonSummary lessons = lessons(R.id.activities, "Select Activities", "Activity", "Activity_doc");
        assertEquals("Activity", text(lessons, R.id.detail));
        RecyclerView list = lessons.findViewById(R.id.recycler_view);
        list.setAdapter(new ActivityAdapter(lessons, Arrays.asList(new ActivityItem("https://docs.example/a", "Sprout", "1"))));
        assertEquals(Arrays.asList("Sprout"), texts(lessons, R.id.lesson_name));
        rows(lessons).get(0).findViewById(R.id.lesson_name).performClick();
        assertEquals("https://docs.example/a", started(lessons, Intent.ACTION_VIEW).getDataString());
    }

    /** Jobs 8 and 9: district Jammu, one of its zones and class 6. */
    private static SearchLiveClass search(int tile, String button, String zone) {
        SearchLiveClass search = fromTile(tile, SearchLiveClass.class);
        assertEquals(button, ((Button) search.findViewById(R.id.submitbutton)).getText().toString());
        select(search, R.id.getdistrict, "Jammu");
        select(search, R.id.zone, zone);
        select(search, R.id.clazz, "6");
        tap(search, R.id.submitbutton);
        return search;
    }

    @Test
    public void job8_assessmentJoinsInTheApp() throws Exception {
        serve("{subjects:[{class:6,subject:science}],assessments:[{class:6,district:Jammu,zone:Akhnoor,date:'2026-12-18',"
                + "subject:science,starttime:'09:30:00',endtime:'10:15:00',link:'https://forms.example/t',class_in_progress:'true'},"
                + "{class:6,district:Jammu,zone:Marh,date:'2026-12-19',subject:maths,starttime:'11:00:00',endtime:'11:45:00',"
                + "link:'https://forms.example/m',class_in_progress:'true'}]}");
        Assesment list = next(search(R.id.assesment, "Search Assesment", "Akhnoor"), Assesment.class);
        View row = rows(list).get(0);
        assertEquals(1, rows(list).size());
        assertEquals(Arrays.asList("2026-12-18", "science", "09:30", "10:15"), Arrays.asList(text(row, R.id.class_date),
                text(row, R.id.class_subject), text(row, R.id.class_subject_from), text(row, R.id.class_subject_to)));
        row.findViewById(R.id.join).performClick();
        assertEquals("https://forms.example/t", started(list, WebViewActivity.class.getName()).getStringExtra("url"));
    }

    @Test
    public void job9_liveClassJoinsThroughAnotherApp() throws Exception {
        serve("{" + LIVE + "}");
        LiveClassActivity list = next(search(R.id.live, "Search Live Class", "R.S. Pura"), LiveClassActivity.class);
        assertEquals(Arrays.asList("science"), texts(list, R.id.class_subject));
        rows(list).get(0).findViewById(R.id.join).performClick();
        assertEquals("https://meet.example/s6", started(list, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void job10_classesInProgressShowWhereAndWho() throws Exception {
        serve("{" + LIVE + "}");
        InProgressLiveClass list = fromTile(R.id.inprogress, InProgressLiveClass.class);
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList("Jammu", "R.S. Pura", "science/\n6", "R. Sharma/\nGHS Akhnoor"), Arrays.asList(text(rows.get(0), R.id.district),
                text(rows.get(0), R.id.zone), text(rows.get(0), R.id.subject), text(rows.get(0), R.id.teacher)));
        rows.get(0).findViewById(R.id.join).performClick();
        assertEquals("https://meet.example/s6", started(list, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void job11_digitalLibraryListsTheChosenItems() throws Exception {
        serve("{subjects:[{class:7,subject:english}],content:[{class:7,subject:english,itemtype:Lecture,itemsubtype:'Lecture Video',"
                + "Topic:Poems,link:'https://v.example/p',item_type:Lecture},{class:7,subject:english,itemtype:Book,"
                + "itemsubtype:'Text Book',Topic:Reader,link:'https://b.example/r',item_type:Book}]}");
        SelectItemActivity select = fromTile(R.id.digitallib, SelectItemActivity.class);
        select(select, R.id.item, "Lecture");
        assertEquals(View.VISIBLE, select.findViewById(R.id.subjectlayout).getVisibility());
        select(select, R.id.itemtype, "Lecture Video");
        select(select, R.id.clazz, "7");
        tap(select, R.id.submitbutton);
        LibrarySummary list = next(select, LibrarySummary.class);
        assertEquals("Digital Library", text(list, R.id.textView));
        assertEquals(Arrays.asList("Poems"), texts(list, R.id.item_name));
    }

    @Test
    public void job12_inAppBrowserLoadsItsPage() {
        WebViewActivity browser = open(WebViewActivity.class, "url", "https://forms.example/t");
        assertEquals("https://forms.example/t", shadowOf((android.webkit.WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
        ViewVideo video = open(ViewVideo.class, "lessonId", "https://v.example/n");
        android.webkit.WebView player = (android.webkit.WebView) ((android.view.ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://v.example/n", shadowOf(player).getLastLoadedUrl());
    }
}
