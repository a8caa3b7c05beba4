package com.welnonex.dsejapp.beanclass;

/**
 * One row of ActivityAdapter, in LessonItem's form: its link, name and period.
 */
public class ActivityItem {
    private String activityId, activityName, activityPeriod;

    public ActivityItem(String activityId, String activityName, String activityPeriod) {
        this.activityId = activityId;
        this.activityName = activityName;
        this.activityPeriod = activityPeriod;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPeriod() {
        return activityPeriod;
    }
}
