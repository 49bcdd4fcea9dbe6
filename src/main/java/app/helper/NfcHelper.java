/*
 * Handles NFC for an activity: it checks that the device has NFC and that it is switched on,
 * prepares the pending intent, intent filters and tech lists used for foreground dispatch, and
 * reads or writes a tag delivered in an Intent. The instance holds only those three dispatch
 * values. enableForegroundDispatch (or init) fills them, and callers read them back through the
 * getters. The static methods take the Intent that carried the tag: getTagId hex-encodes the tag
 * id, readNdefText decodes the first NDEF record, and writeNdefText writes a single text record.
 * Prompt dialogs appear only for activities whose class name contains CheckDetailActivity or
 * UploadPointActivity.
 */
package app.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;

import app.ui.dialog.DialogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class NfcHelper {

    /**
     * Produces upper-case hex, two digits per byte, high nibble first. Masking with 0xff maps
     * negative bytes to 0–255; for example {0x04, (byte) 0xA1} gives "04A1". An empty array gives
     * "".
     */
    private static String bytesToHex(byte[] src) {
        String string = "";
        String[] hex = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xff;
            string += hex[v >> 4 & 0x0f];
            string += hex[v & 0x0f];
        }
        return string;

    }

    /**
     * 如果没有打开NFC，就弹窗提示用户去打开
     */
    private static void promptEnableNfc(final Activity activity) {

        // Matched by substring of the fully qualified class name. For any other activity the
        // method returns without showing anything.
        if (activity.getClass().getName().contains("CheckDetailActivity") || activity.getClass().getName().contains("UploadPointActivity")) {
            DialogUtils.showOkCancelDialog(activity, "NFC授权", "是否跳转到设置页面打开NFC功能", "确认", "取消", new DialogUtils.OkCancelListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    openNfcSettings(activity);

                }
            });
        }
    }


    /**
     * Public entry point that only forwards to startNfcSettings.
     */
    public static void openNfcSettings(final Activity activity) {
        startNfcSettings(activity);
    }


    /**
     * 跳转到设置界面
     */
    private static void startNfcSettings(Activity activity) {
        if (Build.VERSION.SDK_INT >= 1) {
            // Opens the general system settings screen, not a dedicated NFC page.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));

            return;
        }
    }

    /**
     * Reads only the first record of the first NDEF message. Returns "" when the intent carries no
     * NDEF messages or that record is null.
     */
    public static String readNdefText(Intent intent) throws UnsupportedEncodingException {
        Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMsgs != null) {
            NdefMessage msg = (NdefMessage) rawMsgs[0];
            NdefRecord[] records = msg.getRecords();

            NdefRecord record = records[0];

            if (record != null) {
                String content;// 读取第一条记录
                byte[] payload = record.getPayload();
                // For a well-known Text record, the first payload byte is a status byte. Bit 7
                // selects UTF-16 over UTF-8, and the low 6 bits give the language-code length; the
                // text follows that code. Example: payload 0x02 'e' 'n' 'H' 'i' gives langLen 2,
                // UTF-8 and content "Hi". Any other record type has its whole payload read as
                // UTF-8.
                if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT) && payload.length > 0) {
                    int langLen = payload[0] & 0x3F;
                    String encoding = (payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16";
                    content = new String(payload, 1 + langLen, payload.length - 1 - langLen, encoding);
                } else {
                    content = new String(payload, "UTF-8");
                }
                return content;
            }
        }
        return "";
    }

    /**
     * Returns the tag id from EXTRA_TAG as a hex string, for example "04A1B2C3" for a four-byte
     * id.
     */
    public static String getTagId(Intent intent) throws UnsupportedEncodingException {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        byte[] id = tag.getId();
        return bytesToHex(id);
    }

    /**
     * Connects through the Ndef technology and replaces the tag's NDEF message with one message
     * holding a single text record, built with no language code given.
     */
    public static void writeNdefText(String text, Intent intent) throws IOException, FormatException {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        Ndef ndef = Ndef.get(tag);
        ndef.connect();
        NdefRecord[] records = new NdefRecord[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            records[0] = NdefRecord.createTextRecord(null, text);
        }
        NdefMessage msg = new NdefMessage(records);
        ndef.writeNdefMessage(msg);
    }

    /**
     * Returns null when the device has no NFC adapter, after showing an information-only dialog to
     * the two listed activities. When the adapter exists but is switched off, it prompts to open
     * settings and still returns the adapter, so callers needing NFC on must check isEnabled
     * themselves.
     */
    public NfcAdapter getNfcAdapter(Activity activity) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter == null) {
            if (activity.getClass().getName().contains("CheckDetailActivity") || activity.getClass().getName().contains("UploadPointActivity")) {
                DialogUtils.showOkCancelDialog(activity, "NFC扫描", "该设备不支持NFC功能", "我已知晓", "关闭", new DialogUtils.OkCancelListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {


                    }
                });
            }
            return null;
        }
        if (!nfcAdapter.isEnabled()) {
            promptEnableNfc(activity);
        }
        return nfcAdapter;
    }

    public NfcAdapter getAdapter(Activity activity) {
        return getNfcAdapter(activity);
    }

    public void init(Activity activity) {
        enableForegroundDispatch(activity);
    }

    /**
     * All three stay null until enableForegroundDispatch or the setters run, so the getters return
     * null before then.
     */
    private String[][] techLists = null;
    private IntentFilter[] intentFilters = null;
    private PendingIntent pendingIntent = null;


    public void enableForegroundDispatch(Activity activity) {
        // The pending intent targets the same activity class with SINGLE_TOP, so a scanned tag is
        // delivered to the running instance rather than starting a new one.
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        setPendingIntent(pendingIntent);

        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        try {
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        // Each inner array is a separate tech entry, so a tag matches if it supports either
        // MifareClassic or NfcA.
        techLists = new String[][]{new String[]{MifareClassic.class.getName()}, new String[]{NfcA.class.getName()}};
        setTechLists(techLists);

        intentFilters = new IntentFilter[]{ndef};
        setIntentFilters(intentFilters);
    }


    public IntentFilter[] getIntentFilters() {
        return intentFilters;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public String[][] getTechLists() {
        return techLists;
    }

    public void setIntentFilters(IntentFilter[] intentFilters) {
        this.intentFilters = intentFilters;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setTechLists(String[][] techLists) {
        this.techLists = techLists;
    }
}
