/*
 * Routes every click on the text editing screen through one handler that matches the clicked view
 * against the activity's views and toggles which panels show. Each click first resets the
 * "Common_Counter" preference to 0 and then increments it. The input key opens the editor with the
 * keyboard, the edit layout checks for text before the preview, the save layout writes the image
 * and returns its path, and the icons open the font, color, style and format panels. Tick icons
 * close a panel and keep the choice; close icons also reset that setting.
 */
package com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selreno.textart.textonphoto.R;
import com.selreno.textart.textonphoto.TextActivity;

import java.io.File;

public class TextActivityClickListener implements View.OnClickListener {
    /**
     * Activity whose views and state every branch reads and changes; the static TextActivity
     * helpers take it as their argument.
     */
    public final TextActivity activity;

    public TextActivityClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Counter errors are swallowed so a preference failure never blocks the click's own
        // branch.
        try {
           ImageUtils. putPrefInt(activity, "Common_Counter", 0);
            ImageUtils.incrementCommonCounter(activity);
        } catch (Exception ignored) {
        }
     // Views are matched by reference, so each branch fires only for that exact view; a view
     // matched by no branch does nothing.
     if (v == activity.inputKeyLayout) {
            activity.selectedTab = 1;
            // Entering text hides the font, style and format panels and the preview, and hides the
            // save icon until a panel is closed.
            activity.fontLayout.setVisibility(View.GONE);
            activity.textStyleLayout.setVisibility(View.GONE);
            TextActivity.getTextFormatLayout(activity).setVisibility(View.GONE);
            TextActivity.getPreviewTextView(activity).setVisibility(View.GONE);

            activity.editTextLayout.setVisibility(View.VISIBLE);
            activity.saveIcon.setVisibility(View.GONE);

            TextActivity.hideOptionLayouts(activity);
            activity.messageEditText.setVisibility(View.VISIBLE);
            activity.messageInputLayout.setVisibility(View.VISIBLE);
            TextActivity.getTextMainLayout(activity).setVisibility(View.GONE);
            // Focus goes to the edit text before showSoftInput, since the input method opens for
            // the focused view.
            activity.messageEditText.requestFocusFromTouch();
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(activity.messageEditText, 0);
        } else if (v == activity.editTextLayout) {
            String text = activity.messageEditText.getText().toString();


            // Only an empty string is refused; text made of spaces still reaches the preview.
            if (text.equals("")) {
                Toast.makeText(activity, "Please Write Something", Toast.LENGTH_SHORT).show();
            } else {
              TextActivity.showPreviewText(activity);
            }

        } else if (v == TextActivity.getSaveLayout(activity)) {


            // The file name is always Nature_1.png in the app's private files directory.
            activity.outputFile = new File(activity.getFilesDir(), "Nature_"  + 1+ ".png");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("text_path", TextActivity.saveTextImage(activity));
            // The caller reads the saved image path under "text_path".
            activity.setResult(Activity.RESULT_OK, resultIntent);
            // setResult runs before finish so the result reaches the calling activity.
            activity.finish();
        } else if (v == activity.fontIconLayout) {
            TextActivity.getTextFormatLayout(activity).setVisibility(View.GONE);
            activity.textStyleLayout.setVisibility(View.GONE);
            TextActivity.showFontLayout(activity);
        } else if (v == activity.textColorIconLayout) {
            activity.fontLayout.setVisibility(View.GONE);
            activity.textStyleLayout.setVisibility(View.GONE);
            TextActivity.getTextFormatLayout(activity).setVisibility(View.GONE);

            // The dialog starts at white with circle swatches at density 12; its three listeners
            // receive this listener so they can reach the activity.
            ColorDialogBuilder colorDialog = ColorDialogBuilder.with(activity);
            colorDialog.setTitle("Choose color");
            colorDialog.setInitialColor(Color.WHITE);
            colorDialog.setShape(ShapeStyle.Type.CIRCLE);
            colorDialog.setDensity(12);
            colorDialog.setOnColorSelectedListener(new ColorSelectedListener(this));
            colorDialog.setPositiveButton("ok", new ColorOkListener(this));
            colorDialog.setNegativeButton("cancel", new ColorCancelListener(this));
            colorDialog.build().show();

        } else if (v == activity.textStyleIconLayout) {
            activity.fontLayout.setVisibility(View.GONE);
            TextActivity.getTextFormatLayout(activity).setVisibility(View.GONE);
            TextActivity.showTextStyleLayout(activity);
        } else if (v == activity.normalBoldIconLayout) {
            activity.textStyleLayout.setVisibility(View.GONE);
            activity.fontLayout.setVisibility(View.GONE);
            TextActivity.showTextFormatLayout(activity);
        } else {
            // The font tick icon is handled in the last else; the other tick icons only close
            // their panel, show the main layout and restore the save icon, while each close icon
            // does the same and then resets its setting.
            if (v != TextActivity.getFontTickIcon(activity)) {
                if (v == TextActivity.getFontCloseIcon(activity)) {
                    activity.saveIcon.setVisibility(View.VISIBLE);

                    activity.hideView(activity.allLayout);
                    activity.hideView(activity.fontLayout);
                    activity.showView(TextActivity.getTextMainLayout(activity));

                    // Closing the font panel reverts to the bundled OpenSans-Regular asset and
                    // stores it as the font typeface, so later style changes build from it.
                    TextActivity.setFontTypeface(activity, Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf"));
                    TextActivity.getPreviewTextView(activity).setTypeface(TextActivity.getFontTypeface(activity));
                } else if (v == TextActivity.getColorTickIcon(activity)) {
                    activity.saveIcon.setVisibility(View.VISIBLE);

                    activity.hideView(activity.allLayout);
                    activity.hideView(activity.colorLayout);
                    activity.showView(TextActivity.getTextMainLayout(activity));

                } else if (v == TextActivity.getColorCloseIcon(activity)) {
                    activity.saveIcon.setVisibility(View.VISIBLE);

                    activity.hideView(activity.allLayout);
                    activity.hideView(activity.colorLayout);
                    activity.showView(TextActivity.getTextMainLayout(activity));

                    // Closing the color panel drops the pick by setting the preview back to the
                    // white color resource.
                    TextActivity.getPreviewTextView(activity).setTextColor(activity.getResources().getColor(R.color.white));

                } else if (v == TextActivity.getShadowCloseIcon(activity)) {
                    activity.saveIcon.setVisibility(View.VISIBLE);

                    activity.hideView(activity.allLayout);
                    activity.hideView(activity.textStyleLayout);
                    activity.showView(TextActivity.getTextMainLayout(activity));

                    // Reset shadow attributes
                    TextActivity.setShadowOffset(activity, 10);
                    TextActivity.setShadowRadius(activity, 0);
                    TextActivity.setShadowRadius(activity, 0);
                    TextActivity.setShadowRadius(activity, 0);
                    TextActivity.setShadowOffset(activity, 0);
                    // The seek bars go to 0 as well, matching the reset offset and radius.
                    activity.shadowXYSeekBar.setProgress(0);
                    activity.shadowRadiusSeekBar.setProgress(0);
                } else if (v == TextActivity.getShadowTickIcon(activity)) {
                    activity.saveIcon.setVisibility(View.VISIBLE);

                    activity.hideView(activity.allLayout);
                    activity.hideView(activity.textStyleLayout);
                    activity.showView(TextActivity.getTextMainLayout(activity));

                } else if (v == TextActivity.getTextCloseIcon(activity)) {
                    activity.saveIcon.setVisibility(View.VISIBLE);

                    activity.hideView(activity.allLayout);
                    activity.hideView(TextActivity.getTextFormatLayout(activity));
                    activity.showView(TextActivity.getTextMainLayout(activity));

                    // Closing the format panel clears the bold, italic and bold-italic flags and
                    // radio buttons before the style is set to NORMAL.
                    TextActivity.uncheckRadioButtons(activity);
                    activity.boldSelected = false;
                    activity.italicSelected = false;
                    activity.boldItalicSelected = false;
                    TextActivity.selectStyleRadio(activity);
                    // The style is passed to Typeface.create below.
                    TextActivity.setTypefaceStyle(activity, Typeface.NORMAL);

                    // If the preview already equals a freshly loaded regular face, that face is
                    // applied again; otherwise a NORMAL variant of the stored font typeface is
                    // built, kept as the secondary typeface and applied.
                    Typeface tpNormal = Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf");
                    if (TextActivity.getPreviewTextView(activity).getTypeface().equals(tpNormal)) {
                        TextActivity.getPreviewTextView(activity).setTypeface(tpNormal);
                    } else {
                        TextActivity.setSecondaryTypeface(activity, Typeface.create(TextActivity.getFontTypeface(activity), TextActivity.getTypefaceStyle(activity)));
                        TextActivity.getPreviewTextView(activity).setTypeface(TextActivity.getSecondaryTypeface(activity));
                    }

                } else if (v == TextActivity.getTextTickIcon(activity)) {
                    activity.saveIcon.setVisibility(View.VISIBLE);

                    activity.hideView(activity.allLayout);
                    activity.hideView(TextActivity.getTextFormatLayout(activity));
                    activity.showView(TextActivity.getTextMainLayout(activity));
                }
            } else {
                // The font tick keeps the chosen font and only closes the panel.
                activity.saveIcon.setVisibility(View.VISIBLE);

                activity.hideView(activity.allLayout);
                activity.hideView(activity.fontLayout);
                activity.showView(TextActivity.getTextMainLayout(activity));
            }
        }
    }
}
