/*
 * Drives the car-exchange dialog through HostExample. Each test opens the dialog for user 7's car
 * 3 and taps one view. It then checks that the fragment has left the manager and that the shown
 * flag under DialogStateKey went from true to false. Which toast appears depends on whether
 * EntServer.grant(7, 3) ran first.
 */
package com.yy.mobile.ui.unionvehicle

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.bumptech.glide.request.Request
import com.yy.mobile.plugin.pluginunionlive.HostExample
import com.yy.mobile.plugin.pluginunionlive.R
import com.yymobile.core.ent.EntServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VehicleConvertDialogTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.setupActivity(FragmentActivity::class.java)
    /**
     * Reads the "CommonPref" file that CommonPref writes to; a missing key reads as false.
     */
    private val dialogState get() = activity.getSharedPreferences("CommonPref", 0).getBoolean(VehicleConvertDialog.DialogStateKey, false)

    // Opens the dialog, taps the view, and checks that the dialog is gone.
    private fun openAndTap(id: Int): View {
        HostExample.start()
        val view = HostExample.openDialog(activity)
        assertTrue(dialogState)
        view.findViewById<View>(id).performClick()
        // Lets the reply, toast and dismissal run before the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("vehicle"))
        assertFalse(dialogState)
        return view
    }

    @Test
    fun exchangesGrantedCar() {
        // EntServer is one object shared by all tests, and a successful exchange removes this
        // grant, so the test without a grant finds none whatever the order.
        EntServer.grant(7, 3)
        val view = openAndTap(R.id.convert_btn)
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())
        assertEquals("Rover(7天)", view.findViewById<TextView>(R.id.vehicle_name).text.toString())
        // Glide keeps its load request in the view's tag, so a Request there shows that the icon
        // load started.
        assertTrue(view.findViewById<View>(R.id.vehicle_iv).tag is Request)
    }

    @Test
    fun showsServerMessageWithoutFullSet() {
        openAndTap(R.id.convert_btn)
        assertEquals("碎片不足", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closeIconDismisses() {
        openAndTap(R.id.cls_vehicle_convert_dilalog)
        // Closing sends no exchange, so no toast is shown.
        assertNull(ShadowToast.getLatestToast())
    }
}
