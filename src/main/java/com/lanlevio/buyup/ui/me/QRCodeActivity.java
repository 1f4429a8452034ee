/*
 * Turns the memberNumber intent extra into a 700 by 700 QR code bitmap and shows it in the
 * screen's ImageView; an empty number or an encoding failure leaves the view without an image.
 */
package com.lanlevio.buyup.ui.me;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;

public class QRCodeActivity extends BaseMainActivity {
    @Override
    protected void initView() {
        super.initView();
        setMainContentView(R.layout.activity_qr_code);
        setMainTitle("我的二維碼");

        String memberNumber = getIntent().getStringExtra("memberNumber");
        if (!memberNumber.equals("")) {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BitMatrix bitMatrix = null;
            try {
                // On WriterException bitMatrix stays null and the image is skipped.
                bitMatrix = multiFormatWriter.encode(memberNumber, BarcodeFormat.QR_CODE, 700, 700);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            if (bitMatrix != null) {
                int w_Qr = bitMatrix.getWidth();
                int h_Qr = bitMatrix.getHeight();
                // New int arrays are all 0, a fully transparent pixel, so only dark modules need
                // writing. Example: with width 700, the module at x 3, y 2 goes to index 2 * 700 +
                // 3 = 1403.
                int[] pixels = new int[w_Qr * h_Qr];
                for (int y = 0; y < h_Qr; y++) {
                    for (int x = 0; x < w_Qr; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * w_Qr + x] = 0xff000000;
                        }
                    }
                }
                // ARGB_8888 keeps the alpha channel, so unset pixels stay transparent rather than
                // turning black.
                Bitmap bitmap = Bitmap.createBitmap(w_Qr, h_Qr, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, w_Qr, 0, 0, w_Qr, h_Qr);
                ImageView imageView = findViewById(R.id.fragment_qr_code_image_view);
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
