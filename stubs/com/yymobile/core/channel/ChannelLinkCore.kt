// Stand-in for the host app's channel link: its channel and top-mic user.
package com.yymobile.core.channel

class ChannelLinkCore {
    var currentTopSid = 0L
    var currentTopMicId = 0L
}
