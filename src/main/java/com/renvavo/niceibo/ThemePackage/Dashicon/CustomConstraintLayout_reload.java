/*
 * A focusable ConstraintLayout used as a dashboard tile whose background follows the "defcolor"
 * entry of the "rtx_rebrand" preference file and which scales itself on focus changes.
 * Construction reads the stored color once and registers the view as a change listener, so any
 * later write to that file runs applyTheme again. Gaining focus shrinks the tile to 80% and stores
 * "Atualizar" under "dashitam" through Prefs. Losing focus grows it back to full size.
 */
package com.renvavo.niceibo.ThemePackage.Dashicon;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ibopro.ultra.R;
import com.renvavo.niceibo.Setting.Prefs;

public class CustomConstraintLayout_reload extends ConstraintLayout implements SharedPreferences.OnSharedPreferenceChangeListener{
    /**
     * ZOOM_IN_SCALE is the focused size and ZOOM_OUT_SCALE the resting size, both as fractions of
     * the laid-out size; each animation runs between the two.
     */
    private static final float ZOOM_IN_SCALE = 0.8f;
    private static final float ZOOM_OUT_SCALE = 1.0f;
    private Context mContext;

    private SharedPreferences sharedPreferences;

    public CustomConstraintLayout_reload(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomConstraintLayout_reload(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CustomConstraintLayout_reload(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * All three constructors call this, so a tile inflated from XML or built in code gets the same
     * listener, initial background and focus handling. A missing color key yields the empty
     * string, which falls to the default case of applyTheme.
     */
    private void init() {
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        applyTheme(sharedPreferences.getString("defcolor", ""));
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    zoomIn();
                    Prefs.putString("dashitam", "Atualizar");
                } else {
                    zoomOut();
                }
            }
        });
    }

    private void zoomIn() {
        // The pivot is at 20% of width and height, and that point stays fixed while the tile
        // shrinks. On a 100px wide tile the left edge moves from 0 to 4 and the right edge from
        // 100 to 84.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.2f
        );

        // Fill-after keeps the 0.8 scale once the 200 ms run ends. Without it the tile would snap
        // back to full size while still focused.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        startAnimation(scaleAnimation);
    }

    private void zoomOut() {
        // Always starts from 0.8, the end state of zoomIn, and uses the same pivot, so the tile
        // returns along the same path over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.2f
        );

        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(300);
        startAnimation(scaleAnimation);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs on a change to any key in the file, not only "defcolor". It reads the color from a
        // fresh lookup of the file rather than from the passed-in instance.
        SharedPreferences pref = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        pref.registerOnSharedPreferenceChangeListener(this);

        applyTheme(pref.getString("defcolor", ""));
    }

    /**
     * Maps a color name to one of seven background drawables. Unknown or empty names, including a
     * missing preference, get the same drawable as "black".
     */
    private void applyTheme(String theme) {
        int backgroundRes = 0;
        switch (theme) {
            case "black":
                backgroundRes = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
                break;
            case "red":
                backgroundRes = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_b;
                break;
            case "blue":
                backgroundRes = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_c;
                break;
            case "green":
                backgroundRes = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_d;
                break;
            case "yellow":
                backgroundRes = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_e;
                break;
            case "purple":
                backgroundRes = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_f;
                break;
            case "mix":
                backgroundRes = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_g;
                break;
            default:
                backgroundRes = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
                break;
        }
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes);
        } else {
            setBackgroundResource(R.drawable.aaaaaaaaaa_rtx_def_color_a);
        }
    }
}
