/*
 * Static factories for the app's toasts and dialogs. Toasts are tinted through their default view
 * when one exists; MakeToast returns its toast unshown, while MakeToast2 shows it before
 * returning. The AlertDialog.Builder methods only configure a builder, so the caller must create
 * or show the dialog. Every builder except MakePopupTicket uses R.style.MyDialogTheme, as does
 * MakeProgress. The popup variants place caller-owned EditText views in the dialog, and
 * MakePopupTicket fills a layout_ticket view from a Ticket.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Ticket;

public class MessageCreator {

    /**
     * Builds a long-duration toast with a tinted background and white text but does not show it;
     * the caller must call show().
     */
    public static Toast MakeToast(Context context, String message) {
        Toast msg = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // The tint is applied to the toast's default view; apps targeting Android 11 or later get
        // no such view (getView() is null), and their toast is returned untinted.
        if (msg.getView() == null) return msg;
        // SRC_IN keeps the background drawable's shape and alpha and replaces its colour with the
        // filter colour.
        msg.getView().getBackground().setColorFilter(Color.parseColor("#D994989B"), PorterDuff.Mode.SRC_IN);
        // android.R.id.message is the text view inside the default toast layout, and the cast
        // relies on that layout.
        TextView toast = (TextView) msg.getView().findViewById(android.R.id.message);
        toast.setTextColor(Color.WHITE);
        return msg;
    }

    /**
     * Applies the same tinting with a different colour and centres the toast. It is shown here
     * before being returned, on the untinted path as well.
     */
    public static Toast MakeToast2(Context context, String message) {
        Toast msg = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Zero x and y offsets place the toast exactly at the gravity point, the screen centre.
        msg.setGravity(Gravity.CENTER, 0, 0);
        if (msg.getView() == null) { msg.show(); return msg; }
        msg.getView().getBackground().setColorFilter(Color.parseColor("#39AE49"), PorterDuff.Mode.SRC_IN);
        TextView toast = (TextView) msg.getView().findViewById(android.R.id.message);
        toast.setTextColor(Color.WHITE);
        msg.show();
        return msg;
    }

    /**
     * Confirmation dialog whose title and Yes/No labels come from string resources. sim is
     * attached to the positive button and nao to the negative. With cancelable false, neither the
     * back key nor an outside tap dismisses it.
     */
    public static AlertDialog.Builder MakeConfirm(Context context, String message,
                                                  DialogInterface.OnClickListener sim,
                                                  DialogInterface.OnClickListener nao,
                                                  boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setIcon(android.R.drawable.ic_dialog_alert);
        dialogo1.setTitle(context.getString(R.string.message_conf));
        dialogo1.setMessage(message);
        dialogo1.setCancelable(cancelable);
        dialogo1.setPositiveButton(context.getString(R.string.message_yes), sim);
        dialogo1.setNegativeButton(context.getString(R.string.message_no), nao);
        return dialogo1;
    }

    /**
     * Same as the first MakeConfirm, but with a caller-supplied title instead of the resource one.
     */
    public static AlertDialog.Builder MakeConfirm(Context context, String title, String message,
                                                  DialogInterface.OnClickListener sim,
                                                  DialogInterface.OnClickListener nao,
                                                  boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setIcon(android.R.drawable.ic_dialog_alert);
        dialogo1.setTitle(title);
        dialogo1.setMessage(message);
        dialogo1.setCancelable(cancelable);
        dialogo1.setPositiveButton(context.getString(R.string.message_yes), sim);
        dialogo1.setNegativeButton(context.getString(R.string.message_no), nao);
        return dialogo1;
    }

    /**
     * Fully custom variant: the title and both button labels come from the caller.
     */
    public static AlertDialog.Builder MakeConfirm(Context context, String title, String message, String Yes, String no,
                                                  DialogInterface.OnClickListener sim,
                                                  DialogInterface.OnClickListener nao,
                                                  boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setIcon(android.R.drawable.ic_dialog_alert);
        dialogo1.setTitle(title);
        dialogo1.setMessage(message);
        dialogo1.setCancelable(cancelable);
        dialogo1.setPositiveButton(Yes, sim);
        dialogo1.setNegativeButton(no, nao);
        return dialogo1;
    }

    /**
     * Information dialog with a resource title and a single neutral button whose "Ok" label is a
     * literal, not taken from resources.
     */
    public static AlertDialog.Builder MakeAlert(Context context, String message,
                                                DialogInterface.OnClickListener ok,
                                                boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setIcon(android.R.drawable.ic_dialog_alert);
        dialogo1.setTitle(context.getString(R.string.message_infor));
        dialogo1.setMessage(message);
        dialogo1.setCancelable(cancelable);
        dialogo1.setNeutralButton("Ok", ok);
        return dialogo1;
    }

    /**
     * Like MakeAlert, but with a caller-supplied title; MakeDialogs below builds an identical
     * dialog.
     */
    public static AlertDialog.Builder MakeDialog(Context context, String title, String message, DialogInterface.OnClickListener ok, boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setIcon(android.R.drawable.ic_dialog_alert);
        dialogo1.setTitle((title));
        dialogo1.setMessage(message);
        dialogo1.setCancelable(cancelable);
        dialogo1.setNeutralButton("Ok", ok);
        return dialogo1;
    }

    public static AlertDialog.Builder MakeDialogs(Context context, String title, String message, DialogInterface.OnClickListener ok, boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setIcon(android.R.drawable.ic_dialog_alert);
        dialogo1.setTitle(title);
        dialogo1.setMessage(message);
        dialogo1.setCancelable(cancelable);
        dialogo1.setNeutralButton("Ok", ok);
        return dialogo1;
    }

    /**
     * Text-input popup in which input becomes the dialog's content view, so it must not already
     * have a parent, and the caller reads its text inside ok. It shows the platform edit_text
     * icon.
     */
    public static AlertDialog.Builder MakePopup(Context context, EditText input, String title, String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener no, boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setView(input);
        dialogo1.setIcon(android.R.drawable.edit_text);
        dialogo1.setTitle((title));
        dialogo1.setMessage(message);
        dialogo1.setPositiveButton("Ok", ok);
        dialogo1.setNegativeButton(context.getString(R.string.message_cancel), no);
        dialogo1.setCancelable(cancelable);
        return dialogo1;
    }

    /**
     * Compact variant: message is used as the title, and there is no icon or body text.
     */
    public static AlertDialog.Builder MakePopup(Context context, EditText input, String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener no, boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setView(input);
        dialogo1.setTitle(message);
        dialogo1.setPositiveButton("Ok", ok);
        dialogo1.setNegativeButton(context.getString(R.string.message_cancel), no);
        dialogo1.setCancelable(cancelable);
        return dialogo1;
    }

    /**
     * Three-button variant with caller-supplied labels; n is attached to the neutral button.
     */
    public static AlertDialog.Builder MakePopup(Context context, EditText input, String title, String Ok, DialogInterface.OnClickListener ok, String cancel, DialogInterface.OnClickListener no, String neutral, DialogInterface.OnClickListener n, boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setView(input);
        dialogo1.setTitle(title);
        dialogo1.setPositiveButton(Ok, ok);
        dialogo1.setNegativeButton(cancel, no);
        dialogo1.setNeutralButton(neutral, n);
        dialogo1.setCancelable(cancelable);
        return dialogo1;
    }

    /**
     * Builds the same dialog as the compact MakePopup, with the text passed as title.
     */
    public static AlertDialog.Builder MakePopupNotes(Context context, EditText input, String title, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener no, boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        dialogo1.setView(input);
        dialogo1.setTitle(title);
        dialogo1.setPositiveButton("Ok", ok);
        dialogo1.setNegativeButton(context.getString(R.string.message_cancel), no);
        dialogo1.setCancelable(cancelable);
        return dialogo1;
    }

    public static AlertDialog.Builder MakePassChangePopup(Context context, EditText input1, EditText input2, String title, String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener no, boolean cancelable) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        // setView keeps only one view, so both inputs are stacked in a vertical layout.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // input1 is placed above input2, and neither may already have a parent view.
        layout.addView(input1);
        layout.addView(input2);
        dialogo1.setView(layout);
        dialogo1.setIcon(android.R.drawable.edit_text);
        dialogo1.setTitle(title);
        dialogo1.setMessage(message);
        dialogo1.setPositiveButton("Ok", ok);
        dialogo1.setNegativeButton(context.getString(R.string.message_cancel), no);
        dialogo1.setCancelable(cancelable);
        return dialogo1;
    }


    /**
     * Returns an unshown ProgressDialog, which the caller must show and later dismiss.
     */
    public static ProgressDialog MakeProgress(Context context, String message, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.MyDialogTheme);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);

        // The dialog's window exists once the dialog is constructed, so its background can be
        // replaced with a transparent one before show().
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setIcon(android.R.drawable.progress_indeterminate_horizontal);
        return progressDialog;
    }

    /**
     * Read-only ticket view: eight Ticket fields are copied into layout_ticket's text views. This
     * dialog uses the default theme, not MyDialogTheme, and cannot be cancelled, so it closes only
     * through its Ok button.
     */
    static public AlertDialog.Builder MakePopupTicket(Activity parent, DialogInterface.OnClickListener ok, Ticket ticket) {
        LayoutInflater newinflater = parent.getLayoutInflater();
        // Inflated with a null root because setView attaches the view to the dialog later, not to
        // a parent here.
        final View dialogView = newinflater.inflate(R.layout.layout_ticket, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.ticket_tvTitle);
        tvTitle.setText(ticket.getTitle());

        TextView tvEmployer = (TextView) dialogView.findViewById(R.id.ticket_tvEmployer);
        tvEmployer.setText(ticket.getEmployer());

        TextView tvName = (TextView) dialogView.findViewById(R.id.ticket_tvName);
        tvName.setText(ticket.getName());

        TextView tvUser = (TextView) dialogView.findViewById(R.id.ticket_tvUser);
        tvUser.setText(ticket.getUser());

        TextView tvRUT = (TextView) dialogView.findViewById(R.id.ticket_tvRUT);
        tvRUT.setText(ticket.getRUT());

        TextView tvMail = (TextView) dialogView.findViewById(R.id.ticket_tvMail);
        tvMail.setText(ticket.getMail());

        TextView tvStore = (TextView) dialogView.findViewById(R.id.ticket_tvStore);
        tvStore.setText(ticket.getStore());

        TextView tvDateTime = (TextView) dialogView.findViewById(R.id.ticket_tvDatetime);
        tvDateTime.setText(ticket.getDateTime());

        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(parent);
        dialogo1.setView(dialogView);
        dialogo1.setNeutralButton("Ok", ok);
        dialogo1.setCancelable(false);
        return dialogo1;
    }
}
