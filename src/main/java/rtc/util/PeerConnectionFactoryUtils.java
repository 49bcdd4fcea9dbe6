/*
 * Creates the WebRTC PeerConnectionFactory for a RoomConfig. It builds a field-trial string from
 * the config and passes it with the app context to PeerConnectionFactory.w. It then sets up the
 * object returned by PeerConnectionFactory.c and builds the factory from it. Afterwards the global
 * logging level follows LogSettings when one is set, and release calls PeerConnectionFactory.J and
 * then F.
 */
package rtc.util;

import android.content.Context;
import android.text.TextUtils;

import rtc.core.LogSettings;
import rtc.core.RoomConfig;

import o.f.f1;
import o.f.g1;
import o.f.j1;

import org.webrtc.Logging;
import org.webrtc.MediaCodecVideoEncoder;
import org.webrtc.PeerConnectionFactory;

public class PeerConnectionFactoryUtils {

    public static PeerConnectionFactory createPeerConnectionFactory(Context appContext,
                                                                    o.f.c4.a_2 moduleHolder,
                                                                    j1.a_2 factoryOptionsBuilder,
                                                                    RoomConfig config) {
        Logging.k("PeerConnectionFactoryUtils", "Peer connection factory creating...");
        // Each trial is written as Name/Group/ and the entries are concatenated, so with no
        // options set the string holds only the three fixed entries below.
        String fieldTrials = "";
        fieldTrials += "VideoFrameEmit/Enabled/";
        fieldTrials += "WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/";
        fieldTrials += "QNRTC-DisableApmMultiBand/Enabled/";
        if (config.isMaintainResolutionDegradation()) {
            fieldTrials += "WebRTC-Video-MaintainResolutionDegradation/Enabled/";
        }

        if (config.isEncoderQualityMode()) {
            Logging.k("PeerConnectionFactoryUtils", "Encoder Quality mode");
            fieldTrials += "QNRTC-Encoder-RC-QUALITY-MODE/Enabled/";
            MediaCodecVideoEncoder.J();
        }

        if (config.isAec3Enabled()) {
            fieldTrials += "WebRTC-Aec3Enable/Enabled/";
        }

        // Only alignments of 16 or 32 add a trial, and any other value adds none.
        if (config.isSimulcastEnabled() && AudioFeatures.getInstance().getSimulcastAlignment() == 16) {
            fieldTrials += "QNRTC-ForceSimulcastALignment16/Enabled/";
        } else if (config.isSimulcastEnabled() && AudioFeatures.getInstance().getSimulcastAlignment() == 32) {
            fieldTrials += "QNRTC-ForceSimulcastALignment32/Enabled/";
        }

        // Extra trials are appended last exactly as given, so they must follow the same
        // Name/Group/ form.
        if (!TextUtils.isEmpty(config.getExtraFieldTrials())) {
            fieldTrials += config.getExtraFieldTrials();
        }
        PeerConnectionFactory.w(PeerConnectionFactory.c_2.a(appContext).b(false).c(fieldTrials).a());
        PeerConnectionFactory.b_2 bb = PeerConnectionFactory.c();
        // Instances of f1 and g1 built from factoryOptionsBuilder are set only when simulcast is
        // on; otherwise neither is set.
        if (config.isSimulcastEnabled()) {
            f1 videoDecoderFactory = new f1(factoryOptionsBuilder);
            bb.j(videoDecoderFactory);
            g1 videoEncoderFactory = new g1(factoryOptionsBuilder, false, false);
            bb.k(videoEncoderFactory);
        }

        bb.i(null);
        bb.c(moduleHolder);
        PeerConnectionFactory factory = bb.a();
        Logging.k("PeerConnectionFactoryUtils", "Peer connection factory created.");
        if (LogSettings.getLogLevel() != null) {
            // The level is mapped by ordinal, so the order of the LogSettings levels must match
            // the order of Logging.b_2.
            setLoggingLevel(Logging.b_2.values()[LogSettings.getLogLevel().ordinal()]);
        }

        return factory;
    }

    public static void release() {
        PeerConnectionFactory.J();
        PeerConnectionFactory.F();
    }

    private static void setLoggingLevel(Logging.b_2 loggingLevel) {
        Logging.h(loggingLevel);
    }
}
