// Stand-in for the host app's chat message.
package com.yymobile.core.channel;

import android.text.SpannableStringBuilder;

import java.util.HashMap;
import java.util.Map;

public class ChannelMessage {
    public long uid, sid;
    public String nickname = "", medals = "", tail = "", text = "";
    public Map<String, Object> tailMap = new HashMap<>();
    public int nickSpanColor = 0xFF4A90E2;
    public SpannableStringBuilder spannable;
}
