package com.mivorio.dev518376.app490322;

import android.support.v7.graphics.Palette;

/**
 * Receives the palette of a loaded image.
 */
public interface PaletteListener {
    void onPaletteReady(Palette palette);
}
