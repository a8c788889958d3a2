package ui.scrim;

import h0.z_2;

/**
 * Callback for receiving window insets after a scrim layout has stored them.
 */
public interface InsetsListener {
    void onInsetsChanged(z_2 insets);
}
