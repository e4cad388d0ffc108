/*
 * Lets the user move and scale a picture, then crop it and hand the crop back as a file. onCreate
 * checks the incoming file and decodes a downsampled bitmap into the ClipImageView. Confirm starts
 * SaveClipTask: it crops and writes a JPEG in the background, then returns that file with
 * RESULT_OK. The clippedFile field is the only link between the two threads. It is set during the
 * background save and read afterwards in onPostExecute.
 */
package com.telrotra.module.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.touchtv.R;
import com.telrotra.common.util.ImageUtils;
import com.lling.photopicker.widgets.ClipImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends Activity implements View.OnClickListener {

    /**
     * The same extra key carries both the source file coming in and the clipped file going back to
     * the caller.
     */
    public static final String EXTRA_IMAGE_FILE = "image_file";
    private ClipImageView clipImageView;
    private File imageFile;
    private File clippedFile;
    private View backButton;
    private TextView titleView;
    private TextView rightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);
        backButton = findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightButton = (TextView) findViewById(R.id.btn_rigth);
        rightButton.setVisibility(View.GONE);
        titleView.setText("移动与缩放");
        clipImageView = (ClipImageView) findViewById(R.id.src_pic);

        findViewById(R.id.repick).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        imageFile = (File) getIntent().getSerializableExtra(EXTRA_IMAGE_FILE);
        // A missing extra, a path that does not exist, or a directory all end the activity before
        // any decoding is tried.
        if (imageFile == null || !(imageFile.exists() && imageFile.isFile())) {
            Toast.makeText(this, "无法打开图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills options.outWidth and outHeight without allocating
            // pixels, so the bitmap it returns is not used.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int scale = 1;

            // Halve the decoded size until it fits the screen and the pixel budget
            while (bitmapWidth > screenWidth || bitmapHeight > screenHeight || bitmapWidth * bitmapHeight > 614400) {
                // Example with a 1080x1920 screen and a 4000x3000 image. The loop gives 2000x1500
                // (scale 2), then 1000x750 (scale 4). That still exceeds 614400 pixels, so it goes
                // to 500x375 (scale 8) and stops.
                bitmapWidth >>= 1;
                bitmapHeight >>= 1;
                scale <<= 1;
            }

            options.inJustDecodeBounds = false;
            // Scale is always a power of two, so inSampleSize reduces each dimension by exactly
            // that factor.
            options.inSampleSize = scale;
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

            // Rotation is corrected after sampling, so it works on the smaller bitmap.
            bitmap = ImageUtils.fixBitmapRotation(bitmap, imageFile.getAbsolutePath());
            clipImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ClipImageActivity.this, "加载图片失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Runs on the SaveClipTask background thread. It assigns clippedFile before writing, and a
     * failed write deletes the file again.
     */
    private void saveClipImage() {
        Bitmap clipedBitmap = clipImageView.clip();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        clipedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        byte[] data = stream.toByteArray();

        FileOutputStream fos = null;
        // The name uses the current time in milliseconds, so each confirm normally produces a new
        // file in the cache directory.
        clippedFile = new File(getCacheDir(), "CLIP_" + System.currentTimeMillis() + ".jpg");
        try {
            try {
                if (!clippedFile.exists()) {
                    clippedFile.createNewFile();
                }
                fos = new FileOutputStream(clippedFile);
                fos.write(data, 0, data.length);
                fos.flush();
            } catch (Exception e) {
                // Write errors are logged and the file is removed; onPostExecute decides success by
                // whether the file exists.
                e.printStackTrace();
                clippedFile.delete();
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            new SaveClipTask().execute();
        } else if (v.getId() == R.id.repick) {
            // Result code 1 tells the caller the user wants to pick another image; no file is
            // returned.
            setResult(1);
            finish();
        }
    }

    private class SaveClipTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            saveClipImage();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // If the save failed, no result is set and the activity stays open.
            if (clippedFile.exists()) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_IMAGE_FILE, clippedFile);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
