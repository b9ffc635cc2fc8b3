/*
 * An Android screen for writing a short message and styling it before rendering it to an image.
 * The message can be typed with the system keyboard or an in-app Hindi keyboard, then previewed
 * and adjusted for font, text color, shadow and weight. onCreate binds every view, fills the font
 * and color galleries, and attaches listener objects built with this activity, which the public
 * fields and static accessors expose to them. The screen opens in input mode with the soft
 * keyboard requested, showPreviewText switches it to the styled preview, and saveTextImage writes
 * the preview container to outputFile as a PNG.
 */
package com.selreno.textart.textonphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.BaseActivity;
import com.BoldItalicRadioClickListener;
import com.BoldRadioClickListener;
import com.CloseDialogClickListener;
import com.ColorAdapter;
import com.ColorItem;
import com.ColorItemClickListener;
import com.DefaultButtonClickListener;
import com.EditTextTouchListener;
import com.ExitDialogClickListener;
import com.FontAdapter;
import com.FontItemClickListener;
import com.HideViewAnimatorListener;
import com.HindiButtonClickListener;
import com.ImageItem;
import com.ImageUtils;
import com.ItalicRadioClickListener;
import com.Logger;
import com.NormalRadioClickListener;
import com.PreviewTextClickListener;
import com.SaveDialogClickListener;
import com.SeekBarChangeListener;
import com.ShadowColorItemClickListener;
import com.ShowViewAnimatorListener;
import com.TextActivityClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selreno.textart.textonphoto.utils.CustomKeyboardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps all editing state in public fields so the separate listener classes, each constructed with
 * this activity, can read and change it directly or through the static accessors below.
 */
public class TextActivity extends BaseActivity {
    public String TAG = TextActivity.class.getSimpleName();
    /**
     * Set in onCreate to the first entry of colorList, which is also the initial textColor.
     */
    public String defaultFontColor;
    public EditText messageEditText;
    public TextView previewTextView;
    public Button defaultButton;
    public Button hindiButton;
    public TextInputLayout messageInputLayout;
    public Keyboard hindiKeyboard;
    public Typeface fontTypeface, secondaryTypeface;
    public CustomKeyboardView keyboardView;
    public ImageView normalBoldFontIcon, textColorIcon, textStyleIcon;
    public LinearLayout textMainLayout, textStyleLayout, colorLayout, fontLayout, allLayout, textFormatLayout, inputKeyLayout, editTextLayout;
    public ImageView saveIcon, fontIcon;
    public FrameLayout saveLayout, mainFrameLayout;
    public LinearLayout fontIconLayout, textColorIconLayout, textStyleIconLayout, normalBoldIconLayout;
    public GradientDrawable roundButtonBackground, secondaryRoundButtonBackground;
    public RadioButton boldRadio, italicRadio, boldItalicRadio, normalRadio;
    public SeekBar seekBar, textOpacitySeekBar, shadowXYSeekBar, shadowRadiusSeekBar;

    /**
     * Starts at 0 and is set to 1 at the end of onCreate, when the input tab is shown.
     */
    public int selectedTab = 0;

    public RelativeLayout textLayout;
    /**
     * Together with italicSelected and boldItalicSelected this records the chosen weight, and
     * restoreStyleSelection checks them in that order. If several are true the first one wins, and
     * if none is true the normal radio is checked.
     */
    public boolean boldSelected = false;
    public boolean boldItalicSelected = false;
    public int textSize;
    /**
     * One list backs both the text and the shadow color galleries, so a selected flag set on an
     * item is shared by both adapters.
     */
    public ArrayList<ColorItem> colorList = new ArrayList<>();
    public ColorAdapter colorAdapter;
    public ColorAdapter shadowColorAdapter;
    public Gallery colorGallery, shadowColorGallery;
    public int typefaceStyle = 0;
    public String textColor, shadowColor;
    public int textOpacity = 30;
    /**
     * Used as both the x and the y shadow offset in setColors. It and shadowRadius start at 0 and
     * only reach the view when setColors runs again.
     */
    public int shadowOffset = 0;
    public int shadowRadius = 0;
    public FontAdapter fontAdapter;
    public Gallery fontGallery;
    public boolean fontDefault = true;
    /**
     * While true, onCreate passes the text color as the shadow color too, so the shadow matches
     * the text.
     */
    public boolean useDefaultShadow = true;
    public ArrayList<ImageItem> fontList = new ArrayList<>();
    public ImageView fontTickIcon, fontCloseIcon, colorTickIcon, colorCloseIcon, textTickIcon, textCloseIcon, shadowTickIcon, shadowCloseIcon;
    public ImageLoader dataManager;
    /**
     * Destination of saveTextImage, so it must be non-null before that method runs.
     */
    public File outputFile;
    /**
     * Decides in onBackPressed whether the save-changes dialog opens or the activity just
     * finishes.
     */
    public boolean showExitDialog = true;

    public boolean italicSelected = false;

    public int pendingState = 0;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait. The galleries and option panels are only laid out for that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_text);
        dataManager = ImageLoader.getInstance();
        previewTextView = (TextView) findViewById(R.id.textView);
        textLayout = (RelativeLayout) findViewById(R.id.textviewLayout);
        textMainLayout = (LinearLayout) findViewById(R.id.ll_text_main);
        fontCloseIcon = (ImageView) findViewById(R.id.im_font_close);
        fontTickIcon = (ImageView) findViewById(R.id.im_font_tick);
        colorTickIcon = (ImageView) findViewById(R.id.im_col_tick);
        colorCloseIcon = (ImageView) findViewById(R.id.im_col_close);
        shadowTickIcon = (ImageView) findViewById(R.id.im_shadow_tick);
        shadowCloseIcon = (ImageView) findViewById(R.id.im_shadow_close);
        textTickIcon = (ImageView) findViewById(R.id.im_text_tick);
        textCloseIcon = (ImageView) findViewById(R.id.im_text_close);
        // Every tick and close icon, the toolbar icon layouts and the input layouts share one
        // listener, which has to tell them apart by the clicked view. That field is already set
        // here because field initializers run when the activity is constructed, before onCreate.
        textCloseIcon.setOnClickListener(iconClickListener);
        textTickIcon.setOnClickListener(iconClickListener);
        shadowCloseIcon.setOnClickListener(iconClickListener);
        shadowTickIcon.setOnClickListener(iconClickListener);
        fontCloseIcon.setOnClickListener(iconClickListener);
        fontTickIcon.setOnClickListener(iconClickListener);
        colorTickIcon.setOnClickListener(iconClickListener);
        colorCloseIcon.setOnClickListener(iconClickListener);
        mainFrameLayout = (FrameLayout) findViewById(R.id.layout_main_frame);
        allLayout = (LinearLayout) findViewById(R.id.allLayout);
        saveIcon = (ImageView) findViewById(R.id.img_save);
        saveLayout = (FrameLayout) findViewById(R.id.ll_img_save);
        fontIcon = (ImageView) findViewById(R.id.img_font);
        textColorIcon = (ImageView) findViewById(R.id.img_textColor);
        textStyleIcon = (ImageView) findViewById(R.id.img_textStyle);
        textFormatLayout = (LinearLayout) findViewById(R.id.textFormatLayout);
        fontLayout = (LinearLayout) findViewById(R.id.fontLayout);
        colorLayout = (LinearLayout) findViewById(R.id.colorLayout);
        textStyleLayout = (LinearLayout) findViewById(R.id.textStyleLayout);
        normalBoldFontIcon = (ImageView) findViewById(R.id.img_normal_bold_font);
        fontIconLayout = (LinearLayout) findViewById(R.id.ll_img_font);
        textColorIconLayout = (LinearLayout) findViewById(R.id.ll_img_textColor);
        textStyleIconLayout = (LinearLayout) findViewById(R.id.ll_img_textStyle);
        normalBoldIconLayout = (LinearLayout) findViewById(R.id.ll_img_normal_bold_font);
        saveLayout.setOnClickListener(iconClickListener);
        fontIconLayout.setOnClickListener(iconClickListener);
        textColorIconLayout.setOnClickListener(iconClickListener);
        textStyleIconLayout.setOnClickListener(iconClickListener);
        normalBoldIconLayout.setOnClickListener(iconClickListener);

        inputKeyLayout = (LinearLayout) findViewById(R.id.ll_inputKet);
        editTextLayout = (LinearLayout) findViewById(R.id.ll_edit_text);
        inputKeyLayout.setOnClickListener(iconClickListener);
        editTextLayout.setOnClickListener(iconClickListener);

        messageEditText = (EditText) findViewById(R.id.messageEditText);
        keyboardView = (CustomKeyboardView) findViewById(R.id.keyboardView);
        messageInputLayout = (TextInputLayout) findViewById(R.id.messageInputLayout);
        defaultButton = (Button) findViewById(R.id.btn_default);
        hindiButton = (Button) findViewById(R.id.btn_hindi);
        // The list is cleared so it holds only the entries from the FontFamily resource array.
        fontList.clear();
        String[] font_style_list = getResources().getStringArray(R.array.FontFamily);
        for (int i = 0; i < font_style_list.length; i++) {
            fontList.add(new ImageItem(font_style_list[i], false));
            Logger.log(TAG, "font_style_list:- " + font_style_list[i]);
        }
        // The order is shuffled before the first item is marked selected, so the preselected font
        // is whichever entry lands at index 0.
        ImageUtils.shuffle(fontList);
        colorList.clear();
        String[] strColorArray = getResources().getStringArray(R.array.colorArray);
        for (String item : strColorArray) {
            colorList.add(new ColorItem(item, false));
        }
        fontAdapter = new FontAdapter(this);
        fontGallery = (Gallery) findViewById(R.id.fontGallery);
        fontGallery.setAdapter(fontAdapter);
        // The size check keeps an empty resource array from causing an index failure.
        if (fontList.size() > 0) {
            fontList.get(0).selected = true;
        }
        fontAdapter.setItems(fontList);
        fontGallery.setOnItemClickListener(fontItemClickListener);
        colorAdapter = new ColorAdapter(this);
        colorGallery = (Gallery) findViewById(R.id.colorGallery);
        colorGallery.setAdapter(colorAdapter);
        // The text and shadow galleries get the same colorList instance, so this flag and the one
        // set below are on the same item.
        if (colorList.size() > 0) {
            colorList.get(0).selected = true;
        }
        colorAdapter.setItems(colorList);
        colorGallery.setOnItemClickListener(colorItemClickListener);
        // Index 1 is read for the shadow color, so the color array is expected to hold at least
        // two entries.
        textColor = colorAdapter.getItem(0).color;
        shadowColor = colorAdapter.getItem(1).color;

        shadowColorAdapter = new ColorAdapter(this);
        shadowColorGallery = (Gallery) findViewById(R.id.shadowcolorGallery);
        shadowColorGallery.setAdapter(shadowColorAdapter);
        if (colorList.size() > 0) {
            colorList.get(0).selected = true;
        }
        // This adapter gets the same list instance as colorAdapter, not a copy made here.
        shadowColorAdapter.setItems(colorList);
        shadowColorGallery.setOnItemClickListener(shadowColorItemClickListener);
        defaultFontColor = colorList.get(0).color;
        // All four seek bars share one listener, which must tell them apart by the SeekBar it is
        // handed.
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        textOpacitySeekBar = (SeekBar) findViewById(R.id.textOpacitySeekBar);
        textOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowXYSeekBar = (SeekBar) findViewById(R.id.shadwoXYSeekBar);
        shadowXYSeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowRadiusSeekBar = (SeekBar) findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(seekBarListener);
        textSize = 10;
        // A failure while tinting the icons is swallowed so it cannot stop the rest of onCreate.
        try {
            int gray = getResources().getColor(R.color.white);
            saveIcon.setColorFilter(gray, PorterDuff.Mode.MULTIPLY);
            normalBoldFontIcon.setColorFilter(gray, PorterDuff.Mode.MULTIPLY);
            textColorIcon.setColorFilter(gray, PorterDuff.Mode.MULTIPLY);
            textStyleIcon.setColorFilter(gray, PorterDuff.Mode.MULTIPLY);
            fontIcon.setColorFilter(gray, PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
        }

        // Color.parseColor throws IllegalArgumentException for an unrecognized string. The
        // exception is caught here, so a bad color resource only leaves the preview with its
        // layout colors.
        try {
            if (useDefaultShadow) {
                setColors(textColor, textColor);
            } else {
                setColors(textColor, shadowColor);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // A corner radius far larger than the button height rounds the ends fully. The default
        // button starts with the opaque background and the Hindi button with the translucent one.
        roundButtonBackground = new GradientDrawable();
        roundButtonBackground.setColor(Color.parseColor("#7f7e7e"));
        roundButtonBackground.setCornerRadius(360);
        secondaryRoundButtonBackground = new GradientDrawable();
        secondaryRoundButtonBackground.setColor(Color.parseColor("#77777777"));
        secondaryRoundButtonBackground.setCornerRadius(360);
        hindiButton.setBackground(secondaryRoundButtonBackground);
        defaultButton.setBackground(roundButtonBackground);
        previewTextView.setAlpha(1.0f);
        defaultButton.setOnClickListener(new DefaultButtonClickListener(this));
        hindiButton.setOnClickListener(new HindiButtonClickListener(this));
        previewTextView.setOnClickListener(new PreviewTextClickListener(this));
        normalRadio = (RadioButton) findViewById(R.id.radio_normal);
        boldRadio = (RadioButton) findViewById(R.id.radio_bold);
        italicRadio = (RadioButton) findViewById(R.id.radio_italic);
        boldItalicRadio = (RadioButton) findViewById(R.id.radio_boldItalic);
        // Normal is checked to match the three weight flags, which all start false.
        normalRadio.setChecked(true);
        boldRadio.setChecked(false);
        italicRadio.setChecked(false);
        boldItalicRadio.setChecked(false);
        normalRadio.setOnClickListener(new NormalRadioClickListener(this));
        boldRadio.setOnClickListener(new BoldRadioClickListener(this));
        italicRadio.setOnClickListener(new ItalicRadioClickListener(this));
        boldItalicRadio.setOnClickListener(new BoldItalicRadioClickListener(this));

        // Initial state is input mode: option panels, the preview and the save icon are hidden,
        // and the edit field is shown.
        selectedTab = 1;
        fontLayout.setVisibility(View.GONE);
        textStyleLayout.setVisibility(View.GONE);
        previewTextView.setVisibility(View.GONE);
        editTextLayout.setVisibility(View.VISIBLE);
        saveIcon.setVisibility(View.GONE);
        hideOptionLayouts();
        messageEditText.setVisibility(View.VISIBLE);
        messageInputLayout.setVisibility(View.VISIBLE);
        textMainLayout.setVisibility(View.GONE);
        // Focus is requested before showSoftInput because the input method only attaches to a
        // focused view. The window's soft-input mode also asks for the keyboard when the window
        // gains focus.
        messageEditText.requestFocusFromTouch();
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(messageEditText, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Both strings go through Color.parseColor, which accepts forms like #RRGGBB and #AARRGGBB.
     * The shadow uses the current shadowRadius and shadowOffset for both axes, so an offset of 3
     * moves the shadow 3 px right and 3 px down.
     */
    public void setColors(String textColor, String shadowColor) {
        previewTextView.setTextColor(Color.parseColor(textColor));
        previewTextView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
    }

    /**
     * These static helpers take the activity as a parameter and only read or write one of its
     * fields or forward to one of its instance methods, adding no logic of their own.
     */
    public static LinearLayout getTextFormatLayout(TextActivity textActivity) {
        return textActivity.textFormatLayout;
    }

    public static TextView getPreviewTextView(TextActivity textActivity) {
        return textActivity.previewTextView;
    }

    public static LinearLayout getTextMainLayout(TextActivity textActivity) {
        return textActivity.textMainLayout;
    }

    public static FrameLayout getSaveLayout(TextActivity textActivity) {
        return textActivity.saveLayout;
    }

    public static ImageView getFontTickIcon(TextActivity textActivity) {
        return textActivity.fontTickIcon;
    }

    public static ImageView getFontCloseIcon(TextActivity textActivity) {
        return textActivity.fontCloseIcon;
    }

    public static ImageView getColorTickIcon(TextActivity textActivity) {
        return textActivity.colorTickIcon;
    }

    public static ImageView getColorCloseIcon(TextActivity textActivity) {
        return textActivity.colorCloseIcon;
    }

    public static ImageView getShadowTickIcon(TextActivity textActivity) {
        return textActivity.shadowTickIcon;
    }

    public static ImageView getShadowCloseIcon(TextActivity textActivity) {
        return textActivity.shadowCloseIcon;
    }

    public static ImageView getTextTickIcon(TextActivity textActivity) {
        return textActivity.textTickIcon;
    }

    public static ImageView getTextCloseIcon(TextActivity textActivity) {
        return textActivity.textCloseIcon;
    }

    public static Typeface getFontTypeface(TextActivity textActivity) {
        return textActivity.fontTypeface;
    }

    public static Typeface getSecondaryTypeface(TextActivity textActivity) {
        return textActivity.secondaryTypeface;
    }

    public static int getTypefaceStyle(TextActivity textActivity) {
        return textActivity.typefaceStyle;
    }

    public static void setFontTypeface(TextActivity textActivity, Typeface value) {
        textActivity.fontTypeface = value;
    }

    public static void setSecondaryTypeface(TextActivity textActivity, Typeface value) {
        textActivity.secondaryTypeface = value;
    }

    public static void setTypefaceStyle(TextActivity textActivity, int value) {
        textActivity.typefaceStyle = value;
    }

    public static void setShadowOffset(TextActivity textActivity, int value) {
        textActivity.shadowOffset = value;
    }

    public static void setShadowRadius(TextActivity textActivity, int value) {
        textActivity.shadowRadius = value;
    }

    public static void hideOptionLayouts(TextActivity textActivity) {
        textActivity.hideOptionLayouts();
    }

    public static void showPreviewText(TextActivity textActivity) {
        textActivity.showPreviewText();
    }

    public static void showFontLayout(TextActivity textActivity) {
        textActivity.showFontLayout();
    }

    public static void showTextStyleLayout(TextActivity textActivity) {
        textActivity.showTextStyleLayout();
    }

    public static void showTextFormatLayout(TextActivity textActivity) {
        textActivity.showTextFormatLayout();
    }

    /**
     * Forwards to clearStyleRadios, which has a different name.
     */
    public static void uncheckRadioButtons(TextActivity textActivity) {
        textActivity.clearStyleRadios();
    }

    /**
     * Forwards to restoreStyleSelection, which has a different name.
     */
    public static void selectStyleRadio(TextActivity textActivity) {
        textActivity.restoreStyleSelection();
    }

    public static String saveTextImage(TextActivity textActivity) {
        return textActivity.saveTextImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fades in the outer allLayout and then the font panel. It does not hide the color or style
     * panels itself.
     */
    public final void showFontLayout() {
        showView(allLayout);
        showView(fontLayout);
        saveIcon.setVisibility(View.VISIBLE);
    }

    /**
     * textFormatLayout is not among the panels hideOptionLayouts hides, so it is only hidden
     * elsewhere.
     */
    public final void showTextFormatLayout() {

        saveIcon.setVisibility(View.VISIBLE);
        showView(allLayout);
        showView(textFormatLayout);
    }

    public final void showTextStyleLayout() {
        saveIcon.setVisibility(View.VISIBLE);
        showView(allLayout);
        showView(textStyleLayout);
    }

    @SuppressLint({"ResourceType"})
    public void showSaveChangesDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_save_change);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
        TextView txt_save_dialog = (TextView) dialog.findViewById(R.id.txt_save);
        TextView txt_exit = (TextView) dialog.findViewById(R.id.txt_exit);
        img_close.setOnClickListener(new CloseDialogClickListener(this, dialog));
        txt_save_dialog.setOnClickListener(new SaveDialogClickListener(this, dialog));
        txt_exit.setOnClickListener(new ExitDialogClickListener(this, dialog));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the soft keyboard hidden while the dialog is up.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Transparent, so only the dialog layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * A fresh Keyboard from kbd_hin1 and a fresh KeyboardHandler are created on every call, so
     * reopening the Hindi keyboard always starts on its first layout. The save icon is hidden
     * while typing.
     */
    public final void showHindiKeyboard() {
        editTextLayout.setVisibility(View.VISIBLE);
        saveIcon.setVisibility(View.GONE);
        hindiKeyboard = new Keyboard(getApplicationContext(), R.xml.kbd_hin1);
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setKeyboard(hindiKeyboard);
        keyboardView.setOnKeyboardActionListener(new KeyboardHandler(this,messageEditText,keyboardView));
        messageEditText.setOnTouchListener(new EditTextTouchListener(this));
    }

    /**
     * Panels are set to GONE at once, without the fade that hideView uses.
     */
    public final void hideOptionLayouts() {
        colorLayout.setVisibility(View.GONE);
        fontLayout.setVisibility(View.GONE);
        textStyleLayout.setVisibility(View.GONE);
    }

    /**
     * Switches from input to preview. The system keyboard is dismissed, and the input field and
     * custom keyboard are hidden before the preview text is filled in.
     */
    public final void showPreviewText() {
        textMainLayout.setVisibility(View.VISIBLE);
        hideKeyboard(this);
        editTextLayout.setVisibility(View.GONE);
        saveIcon.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.GONE);
        messageInputLayout.setVisibility(View.GONE);
        previewTextView.setVisibility(View.VISIBLE);
        try {
            String message = messageEditText.getText().toString();
            // Only an exactly empty message is replaced by the placeholder, so whitespace-only
            // input is shown as typed.
            if (message.equals("")) {
                message = "Write your text here";
            }
            previewTextView.setText(message);
            hideKeyboard(this);
        } catch (Exception ignored) {
        }
    }

    public final void restoreStyleSelection() {
        if (boldSelected) {
            boldRadio.setChecked(true);
        } else if (italicSelected) {
            italicRadio.setChecked(true);
        } else if (boldItalicSelected) {
            boldItalicRadio.setChecked(true);
        } else {
            normalRadio.setChecked(true);
        }
    }

    /**
     * Unchecks the radios without touching the weight flags, so restoreStyleSelection can later
     * put the saved choice back.
     */
    public final void clearStyleRadios() {
        normalRadio.setChecked(false);
        boldRadio.setChecked(false);
        boldItalicRadio.setChecked(false);
        italicRadio.setChecked(false);
    }

    /**
     * Enables the drawing cache and lays textLayout out at its measured size, so it must already
     * have been measured. The cached bitmap is compressed as PNG, which is lossless, so the 100
     * quality value has no effect. The stream is closed by try-with-resources before the file is
     * passed to ImageUtils.removeFromMediaStore.
     */
    public final String saveTextImage() {
        textLayout.setDrawingCacheEnabled(true);
        textLayout.layout(0, 0, textLayout.getMeasuredWidth(), textLayout.getMeasuredHeight());
        try (FileOutputStream ostream = new FileOutputStream(outputFile)) {
            textLayout.getDrawingCache(true).compress(Bitmap.CompressFormat.PNG, 100, ostream);
        } catch (IOException e2) {
            // On an IOException null is returned instead of a path.
            return null;
        }
        ImageUtils.removeFromMediaStore(this, outputFile);
        Logger.log(TAG, "text_path:" + outputFile.getAbsolutePath());
        return outputFile.getAbsolutePath();
    }

    public final void setPreviewTextColor(int color) {
        previewTextView.setTextColor(color);
    }

    /**
     * A null view is ignored. A view without a typeface falls back to the platform default in the
     * wanted weight. Typeface.create keeps the family and replaces the style with BOLD or NORMAL,
     * so an italic face passed with bold true comes back bold without italic.
     */
    public final void applyTypeface(TextView textView, boolean bold) {
        if (textView != null) {
            Typeface oldTypeface = textView.getTypeface();
            if (oldTypeface == null) {
                if (bold) {
                    oldTypeface = Typeface.DEFAULT_BOLD;
                } else {
                    oldTypeface = Typeface.DEFAULT;
                }
            }
            textView.setTypeface(Typeface.create(oldTypeface, bold ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @SuppressLint({"WrongConstant"})
    public void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        if (showExitDialog) {
            showSaveChangesDialog();
        } else {
            finish();
        }
    }

    /**
     * From API 16 the view fades to alpha 0 over 100 ms. On this path the method itself leaves
     * visibility unchanged and passes the view to HideViewAnimatorListener. On older versions it
     * is set to GONE at once.
     */
    public void hideView(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.animate().alpha(0.0f).setDuration(100).setListener(new HideViewAnimatorListener(this, view));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * This is the mirror of hideView: it fades to alpha 1 over 100 ms, or on old versions simply
     * sets the view to VISIBLE.
     */
    public void showView(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.animate().alpha(1.0f).setDuration(100).setListener(new ShowViewAnimatorListener(this, view));
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These listener fields are initialized when the activity is constructed. Each holds this
     * activity, so onCreate can attach them.
     */
    public View.OnClickListener iconClickListener = new TextActivityClickListener(this);

    public AdapterView.OnItemClickListener colorItemClickListener = new ColorItemClickListener(this);

    public AdapterView.OnItemClickListener shadowColorItemClickListener = new ShadowColorItemClickListener(this);

    public AdapterView.OnItemClickListener fontItemClickListener = new FontItemClickListener(this);

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeListener(this);

    /**
     * Inner class that drives the custom Hindi keyboard. It keeps its own references to the
     * activity, the target EditText and the keyboard view, which showHindiKeyboard passes in.
     */
    public class KeyboardHandler implements KeyboardView.OnKeyboardActionListener {

        public EditText editText;
        public CustomKeyboardView keyboardView;
        public Activity activity;

        public KeyboardHandler(Activity activity, EditText editText, CustomKeyboardView keyboardView) {
            this.activity = activity;
            this.editText = editText;
            this.keyboardView = keyboardView;
        }

        public void onKey(int primaryCode, int[] keyCodes) {
            KeyEvent keyEvent;
            // Key codes -107 and -106 swap between the two Hindi layouts (kbd_hin1 and kbd_hin2).
            // Only KEYCODE_ENTER and KEYCODE_DEL are forwarded as key
            // events. Every other code is ignored here and reaches the field through onText.
            if (primaryCode != -107) {
                if (primaryCode != -106) {
                    if ((primaryCode == KeyEvent.KEYCODE_ENTER) || (primaryCode == KeyEvent.KEYCODE_DEL)) {
                        // Down time and event time are both set to the current moment, since the
                        // event stands for a key pressed just now.
                        long now = System.currentTimeMillis();
                        // Only a down event is built. It is sent
                        // through the activity so the focused EditText acts on it like a hardware
                        // key.
                        keyEvent = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                        this.activity.dispatchKeyEvent(keyEvent);
                    }
                } else {
                    // Each layout switch loads a new Keyboard from XML rather than reusing an
                    // earlier one.
                    this.keyboardView.setKeyboard(new Keyboard(this.activity, R.xml.kbd_hin2));
                }
            } else {
                this.keyboardView.setKeyboard(new Keyboard(this.activity, R.xml.kbd_hin1));
            }
        }

        /**
         * The press, release and swipe callbacks are required by the listener interface and do
         * nothing here.
         */
        public void onPress(int primaryCode) {
        }

        public void onRelease(int primaryCode) {
        }

        /**
         * Inserts at the selection end and does not replace a selection. For "xy" with the caret
         * at 1, inserting "z" gives "xzy" with the caret moved to 2. Calling setText replaces the
         * whole field content.
         */
        public void onText(CharSequence text) {
            int selectionEnd = this.editText.getSelectionEnd();
            String before = this.editText.getText().toString().substring(0, selectionEnd);
            this.editText.setText(before + text + this.editText.getText().toString().substring(selectionEnd));
            // The caret is placed just after the inserted text.
            this.editText.setSelection(selectionEnd + text.length());
        }

        public void swipeDown() {
        }

        public void swipeLeft() {
        }

        public void swipeRight() {
        }

        public void swipeUp() {
        }
    }
}
