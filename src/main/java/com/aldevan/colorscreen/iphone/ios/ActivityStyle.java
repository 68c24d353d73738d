package com.aldevan.colorscreen.iphone.ios;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import base.BaseActivity;

public class ActivityStyle extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String[] themes = getResources().getStringArray(R.array.themes);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, themes));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, ActivityShowVideo.class).putExtra("data_name", themes[position])));
    }
}
