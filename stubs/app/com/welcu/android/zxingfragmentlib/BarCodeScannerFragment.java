// Stand-in for the zxing scanner fragment library (not served by any registry here; the camera is
// a device). The "camera" is a folder of PNG frames named by the system property
// "scanner.frames": each frame is decoded with zxing core and every decoded Result goes to the
// callback, once per frame.
package com.welcu.android.zxingfragmentlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BarCodeScannerFragment extends Fragment {
    public static final String FRAMES_PROPERTY = "scanner.frames";

    public interface IResultCallback {
        void result(Result lastResult);
    }

    private IResultCallback mCallBack;
    private boolean torch;
    private TextView preview;
    private final Set<String> seenFrames = new HashSet<>();

    public void setmCallBack(IResultCallback callBack) {
        mCallBack = callBack;
    }

    public void setTorch(boolean on) {
        torch = on;
        if (preview != null) {
            preview.setBackgroundColor(torch ? Color.rgb(255, 244, 180) : Color.DKGRAY);
            preview.setTextColor(torch ? Color.BLACK : Color.WHITE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preview = new TextView(inflater.getContext());
        preview.setText("카메라");
        preview.setGravity(Gravity.CENTER);
        setTorch(torch);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Frames are read once per resume, so a PNG added to the folder later is seen only at the
        // next onResume, unlike a live camera that keeps scanning.
        preview.post(this::readFrames);
    }

    /** Decodes each frame not seen before and hands its Result to the callback. */
    private void readFrames() {
        String folder = System.getProperty(FRAMES_PROPERTY);
        File[] frames = folder == null ? null : new File(folder).listFiles((dir, name) -> name.endsWith(".png"));
        if (frames == null) return;
        Arrays.sort(frames);
        for (File frame : frames) {
            if (!seenFrames.add(frame.getName())) continue;
            Result result = decode(frame);
            if (result != null && mCallBack != null && isResumed()) mCallBack.result(result);
        }
    }

    private static Result decode(File frame) {
        // Read as bytes: BitmapFactory.decodeFile's own file handling fails on the host JVM.
        byte[] png;
        try {
            png = Files.readAllBytes(frame.toPath());
        } catch (IOException e) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            return null;
        }
    }
}
