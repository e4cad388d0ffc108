// Stand-in for lling PhotoPicker (com.lling.photopicker): lists the image files on the device (MediaStore, else the external storage's DCIM and Pictures folders); a tap returns that file's path under KEY_RESULT.
package com.lling.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    public final static String KEY_RESULT = "picker_result";

    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPaths();
        ArrayList<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        FrameLayout root = new FrameLayout(this);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> result = new ArrayList<>();
                result.add(paths.get(position));
                Intent data = new Intent();
                data.putStringArrayListExtra(KEY_RESULT, result);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(root);
    }

    private void loadPaths() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        if (paths.isEmpty()) {
            File root = Environment.getExternalStorageDirectory();
            addImages(new File(root, Environment.DIRECTORY_DCIM));
            addImages(new File(root, Environment.DIRECTORY_PICTURES));
        }
    }

    private void addImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                addImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }
}
