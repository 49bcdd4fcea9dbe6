package com.ixronix.MerchantEdition;

import org.robolectric.annotation.Config;

/** The inspection, patrol and device tests run on a tall screen that shows the whole home menu. */
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
abstract class FieldTestBase extends AppTestBase {
}
