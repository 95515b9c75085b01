/*
 * Shows a message in a dialog with no title bar and a transparent window background, plus a cancel
 * button that dismisses it. The message and the cancelable flag can be set before or after the
 * view exists. Each setter stores its value and also updates the view when the lateinit views are
 * already bound. onViewCreated binds the views and applies whatever was stored.
 */
package com.ixvoro.android.commonlib.n.permission

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixvoro.android.commonlib.LayoutIds
import com.ixvoro.android.commonlib.ViewIds

class MessageDialogFragment : DialogFragment() {

    private lateinit var messageView: TextView

    private lateinit var cancelButton: Button

    /**
     * Kept here so setMessage works before inflation; onViewCreated copies it into messageView.
     */
    private var message: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageView = view.findViewById(ViewIds.tv_message)
        messageView.text = message
        cancelButton = view.findViewById(ViewIds.btn_cancel)
        // Matches setCancelable, so a dialog made non-cancelable before it is shown never displays
        // the button.
        cancelButton.visibility = if (isCancelable) View.VISIBLE else View.GONE
        cancelButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dismiss()
            }
        })
    }

    // The cancel button is only shown while the dialog can be cancelled.
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // Before onViewCreated there is no button yet; onViewCreated then applies isCancelable.
        if (this::cancelButton.isInitialized) cancelButton.visibility = if (isCancelable) View.VISIBLE else View.GONE
    }

    fun setMessage(message: String?) {
        this.message = message
        // Once the view exists the shown text changes at once; before that only the field is
        // updated.
        if (this::messageView.isInitialized) messageView.text = this.message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(LayoutIds.dialog_message, container, false)
        // Skipped entirely when there is no dialog or no window.
        dialog?.window?.also {
            it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Removes the dialog title bar so only the inflated layout is visible.
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
