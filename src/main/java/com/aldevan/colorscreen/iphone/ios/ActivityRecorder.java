package com.aldevan.colorscreen.iphone.ios;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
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
        setContentView(R.layout.activity_list);
        File folder = new File(getFilesDir(), "recordings");
        String[] found = folder.list();
        String[] names = found == null ? new String[0] : found;
        ListView list = findViewById(R.id.list);
        TextView empty = findViewById(R.id.empty);
        empty.setText(R.string.no_recordings);
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> play(new File(folder, names[position])));
    }

    private void play(File recording) {
        if (player != null) {
            player.release();
        }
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
