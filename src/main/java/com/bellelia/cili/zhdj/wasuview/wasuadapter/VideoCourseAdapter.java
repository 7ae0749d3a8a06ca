package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;

/**
 * Video courses: one row per CourseBaseBean with its title and view and praise counts; a tap
 * reports the position (StudyPageChannelAdapter of the type "kc").
 */
public class VideoCourseAdapter extends StudyPageChannelAdapter {

    public VideoCourseAdapter(Context context) {
        super(context);
        setType("kc");
    }
}
