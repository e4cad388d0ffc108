/*
 * Image helpers centred on recompressing large photos and correcting EXIF rotation, plus small
 * helpers for Volley request cancellation, file URIs, the app directory and APK installation.
 * compressImage asks needsCompression, which itself requires isImageFile. It then reads the
 * bounds, decodes with a power-of-two sample size, scales the result so its longer side matches
 * maxHeight, and writes it under a random name. If the decode or the write fails, the original
 * file is returned.
 */
package com.telrotra.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;

import com.telrotra.common.application.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

/**
 * 图片处理工具类
 */
public class ImageUtils {
    /**
     * Cancels the image request that an earlier bind kept in the view's tag and clears the tag, so
     * a late answer for a recycled row's earlier item does not land in the row.
     */
    public static void cancelImageRequest(View view) {
        Object previousRequest = view.getTag();
        if (previousRequest instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) previousRequest).cancelRequest();
        }
        view.setTag(null);
    }

    /**
     * Limits used by compressImage. maxFileSize is in bytes, maxPixels caps width times height,
     * and maxWidth is checked against both sides. Only maxHeight drives the actual resize, applied
     * to the longer side, and any limit of 0 or less is ignored.
     */
    public static class CompressOptions {
        public int maxFileSize = 500 * 1024;/* 配置最大文件的大小 */
        public int maxPixels = 500 * 1024;  /* 配置最大像素的数量 */
        public int maxWidth = 800;          /* 配置最大宽度 */
        public int maxHeight = 800;         /* 配置最大高度 */
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
        public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        public int quality = 75;

        /**
         * Private, so callers cannot set it; compressImage fills it with the app cache directory
         * on first use and leaves it set in the same options object.
         */
        private File outputDir;
    }



    public static String getFileUri(File file) {
        // Uri.decode turns percent escapes back into plain characters, so a path with spaces comes
        // back with spaces.
        return Uri.decode(Uri.fromFile(file).toString());
    }


    /**
     * 修复图片的旋转角度
     */
    public static Bitmap fixBitmapRotation(Bitmap bitmap, String path) {
        // A failed createBitmap is logged and the unrotated bitmap is returned; on success the
        // caller gets the rotated bitmap.
        int rotate = getExifRotation(path);
        if (rotate != 0) {
            try {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 获取exif拍摄的图片旋转角度
     *
     * @param filepath 图片路径
     * @return 旋转角度
     */
    public static int getExifRotation(String filepath) {
        if (filepath.startsWith("file://")) {
            filepath = filepath.substring("file://".length());
        }
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags map to angles; mirrored orientations and a read
            // error both give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    private static final String[] IMAGE_EXTENSIONS = new String[]
            {"bmp", "jpg", "jpeg", "png"};


    /**
     * 压缩图片
     *
     * @param image   原图片
     * @param options 压缩选项
     * @return 压缩后的图片, 无需压缩或压缩失败时返回原图片
     */
    @SuppressWarnings("deprecation")
    //图片压缩
    public static File compressImage(File image, CompressOptions options) {
        File outputImage = image;

        if (options.outputDir == null) {
            options.outputDir = MyApplication.getInstance().getCacheDir();
        }

        if (!needsCompression(image, options)) {
            return outputImage;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), opts);

        int width = opts.outWidth;
        int height = opts.outHeight;
        int max = Math.max(width, height);
        float scale = 1f;

        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = options.config;
        // Resizing happens only when maxHeight is set and smaller than the longer side; otherwise
        // the image is re-encoded at full size with the given format and quality.
        final boolean scaled = options.maxHeight > 0 &&
                options.maxHeight < max;

        if (scaled) {
            int size = 1;
            // Halves while the longer side is at least twice maxHeight, tracking width and height
            // alongside. With a 3000 px side and maxHeight 800 the threshold is 1600: one halving
            // gives inSampleSize 2 and max 1500, and the loop stops.
            int maxSize = options.maxHeight << 1;
            while (max >= maxSize) {//再循环
                size <<= 1;//左移相当于*2
                max >>= 1;
                width >>= 1;
                height >>= 1;
            }
            scale = 1f;
            opts.inSampleSize = size;
        }
        //解码文件的路径
        Bitmap bm = BitmapFactory.decodeFile(image.getAbsolutePath(), opts);
        if (bm != null) {
            // The sampled result still exceeds maxHeight, so a matrix scales it the rest of the
            // way: 800 / 1500 ≈ 0.533 turns the 1500 px side into 800.
            if (scaled && max > options.maxHeight) {
                scale = (float) options.maxHeight / max;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
            }

            // A random UUID name keeps repeated compressions from overwriting each other's output.
            final String filename = UUID.randomUUID().toString() + ".jpg";

            File outdir = options.outputDir == null ?
                    image.getParentFile() : options.outputDir;

            outputImage = new File(outdir, filename);

            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(outputImage));
                bm.compress(options.format, options.quality, out);
                out.flush();
                // image is switched to the new file only after a successful write, so an exception
                // leaves the original as the return value.
                image = outputImage;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(out);
                // The decoded bitmap is local to this call and is recycled once encoding is done,
                // whether or not it succeeded.
                bm.recycle();
            }
        }
        return image;
    }

    private static boolean needsCompression(File image, CompressOptions opts) {
        if (isImageFile(image)) {//文件名合法，文件存在，文件添写正确拓展名
            // Any one of three limits triggers compression: file size, total pixels, or either
            // side over maxWidth.
            if (opts.maxFileSize > 0 && opts.maxFileSize < image.length()) {//文件大小超出限制
                return true;
            }
            //否则维度过大
            if (opts.maxPixels > 0 || opts.maxWidth > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(image.getAbsolutePath(), options);
                final int width = options.outWidth;
                final int height = options.outHeight;
                if (width > 0 && height > 0) {//if(维度过高)
                    // With the defaults, a 1000 by 600 image has 600000 pixels, above the 512000
                    // limit, so it needs compression.
                    if (opts.maxPixels > 0 && opts.maxPixels < width * height) {
                        return true;
                    }//elseif(维度过宽)
                    if (opts.maxWidth > 0 &&
                            (opts.maxWidth < width || opts.maxWidth < height)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 图片文件名合法，文件存在，文件添写正确拓展名
     */
    private static boolean isImageFile(File file) {
        if (file != null && file.exists() && file.isFile()) {
            String name = file.getName();
            int dotIndex = name.lastIndexOf(".");
            // Names with no dot or a trailing dot have no extension and are rejected.
            if (dotIndex < 0 || dotIndex == name.length() - 1) {
                return false;//文件名不合法
            }
            String ext = name.substring(dotIndex + 1, name.length())
                    .toLowerCase(Locale.getDefault());//获取文件的拓展名
            for (int i = 0; i < IMAGE_EXTENSIONS.length; i++) {
                if (ext.equals(IMAGE_EXTENSIONS[i])) {
                    return true;
                }
            }
        }
        return false;
    }


    public static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                // Do nothing.
            }
        }
    }

    /**
     * 返回APP目录
     */
    public static String getAppDir(Context context) {
        String dir = "";
        // "mounted" is the value of Environment.MEDIA_MOUNTED; without it the folder falls back to
        // the internal cache directory. The path is returned even if mkdirs fails.
        if (Environment.getExternalStorageState().equals("mounted")) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/touchtv";
        } else {
            dir = context.getCacheDir() + "/touchtv";
        }
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * 安装apk应用程序
     *
     * @param apkFile  apk程序的文件名
     */
    public static void installApk(Context mContext, String apkFile) {
        Intent i = new Intent();
        // NEW_TASK lets a context that is not an Activity start the installer activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        File apk = new File(apkFile);
        Uri apkUri = Uri.fromFile(apk);

        i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

}
