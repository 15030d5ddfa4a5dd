package com.thecode.aestheticdialogs;

/** Stand-in for the AestheticDialogs library, which is not served here. */
public interface OnDialogClickListener {
    void onClick(AestheticDialog.Builder dialog);
}
