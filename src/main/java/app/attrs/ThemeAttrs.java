/*
 * Exposes a single public static array of twelve integer attribute ids.
 */
package app.attrs;

public final class ThemeAttrs {
    public static final int[] attributeIds = new int[]{16842948, 16842987, 16842993, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969044, 2130969282, 2130969322, 2130969328};
}
