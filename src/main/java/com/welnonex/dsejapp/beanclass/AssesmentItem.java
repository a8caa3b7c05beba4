package com.welnonex.dsejapp.beanclass;

/**
 * One scheduled assessment: date, subject, HH:mm times, link and whether it is in progress.
 */
public class AssesmentItem {
    private String classdate, subject, fromTime, toTime, linkUrl, classInProgress;

    public AssesmentItem(String classdate, String subject, String fromTime, String toTime, String linkUrl, String classInProgress) {
        this.classdate = classdate;
        this.subject = subject;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.linkUrl = linkUrl;
        this.classInProgress = classInProgress;
    }

    public String getClassdate() {
        return classdate;
    }

    public String getSubject() {
        return subject;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getClassInProgress() {
        return classInProgress;
    }
}
