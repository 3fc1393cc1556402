package tv.danmaku.ijk.media.player;

/**
 * Stand-in for the ijkplayer library's IMediaPlayer interface, written from the app's call sites.
 * The app only names its two listener types, which IjkVideoView (util.ijkplay.widget) reports to;
 * the playing itself is done there with android.media.MediaPlayer.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
