// Stand-in for the host app's nick span, which opens the user card.
package com.yy.mobile.ui.publicchat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.util.log.MLog;

public class NickClickableSpan extends ClickableSpan {
    public final boolean clickable, otherChannel;
    public final long uid;
    public final String hdid;
    public final int color;

    public NickClickableSpan(boolean clickable, long uid, String hdid, int color, boolean otherChannel) {
        this.clickable = clickable;
        this.uid = uid;
        this.hdid = hdid;
        this.color = color;
        this.otherChannel = otherChannel;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (clickable) MLog.info("NickClickableSpan", "user card of " + uid);
    }
}
