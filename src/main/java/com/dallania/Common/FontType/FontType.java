/*
 * Restyles every text view under a screen's parentContentLL container with a typeface taken from
 * the application object. The three public set methods differ only in the mode they pass to
 * overrideFonts. overrideFonts walks the view tree depth first and, for each leaf text view, asks
 * getNewTypeFace for a replacement based on that view's current style and the mode. The
 * application object is captured once in the constructor and supplies every font, so no typeface
 * is created here.
 */
package com.dallania.Common.FontType;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dallania.MyApplication;
import com.dallania.R;

public class FontType {
    private Activity mActivity;
    private MyApplication app;

    private final int NONE = 0;
    private final int ENGLISH = 1;
    private final int ARABIC = 2;

    /**
     * The activity's Application must be a MyApplication, otherwise the cast throws
     * ClassCastException and no instance is made.
     */
    public FontType(Activity activity) {
        mActivity = activity;
        app = (MyApplication) activity.getApplication();
    }

    public void overrideFonts(final View v, int fontType) {
        try {
            // Groups are only traversed, never restyled, and each child gets the same mode. A null
            // view matches no instanceof test, so the call returns without effect. For a leaf, a
            // view with no typeface set is treated as Typeface.NORMAL, so it gets the normal app
            // font unless the mode is ARABIC.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    // Each recursive call has its own try/catch, so an exception on one child is
                    // printed there and the loop carries on with the next sibling.
                    overrideFonts(child, fontType);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(getNewTypeFace(((TextView) v).getTypeface() == null ? Typeface.NORMAL : ((TextView) v).getTypeface().getStyle(), fontType));
            } else if (v instanceof AppCompatTextView) {
                ((AppCompatTextView) v).setTypeface(getNewTypeFace(((AppCompatTextView) v).getTypeface() == null ? Typeface.NORMAL : ((AppCompatTextView) v).getTypeface().getStyle(), fontType));
            } else if (v instanceof AppCompatButton) {
                ((AppCompatButton) v).setTypeface(getNewTypeFace(((AppCompatButton) v).getTypeface() == null ? Typeface.NORMAL : ((AppCompatButton) v).getTypeface().getStyle(), fontType));
            } else if (v instanceof Button) {
                ((Button) v).setTypeface(getNewTypeFace(((Button) v).getTypeface() == null ? Typeface.NORMAL : ((Button) v).getTypeface().getStyle(), fontType));
            } else if (v instanceof RadioButton) {
                ((RadioButton) v).setTypeface(getNewTypeFace(((RadioButton) v).getTypeface() == null ? Typeface.NORMAL : ((RadioButton) v).getTypeface().getStyle(), fontType));
            } else if (v instanceof EditText) {
                ((EditText) v).setTypeface(getNewTypeFace(((EditText) v).getTypeface() == null ? Typeface.NORMAL : ((EditText) v).getTypeface().getStyle(), fontType));
            } else if (v instanceof AppCompatEditText) {
                ((AppCompatEditText) v).setTypeface(getNewTypeFace(((AppCompatEditText) v).getTypeface() == null ? Typeface.NORMAL : ((AppCompatEditText) v).getTypeface().getStyle(), fontType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ARABIC ignores the style. NONE, ENGLISH and any other value map the old style to the
     * matching app font, e.g. BOLD_ITALIC to getBoldItalicFontType(). A style outside these four
     * falls back to the normal font.
     */
    public Typeface getNewTypeFace(int oldStyle, int fontType) {
        // ARABIC returns before the style is read, so a bold Arabic view and a plain one both get
        // the same Arabic font.
        if (fontType == ARABIC) {
            return app.getArabicFontType();
        }
        if (oldStyle == Typeface.BOLD) {
            return app.getBoldFontType();
        } else if (oldStyle == Typeface.ITALIC) {
            return app.getNormalItalicFontType();
        } else if (oldStyle == Typeface.BOLD_ITALIC) {
            return app.getBoldItalicFontType();
        } else {
            return app.getNormalFontType();
        }
    }

    public void setFontType(View mContentView) {
        // If the content view has no parentContentLL, findViewById returns null and the walk does
        // nothing.
        overrideFonts(mContentView.findViewById(R.id.parentContentLL), NONE);
    }

    public void setArabicFontType(View mContentView) {
        overrideFonts(mContentView.findViewById(R.id.parentContentLL), ARABIC);
    }

    /**
     * ENGLISH takes the same path as NONE in getNewTypeFace. The two differ only by value.
     */
    public void setEnglishFontType(View mContentView) {
        overrideFonts(mContentView.findViewById(R.id.parentContentLL), ENGLISH);
    }
}
