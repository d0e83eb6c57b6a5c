// Stand-in for the host app's gift message; its text follows the sender: " 送 Bob 玫瑰 x1".
package com.yymobile.core.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import io.reactivex.Observable;

public class GiftChannelMessage extends com.yymobile.core.channel.ChannelMessage {
    public enum GiftType { NormalGift, ComboGift }

    public GiftType type = GiftType.NormalGift;
    public String toName;

    // The line and one character that shows the gift icon; the medal icon shows over the medals.
    public Observable<SpannableStringBuilder> getSpannableString(Context context, int giftIconRes, int medalIconRes, int width, int height) {
        return Observable.fromCallable(() -> {
            SpannableStringBuilder builder = new SpannableStringBuilder(medals + nickname + tail + text + " ");
            Drawable medal = context.getDrawable(medalIconRes), gift = context.getDrawable(giftIconRes);
            medal.setBounds(0, 0, width, height);
            gift.setBounds(0, 0, width, height);
            if (!medals.isEmpty()) builder.setSpan(new ImageSpan(medal), 0, medals.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ImageSpan(gift), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        });
    }
}
