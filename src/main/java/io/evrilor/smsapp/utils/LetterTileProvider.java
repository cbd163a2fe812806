package io.evrilor.smsapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import io.evrilor.sms.R;

/**
 * Builds letter avatars: a circle in a colour picked from R.array.letter_tile_colors by the key,
 * with the first letter or digit of the name in white at its centre. The same key always gets the
 * same colour.
 */
public class LetterTileProvider {

    private final Context mContext;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();

    public LetterTileProvider(Context context) {
        mContext = context;
        mPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A name without any letter or digit gets the coloured circle only.
     */
    public Bitmap getLetterTile(String displayName, String key, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(pickColor(key));
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, circlePaint);

        char letter = firstLetterOrDigit(displayName);
        if (letter != 0) {
            String text = String.valueOf(Character.toUpperCase(letter));
            mPaint.setTextSize(Math.min(width, height) / 2f);
            mPaint.getTextBounds(text, 0, 1, mBounds);
            canvas.drawText(text, width / 2f, height / 2f + mBounds.height() / 2f, mPaint);
        }
        return bitmap;
    }

    private int pickColor(String key) {
        TypedArray colors = mContext.getResources().obtainTypedArray(R.array.letter_tile_colors);
        try {
            int index = Math.abs((key == null ? 0 : key.hashCode()) % colors.length());
            return colors.getColor(index, Color.GRAY);
        } finally {
            colors.recycle();
        }
    }

    private static char firstLetterOrDigit(String name) {
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                if (Character.isLetterOrDigit(name.charAt(i))) {
                    return name.charAt(i);
                }
            }
        }
        return 0;
    }
}
