package io.evrilor.smsapp.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.evrilor.smsapp.utils.ViewUtils;

/**
 * The message bubble drawn behind a received message: a rounded card in the background colour.
 * As a ticket it gets two half-circle cut-outs (scallops) on opposite edges with an optional
 * divider line between them, and it can carry a coloured indicator strip along its start edge.
 * Orientation 0 (horizontal) puts the scallops on the left and right edges at
 * scallopPositionPercent of the height and draws the divider across; 1 (vertical) puts them on
 * the top and bottom edges and draws the divider down. Divider type 0 is solid and 1 is dashed.
 */
public class TicketView extends View {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int DIVIDER_TYPE_NORMAL = 0;
    public static final int DIVIDER_TYPE_DASH = 1;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    private int mBackgroundColor = Color.WHITE;
    private int mOrientation = ORIENTATION_HORIZONTAL;
    private float mScallopPositionPercent = 50f;
    private int mScallopRadius;
    private boolean mShowBorder;
    private boolean mShowDivider;
    private int mDividerType = DIVIDER_TYPE_NORMAL;
    private int mDividerPadding;
    private boolean mShowIndicator;
    private int mIndicatorWidth;
    private int mIndicatorColor = Color.TRANSPARENT;
    private final float mCornerRadius;

    public TicketView(Context context) {
        this(context, null);
    }

    public TicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCornerRadius = ViewUtils.dpToPx(4f, context);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(ViewUtils.dpToPx(1f, context));
        mBorderPaint.setColor(Color.BLACK);
        mDividerPaint.setStyle(Paint.Style.STROKE);
        mDividerPaint.setStrokeWidth(ViewUtils.dpToPx(1f, context));
        mDividerPaint.setColor(Color.LTGRAY);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        // The view draws its shape itself, so onDraw must run.
        setWillNotDraw(false);
    }

    /**
     * Colours the ticket shape, not the view's rectangular background.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        invalidate();
    }

    public void setScallopPositionPercent(float scallopPositionPercent) {
        mScallopPositionPercent = scallopPositionPercent;
        invalidate();
    }

    public void setScallopRadius(int scallopRadius) {
        mScallopRadius = scallopRadius;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        mShowBorder = showBorder;
        invalidate();
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
        invalidate();
    }

    public void setDividerType(int dividerType) {
        mDividerType = dividerType;
        invalidate();
    }

    public void setDividerPadding(int dividerPadding) {
        mDividerPadding = dividerPadding;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setmShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        invalidate();
    }

    public void setmIndicatorWidth(int indicatorWidth) {
        mIndicatorWidth = indicatorWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }

        mRect.set(0, 0, width, height);
        mPath.reset();
        mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);

        // Centre of the first scallop; the second one sits on the opposite edge.
        float scallopX;
        float scallopY;
        if (mOrientation == ORIENTATION_HORIZONTAL) {
            scallopX = 0;
            scallopY = height * mScallopPositionPercent / 100f;
        } else {
            scallopX = width * mScallopPositionPercent / 100f;
            scallopY = 0;
        }
        if (mScallopRadius > 0) {
            Path scallops = new Path();
            if (mOrientation == ORIENTATION_HORIZONTAL) {
                scallops.addCircle(0, scallopY, mScallopRadius, Path.Direction.CW);
                scallops.addCircle(width, scallopY, mScallopRadius, Path.Direction.CW);
            } else {
                scallops.addCircle(scallopX, 0, mScallopRadius, Path.Direction.CW);
                scallops.addCircle(scallopX, height, mScallopRadius, Path.Direction.CW);
            }
            mPath.op(scallops, Path.Op.DIFFERENCE);
        }

        mBackgroundPaint.setColor(mBackgroundColor);
        canvas.drawPath(mPath, mBackgroundPaint);

        if (mShowIndicator && mIndicatorWidth > 0) {
            // Clipped to the ticket so the strip follows the rounded corners.
            mIndicatorPaint.setColor(mIndicatorColor);
            canvas.save();
            canvas.clipPath(mPath);
            canvas.drawRect(0, 0, mIndicatorWidth, height, mIndicatorPaint);
            canvas.restore();
        }

        if (mShowDivider) {
            float inset = mScallopRadius + mDividerPadding;
            if (mDividerType == DIVIDER_TYPE_DASH) {
                float dash = ViewUtils.dpToPx(4f, getContext());
                mDividerPaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
            } else {
                mDividerPaint.setPathEffect(null);
            }
            if (mOrientation == ORIENTATION_HORIZONTAL) {
                canvas.drawLine(inset, scallopY, width - inset, scallopY, mDividerPaint);
            } else {
                canvas.drawLine(scallopX, inset, scallopX, height - inset, mDividerPaint);
            }
        }

        if (mShowBorder) {
            canvas.drawPath(mPath, mBorderPaint);
        }
    }
}
