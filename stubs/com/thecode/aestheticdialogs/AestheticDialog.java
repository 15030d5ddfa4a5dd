/*
 * Builder.show() opens the AlertDialog at once and then replaces the OK button's click handler, so
 * a click only calls the listener and does not close the dialog; closing is left to dismiss(),
 * which also runs on the main thread after duration milliseconds when duration is positive.
 */
package com.thecode.aestheticdialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

/** Stand-in for the AestheticDialogs library, which is not served here: a plain AlertDialog with the
 * title, the message and one OK button that calls the click listener. Style, type, dark mode and
 * animation change nothing.
 */
public class AestheticDialog {
    public static class Builder {
        public final Activity activity;
        public String title;
        public String message;
        public boolean cancelable = true;
        public int gravity = Gravity.CENTER;
        public long duration;
        public OnDialogClickListener listener;
        public AlertDialog dialog;

        public Builder(Activity activity, DialogStyle style, DialogType type) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDarkMode(boolean darkMode) {
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimation(DialogAnimation animation) {
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setOnClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder show() {
            dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(android.R.string.ok, null).show();
            dialog.getWindow().setGravity(gravity);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(Builder.this);
                }
            });
            if (duration > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, duration);
            }
            return this;
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
