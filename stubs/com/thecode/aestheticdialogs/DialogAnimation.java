package com.thecode.aestheticdialogs;

/** Stand-in for the AestheticDialogs library, which is not served here. */
public enum DialogAnimation {
    /**
     * Only SHRINK exists here, while the library defines many animations.
     */
    SHRINK
}
