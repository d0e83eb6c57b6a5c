// Stand-in for the host app's public chat parser.
package com.yy.mobile.ui.publicchat.model.parser;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.gift.GiftChannelMessage;

public class PublicChatParser {
    protected Context mContext = BasicConfig.getInstance().getAppContext();
    protected int mGiftMessageImageSize = (int) ResolutionUtils.convertDpToPixel(18, mContext);

    // The host's chat list calls this for each message.
    public boolean parse(ChannelMessage message) {
        if (isNeedFilterMessage(message)) return false;
        if (message instanceof GiftChannelMessage) parseGiftMessage((GiftChannelMessage) message, message.medals.length(), "#ffffff");
        else message.spannable = parseMessageHeader(message, line(message));
        return true;
    }

    private static SpannableStringBuilder line(ChannelMessage message) {
        return new SpannableStringBuilder(message.medals + message.nickname + message.tail + message.text);
    }

    private static void span(SpannableStringBuilder line, Object span, int start, String part) {
        if (!part.isEmpty()) line.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected void parseGiftMessage(GiftChannelMessage message, int medalCount, String contentColor) {
        SpannableStringBuilder builder = line(message);
        span(builder, new ForegroundColorSpan(Color.parseColor(contentColor)), medalCount + message.nickname.length() + message.tail.length(), message.text);
        message.spannable = parseMessageHeader(message, builder);
    }

    protected SpannableStringBuilder parseMessageHeader(ChannelMessage message, SpannableStringBuilder builder) {
        span(builder, new ForegroundColorSpan(message.nickSpanColor), message.medals.length(), message.nickname);
        return nicknameClick(message, builder);
    }

    public SpannableStringBuilder nicknameClick(ChannelMessage message, SpannableStringBuilder builder) {
        span(builder, new NickClickableSpan(true, message.uid, (String) message.tailMap.get("hdid"), message.nickSpanColor,
                isOtherChannelMessage(message.sid)), message.medals.length(), message.nickname);
        return builder;
    }

    protected boolean isOtherChannelMessage(long sid) { return sid != ICoreManagerBase.getChannelLinkCore().getCurrentTopSid(); }

    // The public chat shows its own channel's messages only.
    protected boolean isNeedFilterMessage(ChannelMessage message) { return isOtherChannelMessage(message.sid); }
}
