// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which SDK 35 lacks, so
// WallpaperManager cannot load under it; this empty stand-in lets it load.
package android.app.wallpaper;

/**
 * Only the class name must resolve, so it declares no members.
 */
public class WallpaperDescription {
}
