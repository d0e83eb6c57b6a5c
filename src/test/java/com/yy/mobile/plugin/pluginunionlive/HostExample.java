/*
 * Plays the host app's part in a Robolectric run. start sets the app context and registers the
 * plug-in's vehicle core. openDialog shows the exchange dialog for user 7's car 3 and returns its
 * view. showInChat sets the shared channel-link state, parses one message and turns its coloured
 * spans into one sorted string. run chains these steps: grant, open, tap convert, print the toast,
 * then render a combo gift and an enter message.
 */
package com.yy.mobile.plugin.pluginunionlive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.publicchat.NSEnterChannelMessage;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.model.parser.NSPublicChatParser;
import com.yy.mobile.ui.unionvehicle.VehicleConvertDialog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.ent.EntServer;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.unionvehicle.UnionVehicleViewModel.VehicleDebrisInfo;

import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Plays the host app's part: mvn -q test -Dtest=HostExample
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Call this before openDialog or showInChat, since CommonPref and PublicChatParser read the
     * context from BasicConfig. A second call registers a new core over the old entry in
     * ICoreManagerBase's map.
     */
    public static void start() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        new PluginEntryPoint().initialize();
    }

    // Opens the dialog of user 7's car 3.
    public static View openDialog(FragmentActivity activity) {
        VehicleDebrisInfo info = new VehicleDebrisInfo();
        info.uid = 7L;
        // Every value is a string, carId too. Map.of rejects null and repeated keys. uid 7 with
        // carId 3 pairs with the grant(7, 3) made in run.
        info.carInfos = Map.of("carId", "3", "carName", "Rover", "carDay", "7", "carIcon", "src/main/res/drawable/vehicle_default.png");
        VehicleConvertDialog dialog = VehicleConvertDialog.newInstance(info);
        dialog.show(activity.getSupportFragmentManager(), "vehicle");
        // show only commits a transaction; running it now creates the view, so requireView below
        // has one to return.
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog.requireView();
    }

    // The chat list of channel 88, with user 7 on top mic: the line's spans, or null if not shown.
    public static String showInChat(ChannelMessage message) {
        // Parsing reads this shared state: a message whose sid is not 88 counts as from another
        // channel.
        ICoreManagerBase.getChannelLinkCore().setCurrentTopSid(88);
        ICoreManagerBase.getChannelLinkCore().setCurrentTopMicId(7);
        // false means the message was filtered out and its spannable may be unset, so return null
        // instead of reading it.
        if (!new NSPublicChatParser().parse(message)) return null;
        // Runs the tasks queued on the main looper before the spans are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The TreeSet sorts entries as text, so the result does not depend on getSpans order;
        // "color fff9ba17 10-13" sorts before "7-19" because '1' < '7'.
        TreeSet<String> spans = new TreeSet<>();
        for (Object span : message.spannable.getSpans(0, message.spannable.length(), Object.class)) {
            // The (Object) cast keeps the conditional a reference type; without it the int branch
            // would force unboxing, and the null for other spans such as ImageSpan would throw.
            Object color = span instanceof NickClickableSpan ? (Object) ((NickClickableSpan) span).color
                    : span instanceof ForegroundColorSpan ? ((ForegroundColorSpan) span).getForegroundColor() : null;
            // %x prints the int's bits as unsigned hex, so the colour 0xFFF9BA17 becomes
            // "fff9ba17", giving e.g. "nick fff9ba17 0-4" for "Lily".
            if (color != null) spans.add(String.format("%s %x %d-%d", span instanceof NickClickableSpan ? "nick" : "color", color,
                    message.spannable.getSpanStart(span), message.spannable.getSpanEnd(span)));
        }
        // With no coloured spans this gives "", which differs from the null of a filtered message.
        return String.join("; ", spans);
    }

    @Test
    public void run() {
        start();
        // Must come before the tap, otherwise the reply carries "碎片不足" instead of success.
        EntServer.grant(7, 3);
        View view = openDialog(Robolectric.setupActivity(FragmentActivity.class));
        System.out.println("dialog: " + ((TextView) view.findViewById(R.id.vehicle_name)).getText());
        view.findViewById(R.id.convert_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        GiftChannelMessage gift = new GiftChannelMessage();
        gift.type = GiftChannelMessage.GiftType.ComboGift;
        gift.toName = "Sam";
        // Both messages get sid 88, the current channel, so neither is filtered.
        for (ChannelMessage message : new ChannelMessage[] {gift, new NSEnterChannelMessage()}) {
            message.uid = 7;
            message.sid = 88;
            message.nickname = "Lily";
            message.text = message == gift ? " 送 Sam 玫瑰 x10" : " 进入频道";
            System.out.println("chat: [" + showInChat(message) + "] " + message.spannable);
        }
    }
}
