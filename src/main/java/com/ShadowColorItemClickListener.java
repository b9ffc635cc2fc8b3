package com;

import com.selreno.textart.textonphoto.TextActivity;

public class ShadowColorItemClickListener extends ColorItemClickListener {

    public ShadowColorItemClickListener(TextActivity activity) {
        super(activity);
    }

    /**
     * A picked shadow colour replaces the default one, the text colour.
     */
    @Override
    public void pick(String color) {
        activity.shadowColor = color;
        activity.useDefaultShadow = false;
    }
}
