package com.bellelia.cili.zhdj.wasuview.wasuadapter;

import android.content.Context;

/**
 * Paged list of video courses: one row per CourseBaseBean with its title and view and praise
 * counts; a tap reports the position (StudyPageChannelAdapter of the type "kc").
 */
public class WASU_Live_VerticalAdapter extends StudyPageChannelAdapter {

    public WASU_Live_VerticalAdapter(Context context) {
        super(context);
        setType("kc");
    }
}
