package com.welnonex.dsejapp.beanclass;

/**
 * One live class. LiveClassActivity fills its schedule (date, subject, times, in progress);
 * InProgressLiveClass fills where and by whom it is held.
 */
public class LiveClassItem {
    private String classdate, subject, fromTime, toTime, linkUrl, classInProgress;
    private String district, zone, clazz, schoolName, teacherName;

    public LiveClassItem(String classdate, String subject, String fromTime, String toTime, String linkUrl, String classInProgress) {
        this.classdate = classdate;
        this.subject = subject;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.linkUrl = linkUrl;
        this.classInProgress = classInProgress;
    }

    public LiveClassItem(String district, String zone, String clazz, String subject, String schoolName, String teacherName, String linkUrl) {
        this.district = district;
        this.zone = zone;
        this.clazz = clazz;
        this.subject = subject;
        this.schoolName = schoolName;
        this.teacherName = teacherName;
        this.linkUrl = linkUrl;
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

    public String getDistrict() {
        return district;
    }

    public String getZone() {
        return zone;
    }

    public String getClazz() {
        return clazz;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
