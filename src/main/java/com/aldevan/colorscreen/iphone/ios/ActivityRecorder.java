/*
 * Lists the file names in filesDir/recordings and plays a tapped one. A single MediaPlayer is
 * used, and it is released when another recording plays or the screen is destroyed.
 */
package com.aldevan.colorscreen.iphone.ios;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import base.BaseActivity;

// The recordings in the app's recordings folder; a tap plays one.
public class ActivityRecorder extends BaseActivity {
    MediaPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(getFilesDir(), "recordings");
        String[] found = folder.list();
        // folder.list() returns null when the folder does not exist, so the list starts empty and
        // shows the no_recordings text.
        String[] names = found == null ? new String[0] : found;
        ListView list = showList(names, position -> play(new File(folder, names[position])));
        TextView empty = findViewById(R.id.empty);
        empty.setText(R.string.no_recordings);
        list.setEmptyView(empty);
    }

    private void play(File recording) {
        if (player != null) {
            player.release();
        }
        // MediaPlayer.create returns null when the file can't be prepared; in that case nothing
        // plays and player stays null.
        player = MediaPlayer.create(this, Uri.fromFile(recording));
        if (player != null) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
