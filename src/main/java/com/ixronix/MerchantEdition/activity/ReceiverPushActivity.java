/*
 * Opens when a Umeng push notification is tapped. It parses the JSON in the "body" extra into a
 * UMessage and routes on the "flag" extra. A flag of "10" opens MainActivity, "60" opens
 * MainActivity with VideoPlayActivity above it, and any other value opens CheckListActivity. If
 * the message or the flag is missing, nothing is opened and this activity stays on screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ixronix.MerchantEdition.R;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class ReceiverPushActivity extends UmengNotifyClickActivity {

    private static String TAG = ReceiverPushActivity.class.getName();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_receiver_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The notification payload arrives as a JSON string in the "body" extra.
        String message = intent.getStringExtra("body");
        Gson gson = new Gson();
        UMessage msg = gson.fromJson(message, UMessage.class);
        if (msg != null) {
            Map<String, String> extra = msg.extra;
            // Only the "flag" entry triggers navigation; all other extras are read only through
            // extra.get below.
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                String key = entry.getKey();
                if ("flag".equals(key)) {
                    String value = entry.getValue();
                    Intent intent1;
                    if ("10".equals(value)) {
                        intent1 = new Intent(ReceiverPushActivity.this, MainActivity.class);
                        intent1.putExtra("type", true);
                    } else if ("60".equals(value)) {
                        // MainActivity is started first so it sits under the video player and back
                        // returns to it.
                        Intent intent2 = new Intent(ReceiverPushActivity.this, MainActivity.class);
                        startActivity(intent2);
                        intent1 = new Intent(ReceiverPushActivity.this,
                                VideoPlayActivity.class);
                        // The video id comes from the "videoId" extra of the same message and is
                        // passed as "date".
                        intent1.putExtra("date", extra.get("videoId"));
                        intent1.putExtra("type", true);
                    }else {
                        intent1 = new Intent(ReceiverPushActivity.this, CheckListActivity.class);
                    }
                    startActivity(intent1);
                    // Finishing here removes this relay screen from the back stack once navigation
                    // has started.
                    finish();
                }
            }
        }
    }
}
