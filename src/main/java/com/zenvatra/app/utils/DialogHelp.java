/*
 * Builds the app's dialogs in three ways: the platform ProgressDialog for waiting, support-library
 * AlertDialog builders for confirm, message and text-input questions, and the app's PromptDialog
 * for single-button notices. createWaitDialog is the one factory behind both wait methods, which
 * differ only in whether the dialog is shown. dismissDialog takes the framework AlertDialog, which
 * ProgressDialog extends, so it can close what showProgressDialog returns. getConfirmDialog and
 * getMessageDialog return builders that callers can extend before showing. The show* prompt
 * methods build the dialog, wire a dismissing listener and show it in one call.
 */
package com.zenvatra.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.zenvatra.app.R;
import com.zenvatra.app.widget.PromptDialog;

/**
 * 对话框辅助类: wait and progress dialogs, confirm and message dialogs, and the app's prompt
 * dialogs (widget.PromptDialog).
 */
public class DialogHelp {

    /**
     * 显示一个进度对话框并返回它
     */
    public static android.app.AlertDialog showProgressDialog(Context context, String message) {
        // The dialog is shown before it is returned, so the caller keeps the reference only to
        // pass it to dismissDialog later.
        ProgressDialog progressDialog = createWaitDialog(context, message);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 关闭对话框; null and dialogs no longer showing are ignored.
     */
    public static void dismissDialog(android.app.AlertDialog dialog) {
        // The null and isShowing checks let callers call this from several exit paths, such as
        // both success and failure callbacks, without tracking whether the dialog is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 获取一个等待对话框(未显示)
     */
    public static ProgressDialog getWaitDialog(Activity activity, String message) {
        // Unlike showProgressDialog, the caller decides when to call show() and may change the
        // message first.
        return createWaitDialog(activity, message);
    }

    /**
     * Both wait methods share this factory, so they get the same settings.
     */
    private static ProgressDialog createWaitDialog(Context context, String message) {
        ProgressDialog waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(message);
        // A touch beside the dialog does not close it. The back key still can, because cancelable
        // is left at its default.
        waitDialog.setCanceledOnTouchOutside(false);
        return waitDialog;
    }

    /**
     * 获取一个提示对话框(未显示). iconResId -1 hides the icon. The button's listener must
     * dismiss the dialog itself.
     */
    public static PromptDialog getPromptDialog(Context context, int iconResId, int titleResId, String message,
                                               int buttonTextResId, DialogInterface.OnClickListener listener) {
        // Nothing is shown here. The caller must call show() on the returned dialog.
        return new PromptDialog.Builder(context)
                .setPromptIcon(iconResId)
                .setTitle(titleResId)
                .setMessage(message)
                .setButton(buttonTextResId, listener)
                .create();
    }

    public static PromptDialog getPromptDialog(Context context, int iconResId, int titleResId, int messageResId,
                                               int buttonTextResId, DialogInterface.OnClickListener listener) {
        // Resolves messageResId to text before delegating, so both overloads build the same
        // dialog.
        return getPromptDialog(context, iconResId, titleResId, context.getString(messageResId), buttonTextResId,
                listener);
    }

    /**
     * 获取一个确认对话框: 确定 runs onOkClickListener, 取消 only closes it.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkClickListener) {
        // A null negative listener still closes the dialog, because AlertDialog dismisses itself
        // after any of its buttons is clicked.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.str_dialog_btn_ok, onOkClickListener)
                .setNegativeButton(R.string.str_dialog_btn_cancel, null);
    }

    /**
     * 获取一个信息对话框, closed by its 确定 button.
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.str_dialog_btn_ok, null);
    }

    /**
     * 提示需要登录(未登录或登录超时); the button opens the login screen.
     */
    public static void showLoginDialog(final Context context) {
        // -1 leaves out the icon, unlike showWrongDialog, which passes the wrong-input icon.
        getPromptDialog(context, -1, R.string.str_dialog_title_prompt,
                context.getString(R.string.str_dialog_msg_login_required), R.string.str_dialog_btn_login,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The prompt is closed before the login screen starts, so it is not still
                        // showing when the user comes back.
                        dialog.dismiss();
                        UIHelper.showLoginActivity(context);
                    }
                }).show();
    }

    /**
     * 显示一条提示, closed by its button.
     */
    public static void showPromptDialog(Context context, String message) {
        getPromptDialog(context, -1, R.string.str_dialog_title_prompt, message, R.string.str_dialog_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing is the only action; no result reaches the caller.
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 显示一条错误提示(错误图标), closed by its button.
     */
    public static void showWrongDialog(Context context, String message) {
        getPromptDialog(context, R.drawable.ic_prompt_wrong, R.string.str_dialog_title_prompt, message,
                R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same as showPromptDialog apart from the icon, so the caller learns
                        // nothing about the click.
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 显示一个输入对话框: 确定 hands the entered text to the listener, 取消 only closes it.
     */
    public static void showInputDialog(Context context, String title, final InputListener listener) {
        // A new field is created on each call and captured by the click listener, so the text is
        // read from this dialog's own field.
        final EditText editText = new EditText(context);
        // Plain single-line text, with no numeric or password keyboard.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when 确定 is clicked. An empty field gives "" rather than
                        // null, so the listener has to check for blank input itself.
                        listener.onInput(editText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.str_dialog_btn_cancel, null)
                .show();
    }

    /**
     * 输入对话框的回调
     */
    public interface InputListener {
        /**
         * Called once per 确定 click with the entered text, and never on 取消.
         */
        void onInput(String text);
    }
}
