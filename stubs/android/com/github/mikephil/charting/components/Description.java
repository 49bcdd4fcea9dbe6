// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Description): the text in a chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
