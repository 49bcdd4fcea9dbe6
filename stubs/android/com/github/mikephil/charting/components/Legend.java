// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Legend): the key of a chart's data sets.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
