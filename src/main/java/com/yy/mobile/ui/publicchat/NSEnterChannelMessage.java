package com.yy.mobile.ui.publicchat;

// The message that a user entered the channel.
public class NSEnterChannelMessage extends com.yymobile.core.channel.ChannelMessage {
}
