/*
 * Checks the spans that each message kind gets through HostExample.showInChat, in channel 88 with
 * user 7 on top mic. Each message has the nickname "Annabel", so nick spans cover 0-7, and the
 * text " 送 Bob 玫瑰 x1", whose 12 characters cover 7-19.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.yy.mobile.plugin.pluginunionlive.HostExample
import com.yy.mobile.plugin.pluginunionlive.HostExample.showInChat
import com.yy.mobile.ui.publicchat.NSEnterChannelMessage
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.gift.GiftChannelMessage
import com.yymobile.core.noble.NobleTalkChannelMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Through the host's chat list of channel 88, with user 7 on top mic.
@RunWith(RobolectricTestRunner::class)
class NSPublicChatParserTest {
    /**
     * Starts the host on every call. sid decides filtering: any value but 88 is another channel.
     */
    private fun <T : ChannelMessage> message(message: T, uid: Long, sid: Long) = message.also {
        HostExample.start()
        it.uid = uid
        it.sid = sid
        it.nickname = "Annabel"
        it.text = " 送 Bob 玫瑰 x1"
    }

    @Test
    fun comboGiftIsGoldAndOtherGiftsKeepParentRendering() {
        val combo = message(GiftChannelMessage(), 5, 88)
        combo.type = GiftChannelMessage.GiftType.ComboGift
        combo.toName = "Bob"
        // Gold covers the nick, the whole text and "Bob": 7 for the nick plus 3 for " 送 " gives
        // 10, and "Bob" ends at 13.
        assertEquals("color fff9ba17 0-7; color fff9ba17 10-13; color fff9ba17 7-19; nick fff9ba17 0-7", showInChat(combo))
        // The trailing space matches the one character that getSpannableString appends for the
        // gift icon.
        assertEquals("Annabel 送 Bob 玫瑰 x1 ", combo.spannable.toString())
        // A normal gift keeps the default blue nickSpanColor and the white "#ffffff" text that
        // PublicChatParser.parse passes.
        assertEquals("color ff4a90e2 0-7; color ffffffff 7-19; nick ff4a90e2 0-7", showInChat(message(GiftChannelMessage(), 5, 88)))
    }

    @Test
    fun enterAndNobleNickClickableOnlyForTopMicSender() {
        // Only sender 7, the top-mic user, gets a gold nick span on an enter message.
        assertEquals("color ff4a90e2 0-7; nick fff9ba17 0-7", showInChat(message(NSEnterChannelMessage(), 7, 88)))
        // A noble shout from sender 2 gets the blue colour but no nick span, while a plain message
        // gets both.
        assertEquals("color ff4a90e2 0-7", showInChat(message(NobleTalkChannelMessage(), 2, 88)))
        assertEquals("color ff4a90e2 0-7; nick ff4a90e2 0-7", showInChat(message(ChannelMessage(), 2, 88)))
    }

    @Test
    fun nobleShoutFromOtherChannelIsNotFiltered() {
        // A noble shout from channel 99 is still shown; a plain message from there is filtered,
        // giving null.
        assertEquals("color ff4a90e2 0-7", showInChat(message(NobleTalkChannelMessage(), 2, 99)))
        assertNull(showInChat(message(ChannelMessage(), 2, 99)))
    }
}
