// Stand-in for the FontAwesome icon set: each icon is shown as a solid placeholder of its own colour.
package com.mikepenz.fontawesome_typeface_library;

public class FontAwesome {
    public enum Icon {
        faw_list_ul(0xFFFFEB3B), faw_language(0xFF69F0AE), faw_info_circle(0xFFFF8A65);

        public final int color;

        Icon(int color) {
            this.color = color;
        }
    }
}
