/*
 * Stand-in for ijkplayer (bundled with the CC video SDK; a host service that can't be had here):
 * only the members this app calls. The app passes null to DWIjkMediaPlayer.loadLibrariesOnce.
 */
package tv.danmaku.ijk.media.player;

/** Loads the player's native libraries (none exist in the stand-in). */
public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
