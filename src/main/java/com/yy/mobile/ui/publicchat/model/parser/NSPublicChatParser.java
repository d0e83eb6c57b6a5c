/*
 * Extends the public-chat parser with three overrides for combo gifts, nickname clicks and
 * filtering. A combo gift's styled text is built asynchronously: once it arrives on the main
 * thread, the gift text and recipient name are colored and the header is added. Enter-channel and
 * noble-talk messages get a clickable nickname only when the sender is the current top-mic user,
 * and noble-talk messages are never filtered.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.NSEnterChannelMessage;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.noble.NobleTalkChannelMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class NSPublicChatParser extends PublicChatParser {
    private static final String TAG = "NSPublicChatParser";

    @SuppressLint("CheckResult")
    @Override
    protected void parseGiftMessage(GiftChannelMessage message, int medalCount, String contentColor) {

        if (message != null && mContext != null) {
            // Only combo gifts take the custom path; every other gift type is handled by the base
            // parser.
            if (message.type == GiftChannelMessage.GiftType.ComboGift) {
                // The subscription result is discarded, so message.spannable is still unset when
                // this method returns and is assigned later inside the consumer.
                message.getSpannableString(mContext, R.drawable.lr_ic_default_gift,
                        R.drawable.xunzhang_default_bitmap,mGiftMessageImageSize,mGiftMessageImageSize)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SpannableStringBuilder>() {
                    @Override
                    public void accept(SpannableStringBuilder spannableStringBuilder) throws Exception {
                        // A null builder leaves the message untouched, with no color and no
                        // spannable.
                        if (null == spannableStringBuilder){
                            return;
                        }
                        // The nickname color is stored on the message before parseMessageHeader
                        // runs on it below.
                        message.nickSpanColor = Color.parseColor("#f9ba17");

                        try {
                            // Adds the lengths of medals, nickname and tail, counting an empty one
                            // as 0; for example, medals "ab", nickname "Tom" and an empty tail
                            // give 5.
                            int medalOffSet = (TextUtils.isEmpty(message.medals) ? 0 : message.medals.length())
                                    + (TextUtils.isEmpty(message.nickname) ? 0 : message.nickname.length())+(TextUtils.isEmpty(message.tail) ? 0 : message.tail.length());
                            // The recipient name is taken to begin three characters later, so the
                            // example above gives 8.
                            int toNameOffSet = medalOffSet + 3;
                            // The gift text starts at medalOffSet, so its span ends at medalOffSet
                            // plus the text's length.
                            spannableStringBuilder .setSpan(new ForegroundColorSpan(Color.parseColor("#f9ba17")),
                                    medalOffSet,
                                    medalOffSet + (TextUtils.isEmpty(message.text) ? 0 :message.text.length()),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f9ba17")),
                                    toNameOffSet,
                                    toNameOffSet+(TextUtils.isEmpty(message.toName) ? 0 : message.toName.length()),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Throwable throwable) {
                            // If an offset falls outside the builder and setSpan throws, the error
                            // is only logged and the header is still applied below.
                            MLog.error(TAG,throwable);
                        }
                        // The result becomes the message's displayable text.
                        message.spannable = parseMessageHeader(message, spannableStringBuilder);
                    }
                },RxUtils.errorConsumer(TAG));
            } else {
                super.parseGiftMessage(message, medalCount, contentColor);
            }
        }
    }

    @Override
    public SpannableStringBuilder nicknameClick(ChannelMessage message, SpannableStringBuilder spannableStringBuilder) {
        if (message instanceof NSEnterChannelMessage || message instanceof NobleTalkChannelMessage) {
            if (!TextUtils.isEmpty(message.nickname) && message.nickname.length() > 0) {
                int medalLength = TextUtils.isEmpty(message.medals) ? 0 : message.medals.length();
                // The nickname follows the medal characters, so medals "ab" and nickname "Tom"
                // give the span 2 to 5.
                int nickStart = medalLength;

                int nickEnd = nickStart + message.nickname.length();
                int nickSpanColor = Color.parseColor("#f9ba17");
                // If the sender is not on the top mic, the builder is returned without a clickable
                // span.
                if(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == message.uid){
                    // The "hdid" entry from tailMap is cast to String for the span.
                    NickClickableSpan span = new NickClickableSpan(true, message.uid, (String) message.tailMap.get("hdid"), nickSpanColor, isOtherChannelMessage(message.sid));
                    if (nickStart < nickEnd)
                        spannableStringBuilder.setSpan(span, nickStart, nickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            return spannableStringBuilder;
        } else {
            return super.nicknameClick(message,spannableStringBuilder);
        }
    }

    @Override
    protected boolean isNeedFilterMessage(ChannelMessage channelMessage) {
        if (channelMessage instanceof NobleTalkChannelMessage) {
            // Noble-talk messages are always shown and skip the base filter.
            return false;
        } else {
            return super.isNeedFilterMessage(channelMessage);
        }
    }
}
