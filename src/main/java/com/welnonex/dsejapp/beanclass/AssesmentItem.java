package com.welnonex.dsejapp.beanclass;

/**
 * One scheduled assessment. It is held as a live class is: date, subject, HH:mm times, link and
 * whether it is in progress.
 */
public class AssesmentItem extends LiveClassItem {
    public AssesmentItem(String classdate, String subject, String fromTime, String toTime, String linkUrl, String classInProgress) {
        super(classdate, subject, fromTime, toTime, linkUrl, classInProgress);
    }
}
