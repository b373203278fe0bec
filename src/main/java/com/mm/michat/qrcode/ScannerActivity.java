/*
 * Shows one centred line of text as the whole screen; it requests no camera and returns no result
 * to its caller.
 */
package com.mm.michat.qrcode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 扫一扫. Scanning needs a camera, which this build does not drive: a plain screen that says so.
 */
public class ScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("扫一扫需要摄像头，本设备暂不支持");
        // The text view itself is the content view, so no layout resource is involved.
        setContentView(textView);
    }
}
