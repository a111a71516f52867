/*
 * Builds OHMenuDialog instances from a set of options. The Builder writes each option into one
 * DialogParams object and returns itself so calls can be chained. build() passes that params
 * object to the OHMenuDialog constructor.
 */
package com.calvolor.mart.util;

import android.content.Context;

import com.calvolor.mart.widget.OHMenuDialog;

public class DialogManager {

    /**
     * Option holder read by OHMenuDialog. Defaults: cancelable true, canceledOnTouchOutside false,
     * onlyShowConfirm false; texts and listeners start as null.
     */
    public static class DialogParams {
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = false;
        public Context context;
        public CharSequence titleText;
        public CharSequence desText;
        public CharSequence cancelText;
        public CharSequence confirmText;
        public OHMenuDialog.OnConfirmClickListener onConfirmClickListener;
        public OHMenuDialog.OnCancelClickListener onCancelClickListener;
        public boolean onlyShowConfirm;

        public DialogParams(Context context) {
            this.context = context;
        }

    }

    public static class Builder {
        /**
         * A single params object per builder; every setter writes into it.
         */
        private final DialogParams dialogParams;

        public Builder(Context context) {
            dialogParams = new DialogParams(context);
        }

        public Builder setTitleText(CharSequence titleText) {
            dialogParams.titleText = titleText;
            return this;
        }

        public Builder setDesText(CharSequence desText) {
            dialogParams.desText = desText;
            return this;
        }

        public Builder setCancelText(CharSequence cancelText) {
            dialogParams.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(CharSequence confirmText) {
            dialogParams.confirmText = confirmText;
            return this;
        }

        public Builder setOnConfirmClickListener(OHMenuDialog.OnConfirmClickListener onConfirmClickListener) {
            dialogParams.onConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(OHMenuDialog.OnCancelClickListener onCancelClickListener) {
            dialogParams.onCancelClickListener = onCancelClickListener;
            return this;
        }

        /**
         * When true, only the confirm button is meant to be shown.
         */
        public Builder isOnlyShowConfirm(boolean isOnlyShowConfirm){
            dialogParams.onlyShowConfirm = isOnlyShowConfirm;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialogParams.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialogParams.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Hands the same params object to the dialog on every call, so a builder reused after
         * build() passes the same object again.
         */
        public OHMenuDialog build() {
            return new OHMenuDialog(dialogParams);
        }
    }
}
