/*
 * Holds one fixed set of system bar style values: colors as boxed integers, icon brightness as
 * plain ints and contrast enforcement as boxed booleans, all stored without any checks.
 */
package systemchannels;

// The system bar style of SystemChrome.setSystemUIOverlayStyle; null or 0 fields are unset.
public final class SystemChromeStyle {
    public final Integer statusBarColor;
    public final int statusBarIconBrightness;
    public final Boolean statusBarContrastEnforced;
    public final Integer navigationBarColor;
    public final int navigationBarIconBrightness;
    public final Integer navigationBarDividerColor;
    public final Boolean navigationBarContrastEnforced;

    /**
     * Arguments are stored exactly as given, status-bar fields first and then navigation-bar
     * fields. Several parameters share a type, so swapped arguments at a call site still compile.
     */
    public SystemChromeStyle(Integer statusBarColor, int statusBarIconBrightness, Boolean statusBarContrastEnforced,
            Integer navigationBarColor, int navigationBarIconBrightness, Integer navigationBarDividerColor,
            Boolean navigationBarContrastEnforced) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.statusBarContrastEnforced = statusBarContrastEnforced;
        this.navigationBarColor = navigationBarColor;
        this.navigationBarIconBrightness = navigationBarIconBrightness;
        this.navigationBarDividerColor = navigationBarDividerColor;
        this.navigationBarContrastEnforced = navigationBarContrastEnforced;
    }
}
