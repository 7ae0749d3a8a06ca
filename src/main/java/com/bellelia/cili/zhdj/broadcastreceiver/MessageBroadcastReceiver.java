/*
 * Declares an abstract broadcast receiver base that adds nothing but one shared public action
 * string.
 */
package com.bellelia.cili.zhdj.broadcastreceiver;

import android.content.BroadcastReceiver;

public abstract class MessageBroadcastReceiver extends BroadcastReceiver {

    public static final String DEFAULT_ACTION = "com.eagle.jiayou.newmessage";
}
