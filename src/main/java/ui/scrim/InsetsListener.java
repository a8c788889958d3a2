/*
 * Callback told about window insets after a scrim layout stores them.
 */
package ui.scrim;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    void onInsetsChanged(WindowInsetsCompat insets);
}
