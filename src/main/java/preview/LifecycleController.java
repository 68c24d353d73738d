/*
 * Owns one VideoView, added as the root's first child. The screen must forward onPause, onResume
 * and onDestroy, so that the clip pauses, restarts and stops along with the screen.
 */
package preview;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

// Plays res/raw/<dataName> looping behind the root's other children, with the screen's lifecycle.
public class LifecycleController {
    private final VideoView videoView;

    public LifecycleController(ViewGroup root, String dataName) {
        Context context = root.getContext();
        videoView = new VideoView(context);
        // Index 0 is drawn first, so the video sits under every child already in the root.
        root.addView(videoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Looping is set on the player once it is prepared, because the VideoView has no player
        // before then.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + dataName));
        videoView.start();
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        videoView.start();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }
}
