package com.welnonex.dsejapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the Dashboard's jobs rest on. */
public class RulesTest extends AppTestBase {
    private static BottomSheetDialog updateSheet() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BottomSheetDialog && dialog.isShowing()) {
                return (BottomSheetDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void updateSheetShowsOnlyAboveVersion6AndItsCloseIconEndsTheApp() throws Exception {
        serve("{versions:[{version_code:6}]}");
        open(Dashboard.class);
        assertNull(updateSheet());

        serve("{versions:[{version_code:7},{version_code:6}]}");
        open(Dashboard.class);
        assertNull("the last row wins", updateSheet());

        serve("{versions:[{version_code:6},{version_code:7}]}");
        Dashboard dashboard = open(Dashboard.class);
        updateSheet().findViewById(R.id.iv_close).performClick();
        assertTrue(dashboard.isFinishing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void failedRequestOrBadAnswerGivesAToast() throws Exception {
        serve("{versions:[{version:7}]}");
        open(Dashboard.class);
        assertEquals("No value for version_code", ShadowToast.getTextOfLatestToast());
        assertNull(updateSheet());

        serve("{}");
        stopBackend();
        ShadowToast.reset();
        open(LibrarySummary.class, "itemtype", "dirschool");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
    }

    @Test
    public void noClassInProgressShowsNorecord() throws Exception {
        serve("{liveclasses:[{class:6,district:Jammu,zone:Marh,class_in_progress:'false'}]}");
        Activity list = open(InProgressLiveClass.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.norecord).getVisibility());
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void joinIconShowsOnlyForClassesInProgress() throws Exception {
        String rows = "[{class:6,district:Jammu,zone:Marh,date:d,subject:a,starttime:'09:00:00',endtime:'09:30:00',link:l,class_in_progress:'TRUE'},"
                + "{class:6,district:Jammu,zone:Marh,date:d,subject:b,starttime:'10:00:00',endtime:'10:30:00',link:l,class_in_progress:'false'}]";
        serve("{liveclasses:" + rows + ",assessments:" + rows + "}");
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(LiveClassActivity.class, Assesment.class)) {
            List<View> shown = rows(open(screen, "selectedClazz", "6", "district", "Jammu", "zone", "Marh"));
            assertEquals(View.VISIBLE, shown.get(0).findViewById(R.id.join).getVisibility());
            assertEquals(View.INVISIBLE, shown.get(1).findViewById(R.id.join).getVisibility());
        }
    }

    @Test
    public void placeholderRowTakesNoTap() throws Exception {
        serve("{content:[{class:6,subject:maths,itemtype:Lecture,itemsubtype:'Lecture Video',Topic:'No Lecture Found',link:x,item_type:Lecture}]}");
        Activity lessons = open(LessonSummary.class, "selectedClazz", "6", "selectedSubject", "maths", "type", "onlineclass",
                "itemtype", "Lecture", "itemsubtype", "Lecture Video");
        rows(lessons).get(0).findViewById(R.id.lesson_name).performClick();
        assertNull(shadowOf(lessons).getNextStartedActivity());
    }

    private List<String> lessonsShownFor(int served) throws Exception {
        StringBuilder content = new StringBuilder();
        for (int i = 1; i <= served; i++) {
            content.append(i == 1 ? "" : ",").append("{class:6,subject:maths,itemtype:Lecture,itemsubtype:'Lecture Video',Topic:T")
                    .append(i).append(",link:'https://v.example/").append(i).append("',item_type:Lecture}");
        }
        serve("{content:[" + content + "]}");
        return texts(open(LessonSummary.class, "selectedClazz", "6", "selectedSubject", "maths", "type", "onlineclass",
                "itemtype", "Lecture", "itemsubtype", "Lecture Video"), R.id.lesson_name);
    }

    @Test
    public void moreThan17LessonsEndWithTwoEndOfLessonRows() throws Exception {
        List<String> names = lessonsShownFor(18);
        assertEquals(20, names.size());
        assertEquals(Arrays.asList("T18", "End of Lesson 1", "End of Lesson 2"), names.subList(17, 20));
        names = lessonsShownFor(17);
        assertEquals(17, names.size());
        assertFalse(names.contains("End of Lesson 1"));
    }

    @Test
    public void othersInTheDigitalLibraryAskClass6Science() throws Exception {
        serve("{subjects:[{class:7,subject:english}],content:[{class:6,subject:science,itemtype:Others,itemsubtype:Others,"
                + "Topic:Newsletter,link:'https://n.example/',item_type:Others}]}");
        SelectItemActivity select = open(SelectItemActivity.class, "lessonId", "http://school-portal.example");
        select(select, R.id.item, "Others");
        assertEquals(View.INVISIBLE, select.findViewById(R.id.clazzlayout).getVisibility());
        select(select, R.id.item, "Book");
        assertEquals(View.VISIBLE, select.findViewById(R.id.clazzlayout).getVisibility());
        assertEquals(View.VISIBLE, select.findViewById(R.id.itemtypelayout).getVisibility());
        select(select, R.id.item, "Others");
        tap(select, R.id.submitbutton);
        assertEquals(Arrays.asList("Newsletter"), texts(next(select, LibrarySummary.class), R.id.item_name));
    }

    @Test
    public void submitBeforeAnySubjectIsOfferedStaysOnTheScreen() throws Exception {
        serve("{subjects:[{class:7,subject:english}]}");
        for (Activity screen : Arrays.asList(open(Chooseclass.class, "type", "onlineclass"), open(SelectItemActivity.class))) {
            tap(screen, R.id.submitbutton);
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals("Please select a subject", ShadowToast.getTextOfLatestToast());
        }
    }
}
