// Stand-in for the host app's noble shout, sent to every channel.
package com.yymobile.core.noble;

public class NobleTalkChannelMessage extends com.yymobile.core.channel.ChannelMessage {
}
