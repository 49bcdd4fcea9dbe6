/*
 * Starts the web page screen with the extras the about screen passes, "name" for the title and
 * "date" for the address. It then checks the title, the URL the WebView last loaded and that
 * JavaScript is on.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixronix.MerchantEdition.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The web page screen, started as "about & help" starts it for the service agreement. */
public class WebViewTest extends AppTestBase {

    @Test
    public void showsThePageNamedInTheIntentUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("name", "服务协议");
        intent.putExtra("date", "http://www.service-portal.example/fwxy.html");
        WebViewActivity page = start(WebViewActivity.class, intent);
        assertTrue(shown(page).contains("服务协议"));
        // Robolectric's shadow WebView records the URL it is asked to load instead of fetching it,
        // so no network is used.
        assertEquals("http://www.service-portal.example/fwxy.html", shadowOf(page.webBase).getLastLoadedUrl());
        assertTrue(page.webBase.getSettings().getJavaScriptEnabled());
    }
}
