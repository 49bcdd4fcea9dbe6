/*
 * An empty serializable type: it declares no fields or methods, so an instance carries only its
 * class.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class HealthyListBean implements Serializable {
}
