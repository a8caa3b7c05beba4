package com.welnonex.dsejapp.beanclass;

/**
 * One row of LessonSummary: its link, topic, period and item type.
 */
public class LessonItem {
    private String lessonId, lessonName, lessonPeriod, lessonItemtype;

    public LessonItem(String lessonId, String lessonName, String lessonPeriod, String lessonItemtype) {
        this.lessonId = lessonId;
        this.lessonName = lessonName;
        this.lessonPeriod = lessonPeriod;
        this.lessonItemtype = lessonItemtype;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getLessonPeriod() {
        return lessonPeriod;
    }

    public String getLessonItemtype() {
        return lessonItemtype;
    }
}
