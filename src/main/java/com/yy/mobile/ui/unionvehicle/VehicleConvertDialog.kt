/*
 * Shows a vehicle-fragment exchange dialog and sends the exchange request when the user confirms.
 * newInstance stores a VehicleDebrisInfo in the arguments under "object", and onCreate reads it
 * back. onViewCreated fills the views through updateInfo, which also sets carId, then wires the
 * close targets and the convert button. On a response, the dialog shows a toast and closes. The
 * CommonPref key DialogStateKey is true from onViewCreated until onDestroyView.
 */
package com.yy.mobile.ui.unionvehicle

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.unionvehicle.IUnionVehicleCore
import com.yymobile.core.unionvehicle.UnionVehicleProtocol
import com.yymobile.core.unionvehicle.UnionVehicleViewModel.VehicleDebrisInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class VehicleConvertDialog : PopupComponent() {

    private var info: VehicleDebrisInfo? = null
    private var carId = 0 //兑换的座驾id

    private var rootView: View? = null

    /**
     * Builds a centred dialog that is 290 dp wide and wraps its content in height. It has a
     * transparent background, dims what is behind it to 0.6, and is cancelled by a tap outside it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation) // 添加动画
        dialog.window!!.setLayout(ResolutionUtils.convertDpToPixel(290f, BasicConfig.getInstance().appContext).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val lp = dialog.window!!.attributes
        lp.dimAmount = 0.6f
        dialog.window!!.attributes = lp
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // onCreate runs before onViewCreated, so info is already set when updateInfo reads it
        // there.
        info = arguments?.getSerializable("object") as VehicleDebrisInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.live_vehicle_convert_dialog_ly, container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This stays true until onDestroyView writes false for the same key.
        CommonPref.instance().putBoolean(DialogStateKey, true)
        updateInfo(info)
        // Both the outer container and the close icon dismiss the dialog. Using
        // dismissAllowingStateLoss means a click that arrives after state is saved does not throw.
        requireView().findViewById<FrameLayout>(R.id.dialog_container).setOnClickListener { dismissAllowingStateLoss() }
        requireView().findViewById<ImageView>(R.id.cls_vehicle_convert_dilalog).setOnClickListener { dismissAllowingStateLoss() }
        // Any missing uid, anchorUid, topSid or subSid is sent as 0. carId is whatever updateInfo
        // parsed, and stays 0 if carInfos was null. A failed request is only logged, and the
        // dialog stays open.
        requireView().findViewById<TextView>(R.id.convert_btn).setOnClickListener {
            ICoreManagerBase.getCore(IUnionVehicleCore::class.java).convertVehicleRequest(info?.uid
                    ?: 0, carId, info?.anchorUid
                    ?: 0, info?.topSid ?: 0, info?.subSid
                    ?: 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rsp: UnionVehicleProtocol.PUserCarFragExchageRsp ->
                        if (rsp.result == 0) {
                            // Only a result of 0 replaces the server text with the success
                            // message. Any other result shows rsp.errmsg as received, and the
                            // dialog closes in both cases.
                            rsp.errmsg = "兑换成功"
                        }
                        ToastCompat.makeText(BasicConfig.getInstance().appContext, rsp.errmsg, Toast.LENGTH_SHORT).show()
                        dismissAllowingStateLoss()
                    }, { throwable: Throwable ->
                        MLog.info(TAG, throwable.toString())
                    })
        }
    }

    /**
     * This uses requireView, so it must only be called once the view exists, or it throws
     * IllegalStateException. If info or carInfos is null, nothing changes and carId keeps its
     * value.
     */
    fun updateInfo(info: VehicleDebrisInfo?) {
        if (info != null) {
            val carInfos = info.carInfos
            if (carInfos != null) {
                // The icon is loaded only for a non-empty carIcon value, so a missing or empty URL
                // leaves the ImageView as inflated.
                if (carInfos["carIcon"]?.isNotEmpty() == true) {
                    Glide.with(this).load(carInfos["carIcon"]).into(requireView().findViewById<ImageView>(R.id.vehicle_iv))
                }
                val vehicleNameTv = requireView().findViewById<TextView>(R.id.vehicle_name)
                // A missing key is concatenated as "null". For example, carName "X" with carDay
                // "7" gives "X(7天)".
                vehicleNameTv.text = carInfos["carName"] + "(" + carInfos["carDay"] + "天)"
                // carId must be set here before the convert button is pressed, because the
                // request reads this field.
                carId = StringUtils.safeParseInt(carInfos["carId"])
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag that onViewCreated set, so the key is true only while this dialog's view
        // exists.
        CommonPref.instance().putBoolean(DialogStateKey, false)
    }

    companion object {
        const val TAG = "VehicleConvertDialog"
        const val DialogStateKey = "DialogStateKey"
        @JvmStatic
        fun newInstance(info: VehicleDebrisInfo): VehicleConvertDialog {
            val args = Bundle()
            args.putSerializable("object", info)
            val fragment = VehicleConvertDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
